// Stand-in for the simulator's front-panel framework: the display system that drawers and buffered-image providers
// register with. Its instance is the implementation that java.util.ServiceLoader finds.
package ej.microui.display;

import java.util.ServiceLoader;

public interface LLUIDisplay {

	LLUIDisplay Instance = ServiceLoader.load(LLUIDisplay.class, LLUIDisplay.class.getClassLoader()).iterator().next();

	void registerUIDrawer(UIDrawing drawer);

	void registerUIImageDrawer(UIImageDrawing drawer);

	void registerUIFontDrawer(UIFontDrawing drawer);

	void registerBufferedImageProvider(BufferedImageProvider provider);

	BufferedImageProvider getBufferedImageProvider(MicroUIImageFormat format);
}
