// Stand-in for the SDK workbench's launch-configuration API: a list of choices.
package com.fenreren.microej.workbench.std.launch.ext;

import java.util.Arrays;

public class ComboOption extends InputOption {

	private final String[] choices;
	private int initialValue;

	public ComboOption(StringLabel label, String property, String[] choices) {
		super(label.toString(), property);
		this.choices = choices;
	}

	public void setInitialValue(int initialValue) {
		this.initialValue = initialValue;
	}

	@Override
	String value() {
		return "index " + this.initialValue + " of " + Arrays.toString(this.choices);
	}
}
