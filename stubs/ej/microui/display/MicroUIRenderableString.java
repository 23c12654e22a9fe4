// Stand-in for the simulator's front-panel framework: a string prepared for rendering.
package ej.microui.display;

public interface MicroUIRenderableString {
}
