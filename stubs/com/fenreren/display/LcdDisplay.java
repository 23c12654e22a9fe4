// Stand-in for the simulator's display engine: the abstract display that the engine drives.
package com.fenreren.display;

import com.fenreren.graphics.Environment;
import com.fenreren.graphics.GraphicsContext;

import ej.fp.Image;
import ej.microui.display.MicroUIImageFormat;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class LcdDisplay {

	/**
	 * The display's graphics context, whose clip is the drawing region.
	 */
	protected GraphicsContext displayGC;

	public LcdDisplay(boolean flushInSwingThread, boolean memoryLayout, boolean byteLayout) {
	}

	/**
	 * Sets up the display's graphics context at the display's size.
	 */
	public boolean platformInitialize(Environment env) {
		this.displayGC = new GraphicsContext(platformGetLCDWidth(), platformGetLCDHeight());
		return true;
	}

	/**
	 * @return the display's own image format code.
	 */
	public byte getFormat() {
		return (byte) MicroUIImageFormat.MICROUI_IMAGE_FORMAT_DISPLAY.ordinal();
	}

	public GraphicsContext getDisplayGraphicsContext() {
		return this.displayGC;
	}

	/**
	 * Sets the clip of the display's graphics context for the application, and tells the display.
	 */
	public void setClip(int x, int y, int width, int height) {
		this.displayGC.setClip(x, y, width, height);
		platformNotifySMicroUIGraphicsContextChanged(this.displayGC);
	}

	public abstract byte platformGetLCDFormat();

	protected abstract int getImageDataAlignment();

	public abstract int platformGetLCDWidth();

	public abstract int platformGetLCDHeight();

	public abstract int getNbBitsPerPixel();

	public abstract int availableColorToARGBColor(int color);

	public abstract boolean prepareBlendingOfIndexedColors(AtomicInteger blendedColor, AtomicInteger alpha);

	public abstract boolean hasBacklight();

	public abstract int getBacklight();

	public abstract void setBacklight(int level);

	public abstract int getContrast();

	public abstract void setContrast(int level);

	public abstract boolean isDoubleBuffered();

	public abstract boolean isColor();

	public abstract int platformGetNbColors();

	protected abstract int platformGetDrawerIdentifier(byte format);

	public abstract void platformNotifySMicroUIGraphicsContextChanged(GraphicsContext gc);

	protected abstract Image createBufferedImage(int width, int height, byte imageFormat);
}
