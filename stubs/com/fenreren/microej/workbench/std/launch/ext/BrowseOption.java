// Stand-in for the SDK workbench's launch-configuration API: a text field for a file, with a button that
// opens a file dialog.
package com.fenreren.microej.workbench.std.launch.ext;

public class BrowseOption extends TextFieldOption {

	private final String buttonLabel;
	private final String dialogTitle;
	private final String[] filters;
	private boolean emptyFileIsValid;
	private boolean fileMustExist;

	public BrowseOption(StringLabel label, String property, String buttonLabel, String dialogTitle, String[] filters) {
		super(label, property);
		this.buttonLabel = buttonLabel;
		this.dialogTitle = dialogTitle;
		this.filters = filters;
	}

	public void emptyFileIsValid(boolean valid) {
		this.emptyFileIsValid = valid;
	}

	public void fileMustExist(boolean mustExist) {
		this.fileMustExist = mustExist;
	}

	@Override
	String details() {
		return ", button \"" + this.buttonLabel + "\" opens \"" + this.dialogTitle + "\" " + String.join(" ", this.filters)
				+ (this.emptyFileIsValid ? ", empty valid" : "") + (this.fileMustExist ? ", file must exist" : "")
				+ super.details();
	}
}
