// Stand-in for the simulator's display engine: clip helpers.
package com.fenreren.graphics;

public class Clip {

	public static boolean isEmpty(GraphicsContext gc) {
		return GraphicsContext.getClipWidth(gc) <= 0 || GraphicsContext.getClipHeight(gc) <= 0;
	}
}
