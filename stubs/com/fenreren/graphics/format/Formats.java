// Stand-in for the simulator's display engine: its format helpers.
package com.fenreren.graphics.format;

import com.fenreren.display.LcdDisplay;

import ej.microui.display.MicroUIImageFormat;

public class Formats {

	public static ColorConverter newColorConverter(LcdDisplay display, int pixelFormat, int pixelLayout, int option) {
		// The pixel format, the layout and the option make no difference to this stand-in.
		return new ColorConverter(display.getNbBitsPerPixel());
	}

	/**
	 * @return the image format of a format code, which is the format's ordinal.
	 */
	public static MicroUIImageFormat toImageFormat(byte format) {
		return MicroUIImageFormat.values()[format];
	}
}
