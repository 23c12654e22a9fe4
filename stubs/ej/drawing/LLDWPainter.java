// Stand-in for the simulator's drawing library: the caps and flips of its drawing calls.
package ej.drawing;

public class LLDWPainter {

	public enum DrawingCap {
		NONE, ROUNDED
	}

	public enum DrawingFlip {
		FLIP_NONE, FLIP_90, FLIP_180, FLIP_270
	}
}
