// Stand-in for the SDK workbench's launch-configuration API: the validator of an unsigned integer.
package com.fenreren.microej.workbench.std.launch.ext.validator;

public class UIntOptionValidator {

	private final String label;

	public UIntOptionValidator(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return "unsigned integer \"" + this.label + "\"";
	}
}
