// Stand-in for the SDK workbench's launch-configuration API: a text field, with the validator of its text.
package com.fenreren.microej.workbench.std.launch.ext;

public class TextFieldOption extends InputOption {

	private String initialValue;
	private Object validator;

	public TextFieldOption(StringLabel label, String property) {
		super(label.toString(), property);
	}

	public void setInitialValue(String initialValue) {
		this.initialValue = initialValue;
	}

	public void setOptionValidator(Object validator) {
		this.validator = validator;
	}

	@Override
	String value() {
		return "\"" + this.initialValue + "\"";
	}

	@Override
	String details() {
		return this.validator == null ? "" : ", checked by " + this.validator;
	}
}
