// Stand-in for the SDK workbench's launch-configuration API: the description of a content.
package com.fenreren.microej.workbench.std.launch.ext;

public interface Description {
}
