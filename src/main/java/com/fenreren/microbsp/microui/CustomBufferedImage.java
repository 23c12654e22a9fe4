package com.fenreren.microbsp.microui;

import ej.fp.Image;
import ej.microui.display.BufferedImageProvider;
import ej.microui.display.MicroUIImageFormat;

/**
 * Buffered image whose pixels were made by a {@link BufferedImageProvider}.
 */
public class CustomBufferedImage extends Image
{
	/**
	 * Format of the pixels.
	 */
	private final MicroUIImageFormat format;
	
	/**
	 * Constructor.
	 * 
	 * @param bufferedImage
	 *            the pixels, made by the provider of the format.
	 */
	public CustomBufferedImage(int width, int height, MicroUIImageFormat format, Object bufferedImage)
	{
		super(width, height, bufferedImage);
		this.format = format;
	}
}
