/*
 * Exposes drawing entry points as public static methods that each forward their arguments,
 * unchanged and in the same order, to one static call on either LLDWPainter or NSystemDisplay. The
 * class keeps no state and does no checking of its own, so null arrays, negative sizes or
 * out-of-range alpha values reach the delegate exactly as given. Only drawDeformedImage,
 * drawPolygon and fillPolygon route to NSystemDisplay; every other method routes to the
 * LLDWPainter method of the same name.
 */
package ej.drawing;

import com.fenreren.microbsp.microui.natives.NSystemDisplay;

/**
 * Native functions used for drawing.
 */
public class DrawingPainterNatives
{
	/**
	 * The faded point, ellipse and circle variants take a single color and no alpha pair, unlike
	 * the faded line and arc below.
	 */
	public static void drawThickFadedPoint(byte[] framebuffer, int x, int y,
			int radius, int color)
	{
		LLDWPainter.drawThickFadedPoint(framebuffer, x, y, radius, color);
	}

	/**
	 * startAlpha and stopAlpha are passed through as given, with no clamping, so any range rule is
	 * the delegate's to enforce.
	 */
	public static void drawThickFadedLine(byte[] framebuffer, int x1, int y1, int x2, int y2, int thickness, int color, int startAlpha, int stopAlpha)
	{
		LLDWPainter.drawThickFadedLine(framebuffer, x1, y1, x2, y2, thickness, color, startAlpha, stopAlpha);
	}

	public static void drawThickFadedCircleArc(byte[] framebuffer, int cx, int cy, int radius, float startAngle, float endAngle, int thickness, int color, int startAlpha, int stopAlpha)
	{
		LLDWPainter.drawThickFadedCircleArc(framebuffer, cx, cy, radius, startAngle, endAngle, thickness, color, startAlpha, stopAlpha);
	}

	public static void drawThickFadedEllipse(byte[] framebuffer, int cx, int cy, int width, int height, int thickness, int color)
	{
		LLDWPainter.drawThickFadedEllipse(framebuffer, cx, cy, width, height, thickness, color);
	}

	public static void drawThickFadedCircle(byte[] framebuffer, int cx, int cy, int radius, int thickness, int color)
	{
		LLDWPainter.drawThickFadedCircle(framebuffer, cx, cy, radius, thickness, color);
	}

	/**
	 * The non-faded thick shapes take no color argument, so none is forwarded; the callee receives
	 * only the framebuffer and geometry.
	 */
	public static void drawThickLine(byte[] framebuffer, int x1, int y1, int x2, int y2, int thickness)
	{
		LLDWPainter.drawThickLine(framebuffer, x1, y1, x2, y2, thickness);
	}

	public static void drawThickCircleArc(byte[] framebuffer, int cx, int cy, int radius, float startAngle, float endAngle, int thickness)
	{
		LLDWPainter.drawThickCircleArc(framebuffer, cx, cy, radius, startAngle, endAngle, thickness);
	}

	public static void drawThickCircle(byte[] framebuffer, int cx, int cy, int radius, int thickness)
	{
		LLDWPainter.drawThickCircle(framebuffer, cx, cy, radius, thickness);
	}

	public static void drawThickEllipse(byte[] framebuffer, int cx, int cy, int width, int height, int thickness)
	{
		LLDWPainter.drawThickEllipse(framebuffer, cx, cy, width, height, thickness);
	}

	/**
	 * Unlike the LLDWPainter forwards, this goes to NSystemDisplay and passes color as a byte
	 * array rather than an int.
	 */
	public static void drawDeformedImage(byte[] framebuffer, byte[] image, int[] deformedVertices, byte[] color)
	{
		NSystemDisplay.drawDeformedImage(framebuffer, image, deformedVertices, color);
	}

	/**
	 * The scaled image variants receive a precomputed cosine and sine pair rather than an angle,
	 * and forward both values untouched.
	 */
	public static void drawScaledImageNearestNeighbor(byte[] framebuffer, byte[] srcRGB,
			int dstRectX, int dstRectY, float cosTheta, float sinTheta, int alpha) {

		LLDWPainter.drawScaledImageNearestNeighbor(framebuffer, srcRGB, dstRectX, dstRectY, cosTheta, sinTheta, alpha);
	}

