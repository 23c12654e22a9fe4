// Stand-in for the SDK workbench's launch-configuration API: told when an option changes.
package com.fenreren.microej.workbench.std.launch.ext;

public interface OptionChangedListener {

	void changed();
}
