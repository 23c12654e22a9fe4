package com.fenreren.microbsp.microui.event;

/**
 * Receives the decoded events.
 */
public interface EventListener {

	void recordEvent(Event event);
}
