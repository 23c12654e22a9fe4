// Stand-in for the SDK workbench's launch-configuration API: an option of a page, whose value is kept under
// its property.
package com.fenreren.microej.workbench.std.launch.ext;

import com.fenreren.microej.workbench.std.launch.ext.expr.Expression;

public abstract class InputOption extends PageContent {

	private final String label;
	private final String property;
	private Expression enableCondition;

	InputOption(String label, String property) {
		this.label = label;
		this.property = property;
	}

	public String getProperty() {
		return this.property;
	}

	public void setEnableCondition(Expression enableCondition) {
		this.enableCondition = enableCondition;
	}

	/**
	 * @return the option's value as shown.
	 */
	abstract String value();

	/**
	 * @return what the option adds to its line.
	 */
	String details() {
		return "";
	}

	@Override
	public String toString() {
		String kind = getClass().getSimpleName().replace("Option", "");
		return kind + " \"" + this.label + "\"" + (this.property == null ? "" : " " + this.property + " = " + value())
				+ details() + (this.enableCondition == null ? "" : ", enabled when " + this.enableCondition) + describe();
	}
}
