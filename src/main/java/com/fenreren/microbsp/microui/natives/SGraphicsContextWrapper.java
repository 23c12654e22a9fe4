package com.fenreren.microbsp.microui.natives;

import bosStackA.bosStackB.s;

import com.fenreren.bosStackB.e;
import com.fenreren.bosStackB.h;
import com.fenreren.bosStackB.n;
import com.fenreren.bosStackB.o;

import ej.microui.display.LLUIDisplay;
import ej.microui.display.LLUIPainter;
import ej.microui.display.LLUIPainter.MicroUIImage;

/**
 * Wrapper for Graphics Context.
 */
public class SGraphicsContextWrapper extends SImageMetadataWrapper implements LLUIPainter.MicroUIGraphicsContext {

	/**
	 * The parent maps the buffer first, so the context read below is the one built from this
	 * buffer, and preDraw sees it before the caller draws.
	 */
	@Override
	public n map(byte[] externalBuffer) {
		super.map(externalBuffer);
		n context = getSGraphicsContext();
		NSystemDisplay.getDisplaySystem().preDraw(context);
		return context;
	}
	
	// **
	// ** Methods dedicated to metadata
	// **
	
	@Override
	o createMetadata(s metadataAddress) {
		return e.getSGraphicsContext(metadataAddress);
	}
	
	/**
	 * Just for clarity purpose
	 */
	public n getSGraphicsContext() {
		// The cast holds because createMetadata is overridden here to build the metadata with
		// e.getSGraphicsContext.
		return (n) getSImageMetadata();
	}
	
	// **
	// ** Methods dedicated to operations on SGraphicsContext instances
	// ** They are accessed through LLUIPainter interface
	// **
	
	@Override
	public int getMicroUIColor() {
		return n.a(getSGraphicsContext());
	}
	
	@Override
	public int getRenderingColor() {
		// The stored MicroUI ARGB color is converted by the display into the value actually
		// written to pixels.
		return LLUIDisplay.Instance.convertARGBColorToColorToDraw(getMicroUIColor());
	}

	@Override
	public int getClipX1() {
		return n.d(getSGraphicsContext());
	}
	
	@Override
	public int getClipX2() {
		return n.e(getSGraphicsContext());
	}

	@Override
	public int getClipY1() {
		return n.f(getSGraphicsContext());
	}
	
	@Override
	public int getClipY2() {
		return n.g(getSGraphicsContext());
	}
	
	@Override
	public void configureClip(boolean enable) {
		h.a(getSGraphicsContext(), enable);
	}
	
	@Override
	public boolean isClipEnabled() {
		return h.a(getSGraphicsContext());
	}
	
	@Override
	public boolean isRegionInClip(int x, int y, int width, int height) {
		// Width and height become inclusive ends, so x=10 and width=5 test columns 10 to 14
		// against the clip.
		if (isRangeInside(getClipX1(), getClipX2(), x, x + width - 1)
				&& isRangeInside(getClipY1(), getClipY2(), y, y + height - 1)) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isRectangleInClip(int x1, int y1, int x2, int y2) {
		if (isRangeInside(getClipX1(), getClipX2(), x1, x2)
				&& isRangeInside(getClipY1(), getClipY2(), y1, y2)) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isHorizontalLineInClip(int x1, int x2, int y) {
		if (isRangeInside(getClipX1(), getClipX2(), x1, x2)
				&& isValueInside(getClipY1(), getClipY2(), y)) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isVerticalLineInClip(int x, int y1, int y2) {
		if (isValueInside(getClipX1(), getClipX2(), x)
				&& isRangeInside(getClipY1(), getClipY2(), y1, y2)) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isPointInClip(int x, int y) {
		if (isValueInside(getClipX1(), getClipX2(), x)
				&& isValueInside(getClipY1(), getClipY2(), y)) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean regionsOverlap(MicroUIImage img, int x, int y, int w, int h,
				int x2, int y2) {
		// Same image ?
		if (!img.getImage().equals(getImage())) {
			return false;
		}
		
		// Same y region and overlapping ?
		if (y2 > y && y2 < y + h) {
			return true;
		}
		if (y2 == y && x2 > x && x2 < x + w) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public int getEllipsisWidth() {
		return h.b(getSGraphicsContext());
	}
	
	@Override
	public boolean requestDrawing() {
		// Waits for the display flush before drawing, then returns false if the graphics context
		// is closed.
		NSystemDisplay.getDisplaySystem().waitFlush();
		return !isClosed();
	}
	
	@Override
	public boolean setDrawingLimits(int x1, int y1, int x2, int y2) {
		// Only the LCD can have its flush limits set
		if (isLCD() && DisplaySystemWrapper.getDisplaySystem().checkBoundAndSetFlushLimits(getSGraphicsContext(), y1, y2, 0, n.d((o) getSGraphicsContext()) - 1)) {
			return true;
		}

		return false;
	}
	
	/**
	* Check if a range is included in a range
	* @param x_min The minimum of the first range
	* @param x_max The maximum of the first range
	* @param y_min The minimum of the second range
	* @param y_max The maximum of the second range
	* @return true if [y_min - y_max] is included in [x_min - x_max]
	*/
	private static boolean isRangeInside(int x_min, int x_max, int y_min, int y_max) {
		// Both ranges are inclusive, and y_min is not checked against y_max.
		if (y_min >= x_min && y_max <= x_max) {
			return true;
		}
		return false;
	}
	
	/**
	 * Check if a value is included in a range
	 * @param x_min The minimum of the range
	 * @param x_max The maximum of the range
	 * @param y The value to check
	 * @return true if x_min <= y <= x_max
	 */
	private static boolean isValueInside(int x_min, int x_max, int y) {
		if (y >= x_min && y <= x_max) {
			return true;
		}
		return false;
	}
}
