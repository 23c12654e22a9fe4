// Stand-in for the simulator's front-panel framework: an image of the front panel.
package ej.fp;

public class Image {

	private final int width;
	private final int height;
	private final Object rawImage;

	public Image(int width, int height, Object rawImage) {
		this.width = width;
		this.height = height;
		this.rawImage = rawImage;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	/**
	 * @return the pixels: a java.awt.image.BufferedImage for the display widget's buffers.
	 */
	public Object getRAWImage() {
		return this.rawImage;
	}
}
