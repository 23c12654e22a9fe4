// Stand-in for the simulator's front-panel framework: a font that a drawing call draws with.
package ej.microui.display;

public interface MicroUIFont {
}
