// Stand-in for the device's display widget of the simulator's front-panel framework: a double buffer whose flush
// makes the back buffer the displayed image.
package ej.microui.display;

import ej.fp.Image;

import java.awt.image.BufferedImage;

public class LLUIDisplayImpl {

	private final int width;
	private final int height;
	private Image backBuffer;
	private Image displayedImage;
	private int backlight = 100;
	private int contrast = 50;

	public LLUIDisplayImpl(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Makes the buffers.
	 *
	 * @return the drawing buffer.
	 */
	public Image initialize() {
		this.backBuffer = newBuffer();
		this.displayedImage = newBuffer();
		return this.backBuffer;
	}

	private Image newBuffer() {
		return new Image(this.width, this.height, new BufferedImage(this.width, this.height, BufferedImage.TYPE_INT_RGB));
	}

	public Image getCurrentBackBuffer() {
		return this.backBuffer;
	}

	public Image getDisplayedImage() {
		return this.displayedImage;
	}

	/**
	 * The back buffer becomes the displayed image, and the former displayed image the back buffer.
	 */
	public synchronized void flush() {
		Image displayed = this.displayedImage;
		this.displayedImage = this.backBuffer;
		this.backBuffer = displayed;
	}

	/**
	 * Returns once no flush is under way.
	 */
	public synchronized void waitFlush() {
	}

	public void newDrawingRegion(int x, int y, int width, int height, boolean full) {
		// The region is drawn in the back buffer; this widget keeps nothing of it.
	}

	public boolean hasBacklight() {
		return true;
	}

	public int getBacklight() {
		return this.backlight;
	}

	public void setBacklight(int level) {
		this.backlight = level;
	}

	public int getContrast() {
		return this.contrast;
	}

	public void setContrast(int level) {
		this.contrast = level;
	}

	public boolean isDoubleBuffered() {
		return true;
	}

	public boolean isColor() {
		return true;
	}

	public int getNumberOfColors() {
		return 1 << 24;
	}
}
