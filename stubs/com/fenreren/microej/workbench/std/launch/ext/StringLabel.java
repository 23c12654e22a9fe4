// Stand-in for the SDK workbench's launch-configuration API: the label of an option.
package com.fenreren.microej.workbench.std.launch.ext;

public class StringLabel {

	private final String text;

	public StringLabel(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return this.text;
	}
}
