// Stand-in for the simulator's front-panel framework: makes the pixels of buffered images in one image format.
package ej.microui.display;

public interface BufferedImageProvider {

	MicroUIImageFormat handledFormat();

	Object newBufferedImage(int width, int height);
}
