/*
 * Checks the images page: the options of its main group with their enable conditions, and the
 * decoder groups built from a list of ids. Each decoder group's checkbox switches the values of
 * its hidden outputs. Options are compared by their first rendered line only.
 */
package com.fenreren.microui.image.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenreren.microej.workbench.std.launch.ext.CheckBoxOption;
import com.fenreren.microej.workbench.std.launch.ext.Group;
import com.fenreren.microej.workbench.std.launch.ext.InputOption;
import com.fenreren.microej.workbench.std.launch.ext.PageContent;

import org.junit.Test;

public class ImagePageTest {

	private final ImagePage page = new ImagePage();

	/**
	 * Joins the first line of each direct content's text, so description lines are dropped and a
	 * nested group shows only its header.
	 */
	private static String options(Group group) {
		StringBuilder builder = new StringBuilder();
		for (PageContent content : group.getContents()) {
			builder.append(content.toString().split("\n")[0]).append('\n');
		}
		return builder.toString();
	}

	/**
	 * Builds the expected label, checkbox and browse field for one images list file. The checkbox
	 * is enabled only when the converter is used, and the browse field's condition combines that
	 * check with the list checkbox's own.
	 */
	private static String listOptions(String property, String label) {
		return "Label \"" + label + "\"\n"
				+ "CheckBox \"Use an explicit list file\" " + property + ".enabled = false,"
				+ " enabled when checked(ej.microui.imageConverter.useIt)\n"
				+ "Browse \"\" " + property + " = \"\", button \"Browse...\" opens \"Select the images list file\""
				+ " *.list *.*, empty valid, file must exist, checked by file \"" + label + "\""
				+ " [true, false, true, false], enabled when (checked(ej.microui.imageConverter.useIt) [operator 3]"
				+ " checked(" + property + ".enabled))\n";
	}

	@Test
	public void imagesGroupHasTheConverterAndListOptions() {
		// imagegen.properties on the test class path says external.resources=" TRUE ".
		assertEquals("Label \"" + MicroUIImageMessages.LabelPresentation + "\"\n"
				+ "CheckBox \"Use the image converter\" ej.microui.imageConverter.useIt = true\n"
				+ listOptions("ej.microui.imageConverter.file", "Internal images list file")
				+ listOptions("ej.microui.imageConverter.file.external", "External images list file"),
				options((Group) this.page.getContent()));
	}

	@Test
	public void decoderCheckboxSwitchesTheHiddenOutputs() {
		// Of the ids 100, 7 and 9, only two give decoder groups. The first group is for PNG and
		// the second for monochrome BMP.
		Group decoders = this.page.buildDynamicImagesSupportGroup(new int[] { 100, 7, 9 });
		assertEquals(2, decoders.getContents().length);
		Group bmpm = (Group) decoders.getContents()[1];
		String outputs = "Hidden \"\" ej.microui.imageDecoder.bmpm.initialize = com_ist_display_image_Image___bmpmBasicInitialize\n"
				+ "Hidden \"\" ej.microui.imageDecoder.bmpm.check = com_ist_display_image_Image___bmpmBasicCheck\n"
				+ "Hidden \"\" ej.microui.imageDecoder.bmpm.open = com_ist_display_image_Image___bmpmBasicOpen\n"
				+ "Hidden \"\" ej.microui.imageDecoder.bmpm.draw = com_ist_display_image_Image___bmpmBasicDraw\n";
		assertEquals("CheckBox \"BMP monochrome decoder\" ej.microui.imageDecoder.bmpm = true\n" + outputs, options(bmpm));
		assertEquals("ej.microui.imageDecoder.png", ((InputOption) ((Group) decoders.getContents()[0]).getContents()[0]).getProperty());

		CheckBoxOption use = (CheckBoxOption) bmpm.getContents()[0];
		// Unchecking replaces bmpmBasic with empty in every hidden output. Checking again restores
		// the basic names, so the listener works in both directions.
		use.setSelection(false);
		assertEquals("CheckBox \"BMP monochrome decoder\" ej.microui.imageDecoder.bmpm = false\n"
				+ outputs.replace("bmpmBasic", "empty"), options(bmpm));
		use.setSelection(true);
		assertEquals("CheckBox \"BMP monochrome decoder\" ej.microui.imageDecoder.bmpm = true\n" + outputs, options(bmpm));
	}

	@Test
	public void noKnownIdGivesNoGroup() {
		// Null, an empty array and ids with no known decoder all give null rather than an empty
		// group.
		assertNull(this.page.buildDynamicImagesSupportGroup(new int[] { 1, 2 }));
		assertNull(this.page.buildDynamicImagesSupportGroup(null));
		assertNull(this.page.buildDynamicImagesSupportGroup(new int[0]));
	}
}
