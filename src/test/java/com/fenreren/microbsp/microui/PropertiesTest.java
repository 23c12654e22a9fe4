/*
 * Checks how Properties.get reads one system property as an int, a boolean or a string, and when
 * it falls back to the given default. The key is cleared after each test so no test sees another's
 * value.
 */
package com.fenreren.microbsp.microui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class PropertiesTest {

	private static final String KEY = "com.fenreren.microbsp.microui.test";

	@After
	public void clear() {
		System.clearProperty(KEY);
	}

	/**
	 * Sets the key and reads it with default -1, so -1 means the text could not be read as a
	 * number.
	 */
	private static int intOf(String value) {
		System.setProperty(KEY, value);
		return Properties.get(KEY, -1);
	}

	@Test
	public void readsIntegersInDecimalAndHex() {
		assertEquals(31, intOf(" 31 "));
		assertEquals(31, intOf("0x1F"));
		// A bare "1F" still gives 31, so hex digits are read without a 0x prefix. Likewise "1F3"
		// gives 0x1F3, which is 499.
		assertEquals(31, intOf("1F"));
		assertEquals(0x1F3, intOf("1F3"));
		assertEquals(-1, intOf("zz"));
		System.clearProperty(KEY);
		assertEquals(-1, Properties.get(KEY, -1));
	}

	@Test
	public void booleanIsTrueOnlyOnExactTrue() {
		assertTrue(Properties.get(KEY, true));
		System.setProperty(KEY, " true ");
		assertTrue(Properties.get(KEY, false));
		System.setProperty(KEY, "TRUE");
		// Case matters: "TRUE" reads as false even with default true, while the spaces around "
		// true " are trimmed.
		assertFalse(Properties.get(KEY, true));
	}

	@Test
	public void stringIsTrimmed() {
		assertEquals("none", Properties.get(KEY, "none"));
		System.setProperty(KEY, "  abc ");
		assertEquals("abc", Properties.get(KEY, "none"));
	}
}
