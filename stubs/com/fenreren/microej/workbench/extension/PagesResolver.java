// Stand-in for the SDK workbench's launch-configuration API: what a page is given to resolve the other pages.
package com.fenreren.microej.workbench.extension;

public interface PagesResolver {
}
