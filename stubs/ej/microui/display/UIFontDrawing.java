// Stand-in for the simulator's front-panel framework: a drawer of fonts in one image format.
package ej.microui.display;

public interface UIFontDrawing {

	MicroUIImageFormat handledFormat();
}
