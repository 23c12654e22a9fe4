// Stand-in for the SDK workbench's launch-configuration API: a text shown on a page.
package com.fenreren.microej.workbench.std.launch.ext;

public class LabelOption extends InputOption {

	public LabelOption(String label) {
		super(label, null);
	}

	@Override
	String value() {
		return "";
	}
}
