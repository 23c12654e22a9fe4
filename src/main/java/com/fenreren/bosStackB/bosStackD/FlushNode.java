package com.fenreren.bosStackB.bosStackD;

import com.fenreren.microbsp.microui.event.Event;
import com.fenreren.microbsp.microui.event.Event.EventType;

import ej.microui.display.Rectangle;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the tree recorded between two flushes: a region (the display, a clip, a start event) or a
 * leaf (a drawing call, an event that is no start).
 */
class FlushNode {

	private final String name;
	private final String description;
	private final FlushNode parent;
	private final List<FlushNode> children = new ArrayList<>();

	/**
	 * The region of the node, null for a leaf.
	 */
	final Rectangle region;

	/**
	 * All that was drawn by this node and beneath it.
	 */
	private long drawnArea;

	/**
	 * Constructs a region node, whose area is the region's.
	 */
	FlushNode(String name, String description, FlushNode parent, Rectangle region) {
		this.name = name;
		this.description = description;
		this.parent = parent;
		this.region = region;
	}

	/**
	 * Constructs a leaf that drew the given area and has no area of its own.
	 */
	FlushNode(String name, String description, FlushNode parent, int drawnArea) {
		this(name, description, parent, (Rectangle) null);
		this.drawnArea = drawnArea;
	}

	String getName() {
		return name;
	}

	String getDescription() {
		return description;
	}

	FlushNode getParent() {
		return parent;
	}

	List<FlushNode> getChildren() {
		return children;
	}

	long getArea() {
		return region == null ? 0 : (long) region.getWidth() * region.getHeight();
	}

	long getDrawnArea() {
		return drawnArea;
	}

	/**
	 * Adds the area to this node and to every ancestor.
	 */
	void addDrawnArea(long area) {
		for (FlushNode node = this; node != null; node = node.parent) {
			node.drawnArea += area;
		}
	}

	void addChild(FlushNode child) {
		children.add(child);
		addDrawnArea(child.getDrawnArea());
	}

	/**
	 * Gets the nearest node, from this one up to the root, whose region contains the given region.
	 *
	 * @return that node, or the root when none does.
	 */
	FlushNode getParentForRegion(Rectangle other) {
		FlushNode node = this;
		while (node.parent != null && !(node.region != null && contains(node.region, other))) {
			node = node.parent;
		}
		return node;
	}

	/**
	 * Gets the node under which an event is recorded: for an END event, the parent of its open START
	 * node, so that the END lands beside its START and closes it; otherwise this node.
	 */
	FlushNode getParentForEvent(Event event) {
		if (EventType.END == event.type) {
			for (FlushNode node = this; node != null; node = node.parent) {
				if (node instanceof FlushEventNode && ((FlushEventNode) node).event.id == event.id) {
					return node.parent;
				}
			}
		}
		return this;
	}

	private static boolean contains(Rectangle outer, Rectangle inner) {
		return outer.getX1() <= inner.getX1() && outer.getY1() <= inner.getY1() && inner.getX2() <= outer.getX2()
				&& inner.getY2() <= outer.getY2();
	}
}
