// Stand-in for the simulator's front-panel framework: a drawer of the shapes and strings in one image format.
package ej.microui.display;

public interface UIDrawing {

	MicroUIImageFormat handledFormat();

	void drawLine(MicroUIGraphicsContext context, int x, int y, int x2, int y2);

	void fillRectangle(MicroUIGraphicsContext context, int x1, int y1, int x2, int y2);

	void fillCircle(MicroUIGraphicsContext context, int x, int y, int diameter);

	void drawString(MicroUIGraphicsContext context, char[] text, MicroUIFont font, int x, int y);
}
