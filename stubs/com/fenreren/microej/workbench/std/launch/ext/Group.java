// Stand-in for the SDK workbench's launch-configuration API: a group of contents, shown in columns.
package com.fenreren.microej.workbench.std.launch.ext;

public class Group extends PageContent {

	private final PageContent[] contents;
	private final int columns;

	public Group(PageContent[] contents, int columns) {
		this.contents = contents;
		this.columns = columns;
	}

	public PageContent[] getContents() {
		return this.contents;
	}

	String title() {
		return "Group";
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(title()).append(" (").append(this.columns).append(" column)");
		builder.append(describe());
		for (PageContent content : this.contents) {
			builder.append("\n  ").append(content.toString().replace("\n", "\n  "));
		}
		return builder.toString();
	}
}
