// Stand-in for the simulator's front-panel framework: the graphics context that a drawing call draws with.
package ej.microui.display;

public interface MicroUIGraphicsContext {

	int getMicroUIColor();

	int getClipX1();

	int getClipY1();

	int getClipX2();

	int getClipY2();
}
