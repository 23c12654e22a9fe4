// Stand-in for the simulator's display engine: a graphics context, its colour and its clip.
package com.fenreren.graphics;

import ej.microui.display.MicroUIGraphicsContext;

public class GraphicsContext implements MicroUIGraphicsContext {

	private int color;
	private int clipX;
	private int clipY;
	private int clipWidth;
	private int clipHeight;

	public GraphicsContext(int width, int height) {
		setClip(0, 0, width, height);
	}

	public void setClip(int x, int y, int width, int height) {
		this.clipX = x;
		this.clipY = y;
		this.clipWidth = width;
		this.clipHeight = height;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public static int getClipX(GraphicsContext gc) {
		return gc.clipX;
	}

	public static int getClipY(GraphicsContext gc) {
		return gc.clipY;
	}

	public static int getClipWidth(GraphicsContext gc) {
		return gc.clipWidth;
	}

	public static int getClipHeight(GraphicsContext gc) {
		return gc.clipHeight;
	}

	@Override
	public int getMicroUIColor() {
		return this.color;
	}

	@Override
	public int getClipX1() {
		return this.clipX;
	}

	@Override
	public int getClipY1() {
		return this.clipY;
	}

	@Override
	public int getClipX2() {
		return this.clipX + this.clipWidth - 1;
	}

	@Override
	public int getClipY2() {
		return this.clipY + this.clipHeight - 1;
	}
}
