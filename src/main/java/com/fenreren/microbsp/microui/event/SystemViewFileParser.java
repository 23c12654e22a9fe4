/*
 * Reads a text description of trace events, turns it into SystemViewEvent templates, and decodes
 * raw event codes against them. Lines are first sorted into NamedType enum definitions and event
 * definitions. The enums are built into conversions alongside the built-in u, d, x and p ones, the
 * list is sorted, and each event line is then parsed against it. decodeEvent searches the
 * resulting list and makes a generic event when nothing matches.
 */
package com.fenreren.microbsp.microui.event;

import ej.microui.display.Rectangle;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SystemViewFileParser {

	private static final String NAMED_TYPE_KEYWORD = "NamedType";

	/**
	 * Splits on runs of whitespace.
	 */
	private static final String WHITESPACE_PATTERN = "[\\s\t]+";

	private SystemViewFileParser() {
	}

	public static List<SystemViewEvent> parseSystemViewEvents(String group, File file) {
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			return parseSystemViewEvents(group, reader);
		} catch (IOException e) {
			// A file that cannot be opened or closed yields an empty list rather than an
			// exception.
			return new ArrayList<>();
		}
	}

	public static List<SystemViewEvent> parseSystemViewEvents(String group, byte[] bytes) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(bytes)))) {
			return parseSystemViewEvents(group, reader);
		} catch (IOException e) {
			return new ArrayList<>();
		}
	}

	public static List<SystemViewEvent> parseSystemViewEvents(String group, BufferedReader reader) {
		List<String> enumNames = new ArrayList<>();
		List<String> eventLines = new ArrayList<>();
		// A read error stops reading, but the lines gathered so far are still used.
		try {
			String line = reader.readLine();
			while (line != null) {
				parseLine(line, eventLines, enumNames);
				line = reader.readLine();

			}
		} catch (IOException e) {
			// No error
		}

		List<IntegerConversion> conversions = new ArrayList<>();
		createConversions(conversions);
		// The sort happens only after the enum fallbacks have been parsed against the unsorted
		// list.
		loadEnums(conversions, enumNames);
		Collections.sort(conversions);

		return buildEvents(group, eventLines, conversions);
	}

	public static Event decodeEvent(List<SystemViewEvent> events, int code, boolean start, int... parameters) {
		Iterator<SystemViewEvent> it = events.iterator();
		while (it.hasNext()) {
			SystemViewEvent event = it.next();
			// The first match in list order wins.
			if (event.matches(code, start)) {
				return event.getEvent(parameters);
			}
		}

		String name = "[TRACE] Event";
		// An unknown code gets a generic name, with " End" added when start is set, and a hex dump
		// of its parameters as the description.
		if (start) {
			name = name + " End";
		}

		return new Event(code, "-", name, describeEvent(code, parameters), Event.EventType.STANDALONE,
				Rectangle.NULL_RECTANGLE, parameters);
	}

	private static void parseLine(String line, List<String> eventLines, List<String> enums) {
		String toParse = line.trim();
		if (toParse.isEmpty() || toParse.startsWith("#")) {
			return;
		}

		// "NamedType Color 0=Red" stores "Color 0=Red".
		if (toParse.startsWith(NAMED_TYPE_KEYWORD)) {
			enums.add(toParse.substring(NAMED_TYPE_KEYWORD.length()).trim());
		} else {
			eventLines.add(toParse);
		}
	}

	/**
	 * A malformed enum line is skipped on its own. All enums join the conversion list before any
	 * fallback is parsed, so a fallback may use another enum's name as a pattern.
	 */
	private static void loadEnums(List<IntegerConversion> conversions, List<String> enumLines) {
		List<SystemViewEnum> enums = new ArrayList<>();
		Iterator<String> it = enumLines.iterator();
		while (it.hasNext()) {
			try {
				parseEnumLine(enums, it.next());
			} catch (Exception e) {
				// Ignore this enum
			}
		}
		conversions.addAll(enums);
		Iterator<SystemViewEnum> itEnums = enums.iterator();
		while (itEnums.hasNext()) {
			SystemViewEnum enume = itEnums.next();
			enume.parseSegments(conversions);
		}
	}

	private static List<IntegerConversion> createConversions(List<IntegerConversion> conversions) {
		conversions.add(new IntegerConversion("u") {

			@Override
			String convert(int value) {
				// Masks to unsigned, so -1 prints as 4294967295.
				return Long.toString(value & 0xFFFFFFFFL);
			}

		});

		conversions.add(new IntegerConversion("d") {

			@Override
			String convert(int value) {
				return Integer.toString(value);
			}

		});

		conversions.add(new IntegerConversion("x") {

			@Override
			String convert(int value) {
				return "0x" + Integer.toHexString(value);
			}

		});

		conversions.add(new IntegerConversion("p") {

			@Override
			String convert(int value) {
				return "0x" + Integer.toHexString(value);
			}

		});
		return conversions;
	}

	private static List<SystemViewEvent> buildEvents(String group, List<String> eventLines, List<IntegerConversion> conversions) {
		List<SystemViewEvent> events = new ArrayList<>();

		Iterator<String> it = eventLines.iterator();
		while (it.hasNext()) {
			try {
				parseEventLine(group, events, it.next(), conversions);
			} catch (Exception e) {
				// Ignore this event
			}
		}

		return events;
	}

	/**
	 * "Color 0=Red" maps code 0 to Red, and "Color *="%u"" sets the fallback format. For a named
	 * value only the first token after the name is read, so the value must hold no whitespace.
	 */
	private static void parseEnumLine(List<SystemViewEnum> enums, String line) {
		String[] tokens = line.split(WHITESPACE_PATTERN);
		SystemViewEnum enume = findOrCreateEnum(enums, tokens[0].trim());
		if (tokens[1].startsWith("*")) {
			// The fallback takes the whole rest of the line, so it may contain spaces.
			String field = line.substring(tokens[0].length()).trim();
			// Drops the leading *=" and the closing quote.
			field = field.substring("*=\"".length(), field.length() - 1);
			enume.setFallback(new Description(field));
		} else {
			String[] values = tokens[1].split("=");
			// A non-decimal code throws, and loadEnums then skips the line.
			enume.addValue(Integer.valueOf(values[0].trim(), 10), values[1].trim());
		}
	}

	/**
	 * Lines with the same name add to one enum.
	 */
	private static SystemViewEnum findOrCreateEnum(List<SystemViewEnum> enums, String name) {
		Iterator<SystemViewEnum> itEnums = enums.iterator();
		while (itEnums.hasNext()) {
			SystemViewEnum enume = itEnums.next();
			if (enume.pattern.equals(name)) {
				return enume;
			}
		}
		SystemViewEnum enume = new SystemViewEnum(name);
		enums.add(enume);
		return enume;
	}

	/**
	 * A line holds an id, a name and a description; a '|' splits the description into START and
	 * END descriptions that share the id. "12 Foo a=%u|done" gives START "a=%u" and END "done",
	 * and any text past a second '|' is ignored.
	 */
	private static void parseEventLine(String group, List<SystemViewEvent> events, String line, List<IntegerConversion> conversions) {
		String[] tokens = line.split(WHITESPACE_PATTERN);
		// A non-numeric id throws, and buildEvents drops the line.
		int id = Integer.parseInt(tokens[0], 10);

		String remainingText = line.substring(tokens[0].length()).trim();
		tokens = remainingText.split(WHITESPACE_PATTERN);
		String name = tokens[0];

		String declaration = remainingText.substring(name.length()).trim();
		tokens = declaration.split("[|]");
		if (tokens.length > 1) {
			events.add(new SystemViewEvent(id, group, name, tokens[0], Event.EventType.START, conversions));
			events.add(new SystemViewEvent(id, group, name, tokens[1], Event.EventType.END, conversions));
		} else {
			events.add(new SystemViewEvent(id, group, name, tokens[0], Event.EventType.STANDALONE, conversions));
		}
	}

	/**
	 * Parameters print in decimal and their indices in hex: code 16 with parameters 7 and 9 gives
	 * "0x10(7[0x0],9[0x1])".
	 */
	private static String describeEvent(int code, int... parameters) {
		// e.g. 0x1(1[0x0],2[0x1])
		StringBuilder builder = new StringBuilder();
		builder.append("0x");
		builder.append(Integer.toHexString(code));
		builder.append("(");
		for (int i = 0; i < parameters.length; i++) {
			builder.append(parameters[i]);
			builder.append("[0x");
			builder.append(Integer.toHexString(i));
			builder.append("]");
			if (i < parameters.length - 1) {
				builder.append(",");
			}
		}
		builder.append(")");
		return builder.toString();
	}

}
