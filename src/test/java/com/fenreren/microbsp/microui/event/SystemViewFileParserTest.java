/*
 * Parses an event-description text and checks how decodeEvent turns an event id, a start/end flag
 * and raw arguments into Events. The text has NamedType lines that map codes to names, with a *=
 * fallback, and event lines whose % placeholders name those types and whose '|' separates the
 * start text from the end text.
 */
package com.fenreren.microbsp.microui.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

public class SystemViewFileParserTest {

	private static final String DESCRIPTION = "# drawing events\n"
			+ "NamedType dir 0=Left\n"
			+ "NamedType dir 1=Right\n"
			+ "NamedType dir *=\"dir(%u)\"\n"
			+ "NamedType Broken\n"
			+ "NamedType RegionX *=\"%d\"\n"
			+ "NamedType RegionY *=\"%d\"\n"
			+ "NamedType RegionW *=\"%d\"\n"
			+ "NamedType RegionH *=\"%d\"\n"
			+ "10 Draw at %RegionX,%RegionY size %RegionWx%RegionH going %dir|done %u\n"
			+ "abc Bad line\n"
			+ "11 Tick count=%u\n";

	/**
	 * Parsed under group "UI". "abc Bad line" and "NamedType Broken" are in the text, and parsing
	 * them does not throw.
	 */
	private final List<SystemViewEvent> events = SystemViewFileParser.parseSystemViewEvents("UI",
			DESCRIPTION.getBytes(StandardCharsets.UTF_8));

	@Test
	public void decodesStartEndAndStandaloneEvents() {
		Event start = SystemViewFileParser.decodeEvent(this.events, 10, false, 10, 20, 30, 40, 0);
		assertEquals(Event.EventType.START, start.type);
		assertEquals("Draw", start.name);
		assertEquals("UI", start.group);
		// Arguments fill the placeholders in order. 10,20 go to %RegionX,%RegionY and 30x40 to the
		// width and height. The last argument, 0, maps to Left through dir.
		assertEquals("at 10,20 size 30x40 going Left", start.desc);
		assertEquals(10, start.region.getX1());
		assertEquals(20, start.region.getY1());
		// The region runs from x to x+w-1 and from y to y+h-1: 10+30-1 = 39 and 20+40-1 = 59.
		assertEquals(39, start.region.getX2());
		assertEquals(59, start.region.getY2());

		Event end = SystemViewFileParser.decodeEvent(this.events, 10, true, -1);
		assertEquals(Event.EventType.END, end.type);
		// -1 formatted by %u prints as the unsigned 32-bit value 4294967295. The end event carries
		// no region.
		assertEquals("done 4294967295", end.desc);
		assertTrue(end.region.isEmpty());

		Event tick = SystemViewFileParser.decodeEvent(this.events, 11, false, 3);
		assertEquals(Event.EventType.STANDALONE, tick.type);
		assertEquals("Tick count=3", tick.toString());
	}

	@Test
	public void unknownEnumCodeUsesTheFallback() {
		Event start = SystemViewFileParser.decodeEvent(this.events, 10, false, 0, 0, 1, 1, 7);
		// Code 7 has no named entry in dir, so the *= fallback formats it as dir(7).
		assertEquals("at 0,0 size 1x1 going dir(7)", start.desc);
	}

	@Test
	public void unknownEventCodeGivesATraceEvent() {
		Event event = SystemViewFileParser.decodeEvent(this.events, 26, false, 5, 7);
		assertEquals("[TRACE] Event", event.name);
		// Unknown id 26 prints in hex as 0x1a. Each argument is followed by its index in hex
		// inside brackets.
		assertEquals("0x1a(5[0x0],7[0x1])", event.desc);
		assertEquals(Event.EventType.STANDALONE, event.type);
		assertEquals("[TRACE] Event End", SystemViewFileParser.decodeEvent(this.events, 26, true).name);
	}

	@Test
	public void malformedLinesAreSkipped() {
		// "abc Bad line" and "NamedType Broken" are dropped; the three events of ids 10 and 11 stay.
		assertEquals(3, this.events.size());
	}

	@Test
	public void missingFileGivesNoEvents() {
		// A file that does not exist gives an empty list rather than an exception.
		assertTrue(SystemViewFileParser.parseSystemViewEvents("UI", new File("no/such/file.txt")).isEmpty());
	}
}
