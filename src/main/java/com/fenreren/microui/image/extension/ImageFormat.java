package com.fenreren.microui.image.extension;

import com.fenreren.microej.workbench.std.launch.ext.Group;

/**
 * Builds the decoders group for the image format ids that a platform supports.
 */
public interface ImageFormat {

	Group buildDynamicImagesSupportGroup(int[] ids);
}
