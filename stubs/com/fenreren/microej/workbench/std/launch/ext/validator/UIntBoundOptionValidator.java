// Stand-in for the SDK workbench's launch-configuration API: the validator of an unsigned integer with a bound,
// kept with its flag as given.
package com.fenreren.microej.workbench.std.launch.ext.validator;

public class UIntBoundOptionValidator {

	private final String label;
	private final long bound;
	private final boolean flag;

	public UIntBoundOptionValidator(String label, long bound, boolean flag) {
		this.label = label;
		this.bound = bound;
		this.flag = flag;
	}

	@Override
	public String toString() {
		return "unsigned integer \"" + this.label + "\" with bound " + this.bound + " (" + this.flag + ")";
	}
}
