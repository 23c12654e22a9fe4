// Stand-in for the SDK workbench's launch-configuration API: a page of a launch configuration, nested under
// the page whose class name getParent() gives.
package com.fenreren.microej.workbench.extension;

import com.fenreren.microej.workbench.std.launch.ext.Description;
import com.fenreren.microej.workbench.std.launch.ext.PageContent;
import com.fenreren.microej.workbench.std.launch.ext.expr.Expression;

public interface Page {

	String getParent();

	String getName();

	PageContent getContent();

	Description getDescription();

	void finalize(PagesResolver resolver);

	Expression getVisibility();
}
