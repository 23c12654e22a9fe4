// Stand-in for the SDK workbench's launch-configuration API: an option that the page sets and the user doesn't
// see, which keeps its output value.
package com.fenreren.microej.workbench.std.launch.ext;

public class HiddenOption extends InputOption {

	private String outputValue;

	public HiddenOption(String label, String property, String outputValue) {
		super(label, property);
		this.outputValue = outputValue;
	}

	public void setOutputValue(String outputValue) {
		this.outputValue = outputValue;
	}

	@Override
	String value() {
		return this.outputValue;
	}
}
