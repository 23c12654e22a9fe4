// Stand-in for the simulator's front-panel framework: its rectangle, with inclusive corners.
package ej.microui.display;

public class Rectangle {

	/**
	 * The empty rectangle.
	 */
	public static final Rectangle NULL_RECTANGLE = new Rectangle(0, 0, -1, -1);

	private final int x1;
	private final int y1;
	private final int x2;
	private final int y2;

	public Rectangle(int x1, int y1, int x2, int y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	public boolean isEmpty() {
		return this.x2 < this.x1 || this.y2 < this.y1;
	}

	public int getX1() {
		return this.x1;
	}

	public int getY1() {
		return this.y1;
	}

	public int getX2() {
		return this.x2;
	}

	public int getY2() {
		return this.y2;
	}

	public int getWidth() {
		return this.x2 - this.x1 + 1;
	}

	public int getHeight() {
		return this.y2 - this.y1 + 1;
	}
}
