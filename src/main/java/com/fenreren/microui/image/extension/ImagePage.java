/*
 * Builds a MicroUI image settings page that sits under the page id returned by getParent.
 * getContent returns the image converter group: a master checkbox, a list-file option whose
 * controls depend on it, and a second list option for external resources when a bundled properties
 * file enables it. Separately, buildDynamicImagesSupportGroup turns an array of decoder ids into
 * per-decoder groups. Each group pairs a checkbox with four hidden options whose output values
 * name the native functions to use, and a listener keeps those values in step with the checkbox.
 */
package com.fenreren.microui.image.extension;

import com.fenreren.microej.workbench.extension.Page;
import com.fenreren.microej.workbench.extension.PagesResolver;
import com.fenreren.microej.workbench.std.launch.ext.BrowseOption;
import com.fenreren.microej.workbench.std.launch.ext.CheckBoxOption;
import com.fenreren.microej.workbench.std.launch.ext.Description;
import com.fenreren.microej.workbench.std.launch.ext.Group;
import com.fenreren.microej.workbench.std.launch.ext.HiddenOption;
import com.fenreren.microej.workbench.std.launch.ext.InputOption;
import com.fenreren.microej.workbench.std.launch.ext.LabelGroup;
import com.fenreren.microej.workbench.std.launch.ext.LabelOption;
import com.fenreren.microej.workbench.std.launch.ext.OptionChangedListener;
import com.fenreren.microej.workbench.std.launch.ext.PageContent;
import com.fenreren.microej.workbench.std.launch.ext.StringLabel;
import com.fenreren.microej.workbench.std.launch.ext.XHTMLDescription;
import com.fenreren.microej.workbench.std.launch.ext.expr.BinaryExpression;
import com.fenreren.microej.workbench.std.launch.ext.expr.CheckBoxSelected;
import com.fenreren.microej.workbench.std.launch.ext.expr.Expression;
import com.fenreren.microej.workbench.std.launch.ext.validator.FileOptionValidator;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Preferences page for MicroUI image
 */
public class ImagePage implements Page, ImageFormat {

	/**
	 * Suffixes appended to a decoder's property key to name its hidden options, e.g.
	 * "ej.microui.imageDecoder.png.initialize".
	 */
	public static final String INIT_PROP="initialize";
	public static final String CHECK_PROP="check";
	public static final String OPEN_PROP="open";
	public static final String DRAW_PROP="draw";

	/**
	 * Suffixes appended to a function prefix to form each hidden option's output value.
	 */
	public static final String INIT_METHOD="Initialize";
	public static final String CHECK_METHOD="Check";
	public static final String OPEN_METHOD="Open";
	public static final String DRAW_METHOD="Draw";
	

	/**
	 * Prefix used when a decoder is deselected; the two below are used when it is selected.
	 */
	public static final String NOIMAGE_METHOD="com_ist_display_image_Image___empty";
	public static final String PNGIMAGE_METHOD="com_ist_display_image_Image___pngBasic";
	public static final String BMPMIMAGE_METHOD="com_ist_display_image_Image___bmpmBasic";

	/**
	 * Classpath resource read by addExternalResourcesOption.
	 */
	private static final String PROPERTIES_FILE = "imagegen.properties"; 

	/**
	 * Used to know if the button setting the path to the MicroUI .list file external resources is visible. We can set to <false> if the external resources
	 * are not in use.
	 */
	private static final String PROPERTY_EXTERNAL_RESOURCES = "external.resources";

	/**
	 * Key of the internal list file; addListOption also derives its checkbox key from it by
	 * appending ".enabled".
	 */
	private static final String PROPERTY_MicroUISupportImagesFile = "ej.microui.imageConverter.file";

	private static final String PROPERTY_MicroUISupportImagesFileExternal = "ej.microui.imageConverter.file.external";

	private static final String PROPERTY_MicroUISupportImageConvertImage = "ej.microui.imageConverter.useIt";

	/**
	 * Joined with a decoder id such as "png" to form that decoder's checkbox key.
	 */
	private static final String PROPERTY_MicroUISupportImageDecoderHeader = "ej.microui.imageDecoder.";

	private static final String PROPERTY_MicroUISupportImageDecoderPNG = "png";	

	private static final String PROPERTY_MicroUISupportImageDecoderBMPM = "bmpm";	
	

	
	/**
	 * @see com.fenreren.microej.workbench.std.launch.ext.PageContent#getContent()
	 */
	public PageContent getContent() {
		// Only the converter group is returned here; the decoder group is built by a separate
		// public method.
		return buildMicroUIImageGroup();
	}

	/**
	 * @see com.fenreren.microej.workbench.std.launch.ext.PageContent#getName()
	 */
	public String getName() {	
		return  MicroUIImageMessages.CategoryImage;
	}
	
