// Stand-in for the SDK workbench's launch-configuration API: a checkbox, which keeps its selection and tells
// its listeners when the user changes it.
package com.fenreren.microej.workbench.std.launch.ext;

import java.util.ArrayList;
import java.util.List;

public class CheckBoxOption extends InputOption {

	private final List<OptionChangedListener> listeners = new ArrayList<>();
	private boolean selection;

	public CheckBoxOption(StringLabel label, String property) {
		super(label.toString(), property);
	}

	public void setInitialValue(boolean value) {
		this.selection = value;
	}

	public boolean getSelection() {
		return this.selection;
	}

	/**
	 * The user checks or unchecks the box.
	 */
	public void setSelection(boolean selection) {
		if (selection != this.selection) {
			this.selection = selection;
			for (OptionChangedListener listener : this.listeners) {
				listener.changed();
			}
		}
	}

	public void addOptionChangedListener(OptionChangedListener listener) {
		this.listeners.add(listener);
	}

	@Override
	String value() {
		return Boolean.toString(this.selection);
	}
}
