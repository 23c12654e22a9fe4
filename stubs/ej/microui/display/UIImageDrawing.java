// Stand-in for the simulator's front-panel framework: a drawer of images in one image format.
package ej.microui.display;

public interface UIImageDrawing {

	MicroUIImageFormat handledFormat();
}