	/**
	 * @see com.fenreren.microej.workbench.std.launch.ext.PageContent#getParent()
	 */
	@Override
	public String getParent() {
		return "com.fenreren.microui.extension.MicroUIPage";
	}	

	/**
	 * @see com.fenreren.microej.workbench.std.launch.ext.PageContent#getVisibility()
	 */
	public Expression getVisibility() {
		return null;
	}

	/**
	 * @see com.fenreren.microej.workbench.std.launch.ext.PageContent#getDescription()
	 */
	public Description getDescription() {
		return null;
	}

	/**
	 * @see com.fenreren.microej.workbench.std.launch.ext.Page#finalize(com.fenreren.microej.workbench.extension.PagesResolver)
	 */
	public void finalize(PagesResolver resolver){
		// do nothing
	}

	/** 
	 * Defines the controls to configure the <b>Images support</b> group widget.
	 */
	public Group buildMicroUIImageGroup() {

		ArrayList<InputOption> content = new ArrayList<InputOption>();

		// presentation
		content.add(new LabelOption(MicroUIImageMessages.LabelPresentation));

		// images converter
		CheckBoxOption useMicroUISupportImageResources = new CheckBoxOption(new StringLabel(MicroUIImageMessages.LabelCheckbox), PROPERTY_MicroUISupportImageConvertImage);
		// The converter starts selected, so the list checkboxes that depend on it start enabled.
		useMicroUISupportImageResources.setInitialValue(true);
		useMicroUISupportImageResources.setDescription(new XHTMLDescription(MicroUIImageMessages.DescriptionCheckbox));
		content.add(useMicroUISupportImageResources);
		// The internal list option is always added; its checkbox key becomes
		// "ej.microui.imageConverter.file.enabled".
		addListOption(content, useMicroUISupportImageResources, MicroUIImageMessages.LabelListInternal, PROPERTY_MicroUISupportImagesFile);
		
		// check if external resources are in use
		addExternalResourcesOption(content, useMicroUISupportImageResources);
				  
		// get the array
		PageContent[] contentArray = content.toArray(new PageContent[0]);
		
		// create widget
		Group group = new LabelGroup(MicroUIImageMessages.LabelGroup, contentArray, 1);
		group.setDescription(new XHTMLDescription(MicroUIImageMessages.DescriptionGroupImage));
		
		return group;
	}

