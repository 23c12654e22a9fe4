// Stand-in for the simulator's display engine: converts colours between ARGB8888 and the display's pixels of 32
// (ARGB8888), 24 (RGB888) or 16 (RGB565) bits.
package com.fenreren.graphics.format;

import java.util.concurrent.atomic.AtomicInteger;

public class ColorConverter {

	private final int bitsPerPixel;

	ColorConverter(int bitsPerPixel) {
		if (bitsPerPixel != 32 && bitsPerPixel != 24 && bitsPerPixel != 16) {
			throw new IllegalArgumentException("Unsupported bits per pixel: " + bitsPerPixel);
		}
		this.bitsPerPixel = bitsPerPixel;
	}

	public int toARGB(int color) {
		switch (this.bitsPerPixel) {
		case 16:
			int red = (color >> 11) & 0x1F;
			int green = (color >> 5) & 0x3F;
			int blue = color & 0x1F;
			return 0xFF000000 | ((red << 3 | red >> 2) << 16) | ((green << 2 | green >> 4) << 8) | (blue << 3 | blue >> 2);
		case 24:
			return 0xFF000000 | color;
		default:
			return color;
		}
	}

	public int fromARGB(int argb) {
		switch (this.bitsPerPixel) {
		case 16:
			return ((argb >> 8) & 0xF800) | ((argb >> 5) & 0x07E0) | ((argb >> 3) & 0x001F);
		case 24:
			return argb & 0xFFFFFF;
		default:
			return argb;
		}
	}

	/**
	 * @return false: the colours of these formats are not indexed.
	 */
	public boolean prepareBlending(AtomicInteger blendedColor, AtomicInteger alpha) {
		return false;
	}
}
