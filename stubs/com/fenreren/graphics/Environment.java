// Stand-in for the simulator's display engine: the environment that a display is initialized with.
package com.fenreren.graphics;

public class Environment {

	private final int pixelFormat;
	private final int pixelLayout;

	public Environment(int pixelFormat, int pixelLayout) {
		this.pixelFormat = pixelFormat;
		this.pixelLayout = pixelLayout;
	}

	public static int getPixelFormat(Environment env) {
		return env.pixelFormat;
	}

	public static int getPixelLayout(Environment env) {
		return env.pixelLayout;
	}
}
