// Stand-in for the SDK workbench's launch-configuration API: what a page shows: a group or an option. Its
// toString() is the workbench's text show of it.
package com.fenreren.microej.workbench.std.launch.ext;

public abstract class PageContent {

	private Description description;

	public void setDescription(Description description) {
		this.description = description;
	}

	/**
	 * @return the description line that follows the content's own line, or nothing.
	 */
	String describe() {
		return this.description == null ? "" : "\n  : " + this.description;
	}
}
