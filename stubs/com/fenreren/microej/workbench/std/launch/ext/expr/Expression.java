// Stand-in for the SDK workbench's launch-configuration API: a condition on the options.
package com.fenreren.microej.workbench.std.launch.ext.expr;

public interface Expression {
}
