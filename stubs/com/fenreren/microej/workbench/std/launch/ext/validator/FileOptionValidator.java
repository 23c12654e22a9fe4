// Stand-in for the SDK workbench's launch-configuration API: the validator of a file path, kept with its flags
// as given.
package com.fenreren.microej.workbench.std.launch.ext.validator;

import java.util.Arrays;

public class FileOptionValidator {

	private final String label;
	private final boolean[] flags;

	public FileOptionValidator(String label, boolean flag1, boolean flag2, boolean flag3, boolean flag4) {
		this.label = label;
		this.flags = new boolean[] { flag1, flag2, flag3, flag4 };
	}

	@Override
	public String toString() {
		return "file \"" + this.label + "\" " + Arrays.toString(this.flags);
	}
}
