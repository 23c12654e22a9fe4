/*
 * Holds an event's format text split on '%' into literal pieces and the conversion that follows
 * each one, so parse must run before format, which then interleaves the literals with converted
 * integer arguments. Example: "x=%d!" with a "d" conversion gives the literals "x=" and "!" around
 * one conversion.
 */
package com.fenreren.microbsp.microui.event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description of an event.
 */
class Description {

	private final String format;

	private final List<String> literals;

	/**
	 * Filled by parse; there is one more literal than conversions, and literal i comes before
	 * conversion i.
	 */
	private final List<IntegerConversion> conversions;

	Description(String format) {
		this.format = format;
		literals = new ArrayList<>();
		conversions = new ArrayList<>();
	}

	List<IntegerConversion> parse(List<IntegerConversion> conversions) {
		String[] splits = this.format.split("%");

		int i = 0;
		// A leading '%' gives an empty first split, so an empty literal is pushed and that split
		// is then merged into it instead.
		if (!this.format.startsWith("%")) {
			this.literals.add(splits[0]);
			i++;
		} else {
			this.literals.add("");
		}
		for (; i < splits.length; i++) {
			this.matchConversion(splits[i], conversions);
		}

		// String.split drops trailing empty strings, so a final '%' would otherwise be lost; it is
		// appended to the last literal.
		if (this.format.endsWith("%")) {
			this.appendLiteral("%");
		}

		assert (this.literals.size() == this.conversions.size() + 1);
		return this.conversions;
	}

	String format(int... args) {
		StringBuilder builder = new StringBuilder();
		int i;
		for (i = 0; i < this.literals.size() - 1; i++) {
			builder.append(this.literals.get(i));
			// A conversion without a matching argument is skipped but the literal after it is
			// kept; extra arguments are ignored.
			if (i < args.length) {
				builder.append(this.conversions.get(i).convert(args[i]));
			}
		}
		builder.append(this.literals.get(i));
		return builder.toString();
	}

	/**
	 * Picks the first conversion, in list order, whose pattern prefixes the slot, and the rest of
	 * the slot becomes the next literal. With no match, the whole slot is appended to the current
	 * literal without its '%'.
	 */
	private void matchConversion(String slot, List<IntegerConversion> conversions) {
		Iterator<IntegerConversion> iterator = conversions.iterator();
		IntegerConversion conversion;
		do {
			if (!iterator.hasNext()) {
				this.appendLiteral(slot);
				return;
			}
			conversion = iterator.next();
		} while (!slot.startsWith(conversion.pattern));
		this.conversions.add(conversion);
		this.literals.add(slot.substring(conversion.pattern.length()));
	}

	private void appendLiteral(String str) {
		this.literals.add(this.literals.remove(this.literals.size() - 1) + str);
	}
}
