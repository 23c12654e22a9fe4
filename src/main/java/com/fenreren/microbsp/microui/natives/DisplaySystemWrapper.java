package com.fenreren.microbsp.microui.natives;

import ej.microui.display.BufferedImageProvider;
import ej.microui.display.LLUIDisplay;
import ej.microui.display.MicroUIImageFormat;
import ej.microui.display.UIDrawing;
import ej.microui.display.UIFontDrawing;
import ej.microui.display.UIImageDrawing;

import java.util.EnumMap;
import java.util.Map;

/**
 * The display system: keeps the drawers and buffered-image providers registered with it by the format
 * that each handles. A later registration for a format replaces the earlier one.
 */
public class DisplaySystemWrapper implements LLUIDisplay {

	private final Map<MicroUIImageFormat, UIDrawing> drawers = new EnumMap<>(MicroUIImageFormat.class);
	private final Map<MicroUIImageFormat, UIImageDrawing> imageDrawers = new EnumMap<>(MicroUIImageFormat.class);
	private final Map<MicroUIImageFormat, UIFontDrawing> fontDrawers = new EnumMap<>(MicroUIImageFormat.class);
	private final Map<MicroUIImageFormat, BufferedImageProvider> providers = new EnumMap<>(MicroUIImageFormat.class);

	@Override
	public void registerUIDrawer(UIDrawing drawer) {
		drawers.put(drawer.handledFormat(), drawer);
	}

	@Override
	public void registerUIImageDrawer(UIImageDrawing drawer) {
		imageDrawers.put(drawer.handledFormat(), drawer);
	}

	@Override
	public void registerUIFontDrawer(UIFontDrawing drawer) {
		fontDrawers.put(drawer.handledFormat(), drawer);
	}

	@Override
	public void registerBufferedImageProvider(BufferedImageProvider provider) {
		providers.put(provider.handledFormat(), provider);
	}

	@Override
	public BufferedImageProvider getBufferedImageProvider(MicroUIImageFormat format) {
		return providers.get(format);
	}

	/**
	 * @return the drawer registered for the format, null where none is.
	 */
	public UIDrawing getRegisteredUIDrawer(MicroUIImageFormat format) {
		return drawers.get(format);
	}
}
