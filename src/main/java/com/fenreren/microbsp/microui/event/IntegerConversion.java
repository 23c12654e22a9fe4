package com.fenreren.microbsp.microui.event;

/**
 * Converts the value of a '%' slot whose text starts with the pattern.
 */
abstract class IntegerConversion implements Comparable<IntegerConversion> {

	final String pattern;

	IntegerConversion(String pattern) {
		this.pattern = pattern;
	}

	abstract String convert(int value);

	/**
	 * Longer patterns come first, so that a pattern wins over any shorter one that begins it ("dir"
	 * before "d"). Patterns of equal length are ordered by their text.
	 */
	@Override
	public int compareTo(IntegerConversion other) {
		int byLength = other.pattern.length() - this.pattern.length();
		if (byLength != 0) {
			return byLength;
		}
		return this.pattern.compareTo(other.pattern);
	}
}