	private void addExternalResourcesOption(ArrayList<InputOption> content, CheckBoxOption useMicroUISupportImageResources) {
		try {
			// load file 
			Properties p = new Properties();
			// getResourceAsStream returns null when the file is absent, and load then throws; the
			// catch below leaves the external option out in that case.
			try (InputStream in = ImagePage.class.getClassLoader().getResourceAsStream(PROPERTIES_FILE)) {
				p.load(in);
			}
			
			// get property
			String property = p.getProperty(PROPERTY_EXTERNAL_RESOURCES);
			// Trimmed and lowercased before comparing with "true", so " TRUE " also enables the
			// external list.
			if (property != null && property.trim().toLowerCase().equals(Boolean.TRUE.toString())) {
				addListOption(content, useMicroUISupportImageResources, MicroUIImageMessages.LabelListExternal, PROPERTY_MicroUISupportImagesFileExternal);
			} 
			
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * Appends three controls: a label, an enabling checkbox keyed property+".enabled", and a
	 * browse field keyed by property itself.
	 */
	private void addListOption(ArrayList<InputOption> content, CheckBoxOption useMicroUISupportImageResources, String label, String property) {
		// presentation
		content.add(new LabelOption(label));
		
		// enable list
		final CheckBoxOption focusList = new CheckBoxOption(new StringLabel(MicroUIImageMessages.LabelCheckboxExplicitListFile), property+".enabled");
		focusList.setInitialValue(false);
		focusList.setDescription(new XHTMLDescription(MicroUIImageMessages.DescriptionCheckboxExplicitListFile));
		// The list checkbox can only be used while the converter checkbox is selected.
		focusList.setEnableCondition(new CheckBoxSelected(useMicroUISupportImageResources));
		content.add(focusList);
		
		// list location
		BrowseOption filterList = new BrowseOption(new StringLabel(""), property, MicroUIImageMessages.LabelButtonBrowse, MicroUIImageMessages.LabelBrowse, new String[] { "*.list", "*.*" });
		filterList.setInitialValue("");
		filterList.setOptionValidator(new FileOptionValidator(label, true, false, true, false));
		filterList.setDescription(new XHTMLDescription(MicroUIImageMessages.DescriptionListFile));
		// The browse field's enablement combines both checkbox states through operator code 3.
		filterList.setEnableCondition(new BinaryExpression(3, new CheckBoxSelected(useMicroUISupportImageResources), new CheckBoxSelected(focusList)));
		// An empty path counts as valid, so the initial "" passes even though a non-empty path
		// must name an existing file.
		filterList.emptyFileIsValid(true);
		filterList.fileMustExist(true);
		content.add(filterList);
	}

	
    /** 
     * Defines the controls to configure the <b>Image decoders</b> group widget.
     * 
     * @return The MicroUI groups header (label+group)
     */
    public Group buildDynamicImagesSupportGroup(int[] ids) {
    	// Null or empty input yields null rather than an empty group.
    	if(ids==null||ids.length==0) return null;
    	ArrayList<Group> groups = new ArrayList<Group>();
    	// i starts at -1 and is incremented before use, so it visits indexes 0 to length-1. For
    	// {100, 9}, i becomes 0 (PNG), then 1 (BMPM), and the loop stops because 1 is not below 1.
    	for(int i=-1;i<ids.length-1;) {
    		i++;
    		// Ids other than 100 and 9 add no group; a repeated id adds a second identical group.
    		switch(ids[i]) {
   			case 100 :
				groups.add(buildDynamicImageSupportGroup(MicroUIImageMessages.LabelDecoderPNG, new XHTMLDescription(MicroUIImageMessages.DescriptionDecoderPNG),PROPERTY_MicroUISupportImageDecoderPNG,true,PNGIMAGE_METHOD));
				break;
   			case 9 :
				groups.add(buildDynamicImageSupportGroup(MicroUIImageMessages.LabelDecoderBMPM, new XHTMLDescription(MicroUIImageMessages.DescriptionDecoderBMPM),PROPERTY_MicroUISupportImageDecoderBMPM,true,BMPMIMAGE_METHOD));
				break;
    		}
    	}
    	// Returns null when no recognised id was found.
    	if(groups.size()>0) {
	    	LabelGroup group = new LabelGroup(MicroUIImageMessages.LabelImageDecoders, groups.toArray(new Group[0]), 1);
	    	group.setDescription(new XHTMLDescription(MicroUIImageMessages.DescriptionImageDecoders));    	
	    	return group;
    	}
    	return null;
    }
    

    /**
     * Builds one decoder's group: a checkbox keyed by header+id and four hidden options keyed by
     * header+id+"."+suffix.
     */
    private Group buildDynamicImageSupportGroup(String groupName,Description description,String id,boolean isDefault, String defaultValue) {
		final CheckBoxOption use = new CheckBoxOption(new StringLabel(groupName), PROPERTY_MicroUISupportImageDecoderHeader+id);
		
		// The initial outputs follow isDefault; with isDefault true for PNG, init outputs
		// PNGIMAGE_METHOD followed by "Initialize".
		final HiddenOption init = new HiddenOption("", PROPERTY_MicroUISupportImageDecoderHeader+id+"."+INIT_PROP, (isDefault?defaultValue:NOIMAGE_METHOD)+INIT_METHOD);
		final HiddenOption check = new HiddenOption("", PROPERTY_MicroUISupportImageDecoderHeader+id+"."+CHECK_PROP, (isDefault?defaultValue:NOIMAGE_METHOD)+CHECK_METHOD);
		final HiddenOption open = new HiddenOption("", PROPERTY_MicroUISupportImageDecoderHeader+id+"."+OPEN_PROP, (isDefault?defaultValue:NOIMAGE_METHOD)+OPEN_METHOD);
		final HiddenOption draw = new HiddenOption("", PROPERTY_MicroUISupportImageDecoderHeader+id+"."+DRAW_PROP, (isDefault?defaultValue:NOIMAGE_METHOD)+DRAW_METHOD);

		OptionChangedListener lstnr=new OptionChangedListener() {
			
			@Override
			public void changed() {
				// On each change, all four outputs are rebuilt from the current selection:
				// deselecting switches them to NOIMAGE_METHOD plus the same suffixes.
				boolean sel=use.getSelection();
				init.setOutputValue((sel?defaultValue:NOIMAGE_METHOD)+INIT_METHOD);
				check.setOutputValue((sel?defaultValue:NOIMAGE_METHOD)+CHECK_METHOD);
				open.setOutputValue((sel?defaultValue:NOIMAGE_METHOD)+OPEN_METHOD);
				draw.setOutputValue((sel?defaultValue:NOIMAGE_METHOD)+DRAW_METHOD);
			}
		};
		
		// The checkbox starts at isDefault, so the hidden outputs already match it before the
		// listener ever fires.
		use.setInitialValue(isDefault);
		use.setDescription(description);		
		use.addOptionChangedListener(lstnr);
		
		// The checkbox comes first, followed by the hidden options in init, check, open, draw
		// order, in a single column.
		return  new Group(new PageContent[]{use, init, check, open,draw }, 1);
    }

}
