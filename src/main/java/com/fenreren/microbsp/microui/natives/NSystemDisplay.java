package com.fenreren.microbsp.microui.natives;

import com.fenreren.graphics.GraphicsContext;
import com.fenreren.microbsp.microui.LcdDisplayExtended;

/**
 * Natives' side of the system display.
 */
public class NSystemDisplay {

	/**
	 * The display system served, handed over once its platform initialization has succeeded.
	 */
	private static LcdDisplayExtended displaySystem;

	public static void setDisplaySystem(LcdDisplayExtended display) {
		displaySystem = display;
	}

	/**
	 * The application changed a graphics context: the display must report its drawing region again
	 * before its next drawing.
	 */
	public static void notifySMicroUIGraphicsContextChanged(GraphicsContext gc) {
		displaySystem.notifyNewClip();
	}
}
