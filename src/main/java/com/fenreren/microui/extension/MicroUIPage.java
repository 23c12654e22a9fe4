package com.fenreren.microui.extension;

import com.fenreren.microej.workbench.extension.Page;
import com.fenreren.microej.workbench.extension.PagesResolver;
import com.fenreren.microej.workbench.std.launch.ext.ComboOption;
import com.fenreren.microej.workbench.std.launch.ext.Description;
import com.fenreren.microej.workbench.std.launch.ext.Group;
import com.fenreren.microej.workbench.std.launch.ext.LabelGroup;
import com.fenreren.microej.workbench.std.launch.ext.PageContent;
import com.fenreren.microej.workbench.std.launch.ext.StringLabel;
import com.fenreren.microej.workbench.std.launch.ext.TextFieldOption;
import com.fenreren.microej.workbench.std.launch.ext.XHTMLDescription;
import com.fenreren.microej.workbench.std.launch.ext.expr.Expression;
import com.fenreren.microej.workbench.std.launch.ext.validator.UIntBoundOptionValidator;
import com.fenreren.microej.workbench.std.launch.ext.validator.UIntOptionValidator;

import java.io.InputStream;
import java.util.Properties;

/**
 * Page related to Microui memory configuration.
 */
public class MicroUIPage implements Page {

	/** MicroUI nbEvents property. */
	private static final String NBEVENTS_PROPERTY = "ej.microui.memory.queue.size"; //$NON-NLS-1$
	/** MicroUI Priority property. */
	private static final String PRIORITY_PROPERTY = "com.microej.library.microui.pump.priority"; //$NON-NLS-1$
	/** MicroUI WorkingBuffer property. */
	private static final String WORKINGBUFFER_PROPERTY = "ej.microui.memory.imagesheap.size"; //$NON-NLS-1$

	/** Available memories configuration file. */
	private static final String DEFAULT_VALUE_FILE = "/memories.properties"; //$NON-NLS-1$

	/** Prefix to identify default values in memories configuration file. */
	private static final String DEFAULT_VALUE_PREFIX = "workbenchExtension.memory.default."; //$NON-NLS-1$

	/** MicroUI NbEvents default value. */
	private static final int NBEVENTS_DEFAULT = 100;
	/** MicroUI WorkingBuffer default value. */
	private static final int WORKINGBUFFER_DEFAULT = 128 * 1024; // 128K;

	/** Default values loaded from the memories configuration file. */
	private final Properties memoriesProperties = new Properties();

	/**
	 * Default Constructor the page.
	 */
	public MicroUIPage() {
		// load the default values from the memories configuration file, if available
		try {
			// If the file is absent the stream is null and load throws; the catch leaves the
			// properties empty, so every lookup falls back to the constants.
			try (InputStream in = getClass().getResourceAsStream(DEFAULT_VALUE_FILE)) {
				this.memoriesProperties.load(in);
			}
		} catch (Exception e) {
			// ignore the exception
		}
	}

	@Override
	public String getParent() {
		return LibPage.class.getName();
	}

	@Override
	public String getName() {
		return MicroUIMessages.CategoryMicroUI;
	}

	@Override
	public PageContent getContent() {
		return new Group(new PageContent[] { getMemoryGroup() }, 1);
	}

	/**
	 * Computes the memory group.
	 *
	 * @return The memory group as PageContent object.
	 */
	private PageContent getMemoryGroup() {

		// Number option: Events
		final TextFieldOption eventsOption = new TextFieldOption(new StringLabel(MicroUIMessages.MUILabelNumberOfEvents),
				NBEVENTS_PROPERTY);
		eventsOption.setOptionValidator(new UIntBoundOptionValidator(MicroUIMessages.MUILabelNumberOfEvents, 50L, false));
		// The initial value comes from the memories file when it has a usable entry, otherwise
		// 100.
		eventsOption.setInitialValue(
				Integer.toString(this.getDefaultValue(NBEVENTS_PROPERTY, NBEVENTS_DEFAULT)));
		eventsOption.setDescription(new XHTMLDescription(MicroUIMessages.MicroUIDescEvents));

		// Combo option: Priority
		String[] priorityChoice = new String[10];
		// Fills the choices "1" to "10" at indexes 0 to 9.
		for (int i = 1; i <= 10; i++) {
			priorityChoice[i - 1] = String.valueOf(i);
		}
		final ComboOption priorityOption = new ComboOption(new StringLabel(MicroUIMessages.MUILabelPriority),
				PRIORITY_PROPERTY, priorityChoice);
		priorityOption.setInitialValue(4);
		priorityOption.setDescription(new XHTMLDescription(MicroUIMessages.MicroUIDescPriority));

		// Number option: Working Buffer
		final TextFieldOption workingBufferOption = new TextFieldOption(
				new StringLabel(MicroUIMessages.MUILabelWorkingBufferSize), WORKINGBUFFER_PROPERTY);
		workingBufferOption.setOptionValidator(new UIntOptionValidator(MicroUIMessages.MUILabelWorkingBufferSize));
		// The initial value comes from the memories file when it has a usable entry, otherwise
		// 131072 (128 * 1024).
		workingBufferOption
				.setInitialValue(Integer.toString(this.getDefaultValue(WORKINGBUFFER_PROPERTY, WORKINGBUFFER_DEFAULT)));
		workingBufferOption.setDescription(new XHTMLDescription(MicroUIMessages.MicroUIDescWorkingBuffer));

		return new LabelGroup(MicroUIMessages.MUILabelMemoryGroup,
				new PageContent[] { eventsOption, priorityOption, workingBufferOption }, 1);
	}

	@Override
	public Description getDescription() {
		return null;
	}

	@Override
	public void finalize(PagesResolver resolver) {
	}

	@Override
	public Expression getVisibility() {
		return null;
	}

	/**
	 * Gets the default value of the given property. The properties are from the internal file "/memories.properties".
	 *
	 * @param name
	 *            the name of the property
	 * @param defaultValue
	 *            the default value returned in any exception case
	 * @return the default value of the given property.
	 */
	private int getDefaultValue(String name, int defaultValue) {
		// Set before parsing so that every failure path returns the caller's default.
		int result = defaultValue;
		try {
			// The key is the prefix plus the option property, e.g.
			// "workbenchExtension.memory.default.ej.microui.memory.queue.size". A missing key
			// gives null, and parseLong then throws, as does a non-numeric value; either way the
			// catch keeps the default.
			result = (int) Long.parseLong(this.memoriesProperties.getProperty(DEFAULT_VALUE_PREFIX + name));
		} catch (Exception e) {
			// ignore the exception
		}
		return result;
	}
}
