// Stand-in for the SDK workbench's launch-configuration API: the condition that a checkbox is checked.
package com.fenreren.microej.workbench.std.launch.ext.expr;

import com.fenreren.microej.workbench.std.launch.ext.CheckBoxOption;

public class CheckBoxSelected implements Expression {

	private final CheckBoxOption checkBox;

	public CheckBoxSelected(CheckBoxOption checkBox) {
		this.checkBox = checkBox;
	}

	@Override
	public String toString() {
		return "checked(" + this.checkBox.getProperty() + ")";
	}
}