	public static void drawScaledImageBilinear(byte[] framebuffer, byte[] srcRGB,
			int dstRectX, int dstRectY, float cosTheta, float sinTheta, int alpha) {

		LLDWPainter.drawScaledImageBilinear(framebuffer, srcRGB, dstRectX, dstRectY, cosTheta, sinTheta, alpha);
	}

	public static void drawFlippedImage(byte[] framebuffer, byte[] srcRGB,
			int dstRectX, int dstRectY, int dstWidth, int dstHeight,
			int srcX, int srcY, int srcWidth, int srcHeight) {
		LLDWPainter.drawFlippedImage(framebuffer, srcRGB, dstRectX, dstRectY, dstWidth, dstHeight, srcX, srcY, srcWidth, srcHeight);
	}


	/**
	 * The rotated variants take a single angle plus an explicit destination width and height, in
	 * contrast to the cosTheta and sinTheta pair used by the scaled methods.
	 */
	public static void drawRotatedImageBilinear(byte[] framebuffer, byte[] srcRGB,
			int dstRectX, int dstRectY, int dstWidth, int dstHeight, float angle, int alpha) {
		LLDWPainter.drawRotatedImageBilinear(framebuffer, srcRGB, dstRectX, dstRectY,
				dstWidth, dstHeight, angle, alpha);
	}

	public static void drawRotatedImageNearestNeighbor(byte[] framebuffer, byte[] srcRGB,
			int dstRectX, int dstRectY, int dstWidth, int dstHeight, float angle, int alpha) {
		LLDWPainter.drawRotatedImageNearestNeighbor(framebuffer, srcRGB, dstRectX, dstRectY,
				dstWidth, dstHeight, angle, alpha);
	}

	public static void drawCharWithRotationBilinear(byte[] framebuffer, char character, byte[] srcRGB,
			int dstRectX, int dstRectY, int dstWidth, int dstHeight,
			float angle, int alpha) {
		LLDWPainter.drawCharWithRotationBilinear(framebuffer, character, srcRGB,
				dstRectX, dstRectY, dstWidth, dstHeight, angle, alpha);
	}
	public static void drawCharWithRotationNearestNeighbor(byte[] framebuffer, char character, byte[] srcRGB,
			int dstRectX, int dstRectY, int dstWidth, int dstHeight,
			float angle, int alpha) {
		LLDWPainter.drawCharWithRotationNearestNeighbor(framebuffer, character, srcRGB,
				dstRectX, dstRectY, dstWidth, dstHeight, angle, alpha);
	}

	/**
	 * count is forwarded with data unchanged, so nothing here checks it against data.length.
	 */
	public static void drawScaledStringBilinear(byte[] framebuffer, char[] data, int count,
			byte[] fgRGB, int startX, int startY, float cosTheta, float sinTheta) {

		LLDWPainter.drawScaledStringBilinear(framebuffer, data, count, fgRGB, startX, startY, cosTheta, sinTheta  );
	}

	/**
	 * Ten arguments are forwarded positionally, so any reordering of this signature must be
	 * matched in the delegate call to keep x and startX from being swapped.
	 */
	public static void drawScaledRenderableStringBilinear(byte[] framebuffer, char[] data, int len,
			byte[] fbClut, int x, byte[] fgRGB, int alpha, int startX, float cosTheta, float sinTheta) {

		LLDWPainter.drawScaledRenderableStringBilinear(framebuffer, data, len, fbClut, x, fgRGB, alpha, startX, cosTheta, sinTheta);
	}



	/**
	 * nb is passed alongside vertices without being checked against the array length.
	 */
	public static void drawPolygon(byte[] framebuffer, int []vertices, int nb)
	{
		NSystemDisplay.drawPolygon(framebuffer, vertices, nb);
	}


	/**
	 * Routed to NSystemDisplay like drawPolygon, and takes its fill color as a byte array.
	 */
	public static void fillPolygon(byte[] framebuffer, int []vertices, int nb, byte[] color)
	{
		NSystemDisplay.fillPolygon(framebuffer, vertices, nb, color);
	}

}
