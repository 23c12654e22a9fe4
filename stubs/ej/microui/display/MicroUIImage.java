// Stand-in for the simulator's front-panel framework: an image that a drawing call draws.
package ej.microui.display;

public interface MicroUIImage {

	int getWidth();

	int getHeight();
}
