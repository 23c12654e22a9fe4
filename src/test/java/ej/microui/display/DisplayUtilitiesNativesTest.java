/*
 * Checks that DisplayUtilitiesNatives reports no next flush bounds and leaves the bounds array as
 * it was. It also checks that isDeprecated gives true for each flag tried, 0 and -1 included.
 */
package ej.microui.display;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DisplayUtilitiesNativesTest {

	@Test
	public void hasNoFlushBoundsAndDeprecatesEveryFlag() {
		int[] bounds = { 1, 2, 3, 4 };
		assertFalse(DisplayUtilitiesNatives.getNextFlushBounds(new byte[4], bounds));
		assertArrayEquals(new int[] { 1, 2, 3, 4 }, bounds);
		assertTrue(DisplayUtilitiesNatives.isDeprecated(0));
		assertTrue(DisplayUtilitiesNatives.isDeprecated(-1));
	}
}
