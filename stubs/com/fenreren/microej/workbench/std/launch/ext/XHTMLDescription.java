// Stand-in for the SDK workbench's launch-configuration API: a description in XHTML.
package com.fenreren.microej.workbench.std.launch.ext;

public class XHTMLDescription implements Description {

	private final String text;

	public XHTMLDescription(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return this.text;
	}
}
