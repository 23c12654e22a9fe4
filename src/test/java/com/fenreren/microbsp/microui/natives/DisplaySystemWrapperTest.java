/*
 * Checks that the display wrapper, reached through LLUIDisplay.Instance, returns the drawer
 * registered last for the display format, and null for a format with no drawer.
 */
package com.fenreren.microbsp.microui.natives;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import ej.microui.display.DisplayDrawer;
import ej.microui.display.LLUIDisplay;
import ej.microui.display.MicroUIImageFormat;

import org.junit.Test;

public class DisplaySystemWrapperTest {

	@Test
	public void givesTheLatestDrawerRegisteredForAFormat() {
		DisplaySystemWrapper display = (DisplaySystemWrapper) LLUIDisplay.Instance;
		DisplayDrawer first = new DisplayDrawer();
		DisplayDrawer latest = new DisplayDrawer();
		display.registerUIDrawer(first);
		display.registerUIDrawer(latest);
		// Both drawers are registered under the display format, and the later registration
		// replaces the earlier one.
		assertSame(latest, display.getRegisteredUIDrawer(MicroUIImageFormat.MICROUI_IMAGE_FORMAT_DISPLAY));
		assertNull(display.getRegisteredUIDrawer(MicroUIImageFormat.MICROUI_IMAGE_FORMAT_CUSTOM_3));
	}
}
