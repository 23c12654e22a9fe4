// Stand-in for the SDK workbench's launch-configuration API: a group with a label.
package com.fenreren.microej.workbench.std.launch.ext;

public class LabelGroup extends Group {

	private final String label;

	public LabelGroup(String label, PageContent[] contents, int columns) {
		super(contents, columns);
		this.label = label;
	}

	@Override
	String title() {
		return "Group \"" + this.label + "\"";
	}
}
