/*
 * Wraps a template Event parsed from one description and, on each getEvent, produces a concrete
 * Event whose description is filled from the parameters and whose region is taken from them. The
 * region positions are found once, in the constructor, by locating the conversions named RegionX,
 * RegionY, RegionW and RegionH; getEvent reads the parameters at those positions.
 */
package com.fenreren.microbsp.microui.event;

import ej.microui.display.Rectangle;

import java.util.List;

public class SystemViewEvent {

	private static final String REGION_X_KEY = "RegionX";

	private static final String REGION_Y_KEY = "RegionY";

	private static final String REGION_W_KEY = "RegionW";

	private static final String REGION_H_KEY = "RegionH";

	private final Event event;

	private final Description description;

	/**
	 * Positions of x, y, width and height among the description's conversions, or null unless all
	 * four appear.
	 */
	private final int[] regionIndices;

	SystemViewEvent(int id, String group, String name, String description, Event.EventType type,
			List<IntegerConversion> conversions) {
		this.event = new Event(id, group, name, description, type, Rectangle.NULL_RECTANGLE, null);
		this.description = new Description(description);

		List<IntegerConversion> parsedConversions = this.description.parse(conversions);
		int xIndex = -1;
		int yIndex = -1;
		int wIndex = -1;
		int hIndex = -1;
		// If a region pattern appears more than once, the last index wins.
		for (int i = 0; i < parsedConversions.size(); i++) {
			IntegerConversion conversion = parsedConversions.get(i);
			if (conversion.pattern.equals(REGION_X_KEY)) {
				xIndex = i;
			} else if (conversion.pattern.equals(REGION_Y_KEY)) {
				yIndex = i;
			} else if (conversion.pattern.equals(REGION_W_KEY)) {
				wIndex = i;
			} else if (conversion.pattern.equals(REGION_H_KEY)) {
				hIndex = i;
			}
		}
		if (-1 == xIndex || -1 == yIndex || -1 == wIndex || -1 == hIndex) {
			this.regionIndices = null;
		} else {
			this.regionIndices = new int[]{xIndex, yIndex, wIndex, hIndex};
		}
	}

	boolean matches(int type, boolean start) {
		// With start true only END events match; otherwise any event with this id does, so for a
		// START/END pair the one earlier in the list answers.
		if (type == this.event.id && (!start || Event.EventType.END == this.event.type)) {
			return true;
		}
		return false;
	}

	public Event getEvent(int... parameters) {
		Rectangle region = Rectangle.NULL_RECTANGLE;
		
		if (null != this.regionIndices) {
			try {
				// The far corner is inclusive: x=10 and w=5 give a right edge of 14. Too few
				// parameters leave the null rectangle.
				region = new Rectangle(parameters[this.regionIndices[0]], parameters[this.regionIndices[1]],
					parameters[this.regionIndices[0]] + parameters[this.regionIndices[2]] - 1,
					parameters[this.regionIndices[1]] + parameters[this.regionIndices[3]] - 1);
			} catch (ArrayIndexOutOfBoundsException e) {
				// maybe rectangle is not correct
			}
		}
				
		// A fresh Event is built on each call, keeping the template's id, group, name and type.
		return new Event(this.event.id, this.event.group, this.event.name,
				this.description.format(parameters), this.event.type, region, parameters);
	}

	@Override
	public String toString() {
		return this.event.toString();
	}
}
