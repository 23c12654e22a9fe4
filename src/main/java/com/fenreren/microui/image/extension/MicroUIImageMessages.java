/*
 * Constant English strings for the image page. They hold the category and group labels, the
 * build-time converter checkbox, the list-file options with a browse button, and the run-time
 * decoder choices. Most labels have a matching description constant.
 */
package com.fenreren.microui.image.extension;

/**
 * Labels and descriptions of the image page.
 */
public class MicroUIImageMessages {

	/**
	 * Category name, group label and description, and the presentation line that heads the group.
	 */
	public static final String CategoryImage = "Images";
	public static final String LabelGroup = "Images support";
	public static final String DescriptionGroupImage = "How the images of the application are converted at build time.";
	public static final String LabelPresentation = "Images converted at build time are ready to draw without decoding.";
	/**
	 * The checkbox that turns build-time conversion on, with its description.
	 */
	public static final String LabelCheckbox = "Use the image converter";
	public static final String DescriptionCheckbox = "Converts the images listed in the application's .list files at build time.";
	/**
	 * The two list-file labels, the explicit-file checkbox, the browse button and dialog title,
	 * and the description of the list file.
	 */
	public static final String LabelListInternal = "Internal images list file";
	public static final String LabelListExternal = "External images list file";
	public static final String LabelCheckboxExplicitListFile = "Use an explicit list file";
	public static final String DescriptionCheckboxExplicitListFile = "Converts only the images of the list file below instead of all the .list files found.";
	public static final String LabelButtonBrowse = "Browse...";
	public static final String LabelBrowse = "Select the images list file";
	public static final String DescriptionListFile = "The .list file that names the images to convert.";
	/**
	 * The decoders group and one label and description pair per decoder, PNG and monochrome BMP.
	 */
	public static final String LabelImageDecoders = "Image decoders";
	public static final String DescriptionImageDecoders = "The decoders that the application can use at run time.";
	public static final String LabelDecoderPNG = "PNG decoder";
	public static final String DescriptionDecoderPNG = "Decodes PNG images at run time.";
	public static final String LabelDecoderBMPM = "BMP monochrome decoder";
	public static final String DescriptionDecoderBMPM = "Decodes monochrome BMP images at run time.";
}
