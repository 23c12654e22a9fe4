/*
 * Converts an integer code to a registered name, and falls back to a format description (by
 * default "%d") for codes with no name.
 */
package com.fenreren.microbsp.microui.event;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SystemViewEnum extends IntegerConversion {

	private final Map<Integer, String> valuesByCode;

	private Description fallback;

	SystemViewEnum(String name) {
		super(name);
		this.valuesByCode = new HashMap<>();
		this.fallback = new Description("%d");
	}

	@Override
	String convert(int value) {
		// The fallback string is built on every call, even when a name is found.
		return this.valuesByCode.getOrDefault(value,
				this.fallback.format(value));
	}

	void addValue(Integer code, String name) {
		this.valuesByCode.put(code, name);
	}

	void setFallback(Description fallback) {
		this.fallback = fallback;
	}

	/**
	 * Must run before convert, so that the fallback has its literals.
	 */
	void parseSegments(List<IntegerConversion> conversions) {
		this.fallback.parse(conversions);
	}
}
