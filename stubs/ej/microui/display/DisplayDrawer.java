// Stand-in for the simulator's renderer of the display's format: a renderer is not rebuilt, so these
// methods draw nothing.
package ej.microui.display;

import ej.drawing.LLDWPainter.DrawingCap;
import ej.drawing.LLDWPainter.DrawingFlip;

/**
 * Each drawing method here has an empty body and ignores its context, coordinates, images, fonts
 * and flags, so the back buffer keeps whatever pixels it already held. The front-panel framework's
 * own drawer, by contrast, renders these shapes, images and strings into the display format with
 * the graphics context's color and clip. Only handledFormat returns a value.
 */
public class DisplayDrawer implements UIDrawing {

	@Override
	public MicroUIImageFormat handledFormat() {
		return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_DISPLAY;
	}

	public void writePixel(MicroUIGraphicsContext context, int x, int y) {
	}

	public void drawLine(MicroUIGraphicsContext context, int x, int y, int x2, int y2) {
	}

	public void drawHorizontalLine(MicroUIGraphicsContext context, int x, int y, int x2) {
	}

	public void drawVerticalLine(MicroUIGraphicsContext context, int x, int y, int y2) {
	}

	public void drawRectangle(MicroUIGraphicsContext context, int x1, int y1, int x2, int y2) {
	}

	public void fillRectangle(MicroUIGraphicsContext context, int x1, int y1, int x2, int y2) {
	}

	public void drawRoundedRectangle(MicroUIGraphicsContext context, int x, int y, int width, int height, int arcWidth, int arcHeight) {
	}

	public void fillRoundedRectangle(MicroUIGraphicsContext context, int x, int y, int width, int height, int arcWidth, int arcHeight) {
	}

	public void drawCircleArc(MicroUIGraphicsContext context, int x, int y, int diameter, float startAngle, float arcAngle) {
	}

	public void drawEllipseArc(MicroUIGraphicsContext context, int x, int y, int width, int height, float startAngle, float arcAngle) {
	}

	public void fillCircleArc(MicroUIGraphicsContext context, int x, int y, int diameter, float startAngle, float arcAngle) {
	}

	public void fillEllipseArc(MicroUIGraphicsContext context, int x, int y, int width, int height, float startAngle, float arcAngle) {
	}

	public void drawEllipse(MicroUIGraphicsContext context, int x, int y, int width, int height) {
	}

	public void fillEllipse(MicroUIGraphicsContext context, int x, int y, int width, int height) {
	}

	public void drawCircle(MicroUIGraphicsContext context, int x, int y, int diameter) {
	}

	public void fillCircle(MicroUIGraphicsContext context, int x, int y, int diameter) {
	}

	public void drawImage(MicroUIGraphicsContext context, MicroUIImage img, int srcX, int srcY, int width, int height, int dstX, int dstY, int transparency) {
	}

	public void drawThickFadedPoint(MicroUIGraphicsContext context, int cx, int cy, int thickness, int fade) {
	}

	public void drawThickFadedLine(MicroUIGraphicsContext context, int x1, int y1, int x2, int y2, int thickness, int fader, DrawingCap beginCap, DrawingCap endCap) {
	}

	public void drawThickFadedCircle(MicroUIGraphicsContext context, int cx, int cy, int diameter, int thickness, int fade) {
	}

	public void drawThickFadedCircleArc(MicroUIGraphicsContext context, int cx, int cy, int diameter, float startAngle, float arcAngle, int thickness, int fade, DrawingCap beginCap, DrawingCap endCap) {
	}

	public void drawThickFadedEllipse(MicroUIGraphicsContext context, int x, int y, int width, int height, int thickness, int fade) {
	}

	public void drawThickLine(MicroUIGraphicsContext context, int x0, int y0, int x1, int y1, int thickness) {
	}

	public void drawThickCircle(MicroUIGraphicsContext context, int cx, int cy, int diameter, int thickness) {
	}

	public void drawThickEllipse(MicroUIGraphicsContext context, int cx, int cy, int width, int height, int thickness) {
	}

	public void drawThickCircleArc(MicroUIGraphicsContext context, int cx, int cy, int diameter, float startAngle, float arcAngle, int thickness) {
	}

	public void drawFlippedImage(MicroUIGraphicsContext context, MicroUIImage img, int srcX, int srcY, int width, int height, int dstX, int dstY, DrawingFlip flip, int transparency) {
	}

	public void drawRotatedImageNearestNeighbor(MicroUIGraphicsContext context, MicroUIImage img, int cx, int cy, int dx, int dy, float angle, int transparency) {
	}

	public void drawRotatedImageBilinear(MicroUIGraphicsContext context, MicroUIImage img, int cx, int cy, int dx, int dy, float angle, int transparency) {
	}

	public void drawScaledImageNearestNeighbor(MicroUIGraphicsContext context, MicroUIImage img, int cx, int cy, float sx, float sy, int transparency) {
	}

	public void drawScaledImageBilinear(MicroUIGraphicsContext context, MicroUIImage img, int cx, int cy, float sx, float sy, int transparency) {
	}

	public void drawString(MicroUIGraphicsContext context, char[] text, MicroUIFont font, int x, int y) {
	}

	public void drawRenderableString(MicroUIGraphicsContext context, char[] text, MicroUIFont font, int flags, MicroUIRenderableString renderableString, int x, int y) {
	}

	public void drawChar(MicroUIGraphicsContext context, char chr, MicroUIFont font, int x, int y) {
	}

	public void drawCharWithRotationBilinear(MicroUIGraphicsContext context, char chr, MicroUIFont font, int dx, int dy, int cx, int cy, float scale, int angle) {
	}

	public void drawCharWithRotationNearestNeighbor(MicroUIGraphicsContext context, char chr, MicroUIFont font, int dx, int dy, int cx, int cy, float scale, int angle) {
	}

	public void drawScaledStringBilinear(MicroUIGraphicsContext context, char[] characters, MicroUIFont font, int cx, int cy, float baseFontScale, float scaleFactor) {
	}

	public void drawScaledRenderableStringBilinear(MicroUIGraphicsContext context, char[] text, MicroUIFont font, int flags, MicroUIRenderableString renderableText, int cx, int cy, float defaultFontScale, float textScale) {
	}
}
