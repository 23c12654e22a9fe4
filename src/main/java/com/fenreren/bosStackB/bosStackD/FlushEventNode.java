package com.fenreren.bosStackB.bosStackD;

import com.fenreren.microbsp.microui.event.Event;

/**
 * The node of a START event: what follows it nests under it until its END.
 */
class FlushEventNode extends FlushNode {

	final Event event;

	/**
	 * The node covers the event's region, or its parent's region when the event has none.
	 */
	FlushEventNode(String name, Event event, FlushNode parent) {
		super(name, event.desc, parent, event.region.isEmpty() ? parent.region : event.region);
		this.event = event;
	}
}
