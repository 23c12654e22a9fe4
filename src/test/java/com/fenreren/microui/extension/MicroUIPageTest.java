/*
 * Checks MicroUIPage's parent page and the text of its content. The option defaults come from
 * memories.properties on the test class path.
 */
package com.fenreren.microui.extension;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MicroUIPageTest {

	@Test
	public void showsTheMemoryOptionsWithTheirDefaults() {
		MicroUIPage page = new MicroUIPage();
		assertEquals(LibPage.class.getName(), page.getParent());
		// memories.properties on the test class path gives 30 events and an unparsable images heap size.
		String[] lines = page.getContent().toString().split("\n");
		// The events field shows 30 from the properties file, and its validator has an upper bound
		// of 50.
		assertEquals("    TextField \"Number of events\" ej.microui.memory.queue.size = \"30\", checked by unsigned integer"
				+ " \"Number of events\" with bound 50 (false)", lines[2]);
		assertEquals("    Combo \"Pump priority\" com.microej.library.microui.pump.priority = index 4 of"
				+ " [1, 2, 3, 4, 5, 6, 7, 8, 9, 10]", lines[4]);
		// The unparsable value gives way to 131072 bytes, and this validator shows no bound.
		assertEquals("    TextField \"Images heap size (in bytes)\" ej.microui.memory.imagesheap.size = \"131072\","
				+ " checked by unsigned integer \"Images heap size (in bytes)\"", lines[6]);
		assertEquals(8, lines.length);
	}
}
