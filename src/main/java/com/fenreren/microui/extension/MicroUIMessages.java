/*
 * Constant English strings for the MicroUI page of the workbench: the category name, the memory
 * group label, and three option labels, each with a description. The NON-NLS markers exclude the
 * strings from externalization warnings.
 */
package com.fenreren.microui.extension;

/**
 * Labels and descriptions of the MicroUI page.
 */
public class MicroUIMessages {

	public static final String CategoryMicroUI = "MicroUI"; //$NON-NLS-1$
	public static final String MUILabelMemoryGroup = "Memory"; //$NON-NLS-1$
	public static final String MUILabelNumberOfEvents = "Number of events"; //$NON-NLS-1$
	public static final String MUILabelPriority = "Pump priority"; //$NON-NLS-1$
	public static final String MUILabelWorkingBufferSize = "Images heap size (in bytes)"; //$NON-NLS-1$
	public static final String MicroUIDescEvents = "The number of events that the MicroUI queue can hold."; //$NON-NLS-1$
	/**
	 * The range 1 to 10 is only stated in the text; nothing here checks a value against it.
	 */
	public static final String MicroUIDescPriority = "The priority of the thread that pumps the MicroUI events, from 1 to 10."; //$NON-NLS-1$
	public static final String MicroUIDescWorkingBuffer = "The size of the heap where MicroUI keeps the images that the application creates or decodes."; //$NON-NLS-1$
}
