package com.fenreren.microbsp.microui.event;

import ej.microui.display.Rectangle;

/**
 * An event decoded from a SystemView description.
 */
public class Event {

	/**
	 * A START and an END event make a pair; a STANDALONE event stands alone.
	 */
	public enum EventType {
		START, END, STANDALONE
	}

	public final int id;

	public final String group;

	public final String name;

	public final String desc;

	public final EventType type;

	/**
	 * The region covered by the event, NULL_RECTANGLE when it has none.
	 */
	public final Rectangle region;

	public final int[] parameters;

	Event(int id, String group, String name, String desc, EventType type, Rectangle region, int[] parameters) {
		this.id = id;
		this.group = group;
		this.name = name;
		this.desc = desc;
		this.type = type;
		this.region = region;
		this.parameters = parameters;
	}

	@Override
	public String toString() {
		return this.name + " " + this.desc;
	}
}
