/*
 * Records each MicroUI drawing operation, clip change and event between two display flushes as a
 * tree of nodes under a whole-display root. On each flush it writes that tree as an indented text
 * log plus a PNG snapshot of the displayed image, then resets the tree. As a DisplayDrawer
 * registered with LLUIDisplay, each drawing override first appends a leaf under the current node,
 * with an estimated pixel area for fills and images, and then calls the superclass so the drawing
 * still happens. recordClip and recordEvent move the current node, choosing a parent through
 * FlushNode's getParentForRegion or getParentForEvent, so later operations nest under it. Output
 * goes to a flush folder under the visualizer directory, next to an HTML page copied from the
 * classpath and a conf.js file that carries the number of flushes written.
 */
package com.fenreren.bosStackB.bosStackD;

import com.fenreren.microbsp.microui.event.Event;
import com.fenreren.microbsp.microui.event.Event.EventType;
import com.fenreren.microbsp.microui.event.EventListener;

import ej.drawing.LLDWPainter.DrawingCap;
import ej.drawing.LLDWPainter.DrawingFlip;
import ej.fp.Image;
import ej.microui.display.DisplayDrawer;
import ej.microui.display.LLUIDisplay;
import ej.microui.display.LLUIDisplayImpl;
import ej.microui.display.MicroUIFont;
import ej.microui.display.MicroUIGraphicsContext;
import ej.microui.display.MicroUIImage;
import ej.microui.display.MicroUIRenderableString;
import ej.microui.display.Rectangle;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Instance state is one tree reused across flushes: rootNode stays fixed, its children are cleared
 * after each flush, and currentNode marks where the next record is attached.
 */
public class FlushVisualizer extends DisplayDrawer implements EventListener {

	/**
	 * System property name to configure the maximum threshold of area drawn.
	 */
	private static final String MAX_AREA_DRAWN_KEY = "ej.fp.display.flushVisualizer.maximumAreaDrawn";

	/**
	 * Default value of the maximum threshold of area drawn.
	 */
	private static final long DEFAULT_MAX_AREA_DRAWN = 200;

	/**
	 * Source of the back buffer size at construction and of the displayed image captured at each
	 * flush.
	 */
	final LLUIDisplayImpl display;
	/**
	 * The flush folder under the visualizer directory; holds conf.js and one flush-N.txt and
	 * flush-N.png pair per flush.
	 */
	private final File outputDir;
	/**
	 * Covers the whole back buffer and lives as long as the visualizer; reset clears its children
	 * and drawn area instead of replacing it.
	 */
	private final FlushNode rootNode;
	/**
	 * Threshold in percent, compared with the drawn-area percentage of each node that has
	 * children; the default of 200 lets a node be covered twice over before a warning is printed.
	 */
	private final long maxAreaDrawn;

	/**
	 * Insertion point for recorded operations; it is rootNode after reset and moves down on start
	 * events and clips, and back to a parent on other events.
	 */
	private FlushNode currentNode;
	/**
	 * Counts completed flushes, so files are numbered from flush-1; it is also the value written
	 * to conf.js.
	 */
	private int flushCount;
	/**
	 * Per-flush counter shared by clip labels and region start-event labels, so both draw from one
	 * sequence such as Clip #1 then Foo #2.
	 */
	private int eventCount;

	/**
	 * Constructs a flush visualizer.
	 *
	 * @param display
	 *            the display
	 */
	public FlushVisualizer(LLUIDisplayImpl display) {
		this.display = display;
		// Long.getLong returns the default when the property is missing or is not a valid long.
		maxAreaDrawn = Long.getLong(MAX_AREA_DRAWN_KEY, DEFAULT_MAX_AREA_DRAWN);
		Image backBuffer = display.getCurrentBackBuffer();
		// The root rectangle takes corner coordinates rather than a size, so a 320x240 back buffer
		// gives corners (0,0) and (319,239).
		rootNode = createNode("Display", null, new Rectangle(0, 0, backBuffer.getWidth() - 1, backBuffer.getHeight() - 1));

		File visualizerDir = FlushVisualizer.getVisualizerDir().toFile();
		outputDir = new File(visualizerDir, "flush");
		// mkdirs also creates the parent visualizer directory, where copyTemplate writes the HTML;
		// if the folder cannot be made, writeConfig fails next with an IllegalStateException.
		outputDir.mkdirs();
		// Writes conf.js with a total of zero before any flush has happened.
		writeConfig();
		copyTemplate();
		LLUIDisplay.Instance.registerUIDrawer(this);
		// reset has to run before any record call, because it is what first sets currentNode to
		// rootNode; until then currentNode is null.
		reset();
	}

	/**
	 * Gets the directory where the HTML, the records, and the snapshots are stored.
	 *
	 * @return the directory
	 */
	public static Path getVisualizerDir() {
		// Read from the application.output.dir system property on every call, so a later change of
		// the property moves the directory; nothing is created here.
		return Paths.get(System.getProperty("application.output.dir"), "MicroUIFlushVisualizer");
	}

	/**
	 * Gets the path of the visualizer HTML file.
	 *
	 * @return the path
	 */
	public static Path getHtmlPath() {
		// The HTML sits beside the flush folder, not inside it.
		return getVisualizerDir().resolve("MicroUIFlushVisualizer.html");
	}

	/**
	 * Opens the visualizer in a new thread.
	 */
	public void openVisualizer() {
		// Returns at once; the opening work runs on the VisualizerOpener thread, which is handed
		// this instance.
		new VisualizerOpener(this).start();
	}

	/**
	 * Records the given clip.
	 *
	 * @param clip
	 *            the clip
	 */
	public synchronized void recordClip(Rectangle clip) {
		++eventCount;
		// getParentForRegion picks, starting from the current node, where the clip belongs; the
		// clip then becomes the current node, so following operations nest under it until another
		// clip or event moves the pointer.
		FlushNode currentParent = currentNode.getParentForRegion(clip);
		FlushNode clipNode = createNode("Clip #" + eventCount, currentParent, clip);
		currentParent.addChild(clipNode);
		this.currentNode = clipNode;
	}

	@Override
	public synchronized void recordEvent(Event event) {
		// Only a START event with a non-empty region becomes a numbered node placed by region; a
		// START event without a region is placed by event and keeps its plain name.
		if (!event.region.isEmpty() && EventType.START == event.type) {
			// the start event covers a region
			FlushNode currentParent = this.currentNode.getParentForRegion(event.region);
			FlushEventNode record = new FlushEventNode(numberedName(event.name), event, currentParent);
			currentParent.addChild(record);
			this.currentNode = record;
		} else {
			// This branch covers START events with an empty region and every non-START event.
			FlushNode currentParent = this.currentNode.getParentForEvent(event);
			if (EventType.START == event.type) {
				// the event is a start event
				FlushEventNode record = new FlushEventNode(event.name, event, currentParent);
				currentParent.addChild(record);
				this.currentNode = record;
			} else {
				// any other event is recorded as a leaf of the parent
				currentParent.addChild(new FlushNode(event.name, event.desc, currentParent, 0));
				this.currentNode = currentParent;
			}
		}
	}

	private static FlushNode createNode(String label, FlushNode parent, Rectangle region) {
		// The description is the rectangle's top-left point followed by the width and height the
		// Rectangle reports.
		return new FlushNode(label, FlushVisualizer.describeRectangle(region), parent, region);
	}

	private String numberedName(String str) {
		// Pre-increments, so the first numbered name in a flush ends in #1.
		++eventCount;
		return str + " #" + eventCount;
	}

	/**
	 * Writes the recorded operations and a snapshot of the displayed image, then resets for the next flush.
	 */
	final synchronized void flush() {
		// The snapshot is taken before anything is written or reset.
		Image displayedImage = display.getDisplayedImage();
		++flushCount;
		StringBuilder sb = new StringBuilder();
		// The text is built from the whole tree first because reset at the end clears it.
		writeNode(rootNode, sb, "", "  ");

		String name = "flush-" + flushCount;
		writeImage(displayedImage, name);
		writeLogFile(sb, name);
		// conf.js is rewritten only after the PNG and the text log, so if either write throws, the
		// total in conf.js still holds the previous flush count.
		writeConfig();
		// Reset also zeroes eventCount, so numbering restarts in every flush.
		reset();
	}

	/**
	 * Writes one node line and then its children depth-first; parentPrefix gains one "  |" per
	 * level, and linePrefix is two spaces for the root and "_ " below it. A node with children is
	 * preceded by a separator line and, if it drew anything, followed by a drawn-percentage line
	 * that may print a console warning. For a root child named Clip #1 the line starts "  |_ Clip
	 * #1".
	 */
	private void writeNode(FlushNode node, StringBuilder sb, String parentPrefix, String linePrefix) {
		// Get children of the node
		List<FlushNode> children = node.getChildren();

		// Separate nodes that have children with an extra line
		if (!children.isEmpty()) {
			// The separator repeats the parent prefix so the vertical bars of the tree continue
			// across it.
			sb.append(parentPrefix);
			sb.append("\n");
		}

		// Print node
		sb.append(parentPrefix);
		sb.append(linePrefix);
		sb.append(node.getName());

		sb.append(" ");
		sb.append(node.getDescription());

		// The root has no parent, so it never gets a percentage.
		if (node.getParent() != null) {
			// A node with children is measured by its own area and a leaf by the area it drew,
			// both as a share of the parent's area; a zero area, as recorded by outline and text
			// operations, gets no bracket.
			long area = !children.isEmpty() ? node.getArea() : node.getDrawnArea();
			if (0 < area) {
				appendPercentage(area, node.getParent(), "", sb);
			}
		}

		sb.append("\n");

		// Indent the children
		String prefix = parentPrefix + "  |";

		for (FlushNode ch : children) {
			writeNode(ch, sb, prefix, "_ ");
		}

		if (!children.isEmpty()) {
			// For example, a drawn area of 20000 against an own area of 10000 prints [200% drawn
			// of ...], which equals the default threshold and so gives no warning; only values
			// above it warn.
			if (node.getDrawnArea() > 0) {
				sb.append(parentPrefix);
				sb.append(" ");
				long areaDrawn = appendPercentage(node.getDrawnArea(), node,"drawn ",sb);

				sb.append("\n");

				// The warning goes to standard output and does not stop the flush.
				if (areaDrawn > maxAreaDrawn) {
					System.out.print("Warning: Area of ");
					System.out.print(node.getName());
					System.out.print(" drawn ");
					System.out.print(areaDrawn);
					System.out.print("% during flush ");
					System.out.print(flushCount);
					System.out.println();
				}
			}
		}
	}

	private long appendPercentage(long value, FlushNode node, String prefix, StringBuilder sb) {
		// Returns the integer percentage it appended so the caller can compare it with the
		// threshold; the text reads like " [25% of Display]", or " [200% drawn of Clip #1]" with
		// the "drawn " prefix.
		long p = percentage(value, node.getArea());
		sb.append(" [");
		sb.append(p) ;
		sb.append("% ");
		sb.append(prefix);
		sb.append("of ");
		sb.append(node.getName());
		sb.append("]");

		return p;
	}

	/**
	 * Clears the recorded operations for a next flush.
	 */
	private void reset() {
		eventCount = 0;
		// Clears the root's child list in place, dropping the whole recorded tree.
		rootNode.getChildren().clear();
		// Adding the negated current value brings the root's drawn area back to zero.
		rootNode.addDrawnArea(-rootNode.getDrawnArea());
		currentNode = rootNode;
	}

	private void writeLogFile(StringBuilder sb, String name) {
		File logFile = new File(outputDir, name+".txt");
		// PrintStream reports no I/O errors from print, so only failure to open the file becomes
		// an IllegalStateException.
		try (PrintStream out = new PrintStream(new FileOutputStream(logFile))) {
			out.print(sb.toString());
		} catch (FileNotFoundException e) {
			throw new IllegalStateException(
					"Unable to write drawing operations to log file: " + logFile, e);
		}
	}

	private void copyTemplate() {
		// The template is read from the classpath and copied over any existing HTML each time a
		// visualizer is constructed.
		try(InputStream stream = getClass().getClassLoader().getResourceAsStream("ej/fp/widget/MicroUIFlushVisualizerTemplate.html")) {
			Files.copy(stream, getHtmlPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new IllegalStateException("Unable to write MicroUIFlushVisualizer HTML.", e);
		}
	}

	private void writeImage(Image img, String name) {
		File image = new File(outputDir, name + ".png");
		try {
			// The raw image is cast to BufferedImage before ImageIO writes it as PNG, next to the
			// text log of the same name.
			ImageIO.write((BufferedImage) img.getRAWImage(), "png", image);
		} catch (IOException e) {
			throw new IllegalStateException(
					"Unable to image " + name + image, e);
		}
	}

	private void writeConfig() {
		try (PrintStream out = new PrintStream(new FileOutputStream(new File(outputDir, "conf.js")))) {
			// Writes a one-line script defining init(), which sets window.total to the number of
			// flushes written so far, for example 3 after the third flush.
			out.print("function init() { window.total = " + flushCount + "; }");
		} catch (FileNotFoundException e) {
			throw new IllegalStateException("Unable to write conf.js", e);
		}
	}

	private long percentage(long area, long total) {
		// Integer division truncates, so 3333 of 10000 gives 33; multiplying by 100 first keeps
		// small shares from dropping to zero.
		return 100 * area / total;
	}

	//
	// DisplayDrawer methods
	//

	@Override
	public void writePixel(MicroUIGraphicsContext context, int x, int y) {
		// Each override records first and calls the superclass second, so the node exists under
		// the current node before the pixels change; pixel, outline, line and text calls record a
		// zero area.
		recordOperation("writePixel", describePoint(x, y)
				+ describeContext(context));
		super.writePixel(context, x, y);
	}

	@Override
	public void drawLine(MicroUIGraphicsContext context, int x, int y, int x2, int y2) {
		recordOperation(
				"drawLine",
				describePoint(x, y) + " to" + describeSpacedPoint(x2, y2)
				+ describeContext(context));
		super.drawLine(context, x, y, x2, y2);
	}

	@Override
	public void drawHorizontalLine(MicroUIGraphicsContext context, int x, int y, int x2) {
		recordOperation(
				"drawHorizontalLine",
				describePoint(x, y) + " to"
				+ describeSpacedPoint(x2, y) + describeContext(context));
		super.drawHorizontalLine(context, x, y, x2);
	}

	@Override
	public void drawVerticalLine(MicroUIGraphicsContext context, int x, int y, int y2) {
		recordOperation(
				"drawVerticalLine",
				describePoint(x, y)
				+ " to" + describeSpacedPoint(x, y2) + describeContext(context));
		super.drawVerticalLine(context, x, y, y2);
	}

	@Override
	public void drawRectangle(MicroUIGraphicsContext context, int x1, int y1, int x2, int y2) {
		recordOperation(
				"drawRectangle",
				describeBounds(x1, y1, x2, y2) + describeContext(context));
		super.drawRectangle(context, x1, y1, x2, y2);
	}

	@Override
	public void fillRectangle(MicroUIGraphicsContext context, int x1, int y1, int x2, int y2) {
		// The area is the part of the inclusive rectangle that lies inside the context's clip, for
		// example (10,10)-(29,19) under clip (0,0)-(19,239) gives 10x10 = 100.
		int draw = clippedArea(context, x1, y1, x2, y2);
		recordOperationWithArea(
				"fillRectangle",
				describeBounds(x1, y1, x2, y2) + describeContext(context),
				draw);

		super.fillRectangle(context, x1, y1, x2, y2);
	}

	@Override
	public void drawRoundedRectangle(MicroUIGraphicsContext context, int x, int y, int width, int height, int arcWidth,
			int arcHeight) {
		recordOperation(
				"drawRoundedRectangle",
				describeBox(x, y, width, height)
				+ " arcWidth=" + arcWidth
				+ " arcHeight=" + arcHeight
				+ describeContext(context));

		super.drawRoundedRectangle(context, x, y, width, height, arcWidth, arcHeight);
	}

	@Override
	public void fillRoundedRectangle(MicroUIGraphicsContext context, int x, int y, int width, int height, int arcWidth,
			int arcHeight) {
		// Width and height are turned into inclusive corners with minus one, matching what
		// clippedArea expects; the rounded corners are not subtracted.
		int draw = clippedArea(context, x, y, x + width - 1, y + height - 1);
		recordOperationWithArea(
				"fillRoundedRectangle",
				describeBox(x, y, width, height)
				+ " arcWidth=" + arcWidth
				+ " arcHeight=" + arcHeight
				+ describeContext(context),
				draw);

		super.fillRoundedRectangle(context, x, y, width, height, arcWidth, arcHeight);
	}

	@Override
	public void drawCircleArc(MicroUIGraphicsContext context, int x, int y, int diameter, float startAngle,
			float arcAngle) {
		recordOperation(
				"drawCircleArc",
				describePoint(x, y) + describeSpacedDiameterArc(diameter, startAngle, arcAngle) + describeContext(context));

		super.drawCircleArc(context, x, y, diameter, startAngle, arcAngle);
	}

	@Override
	public void drawEllipseArc(MicroUIGraphicsContext context, int x, int y, int width, int height, float startAngle,
			float arcAngle) {
		recordOperation(
				"drawEllipseArc",
				describeBox(x, y, width, height) + describeSpacedAngles(startAngle, arcAngle) + describeContext(context));

		super.drawEllipseArc(context, x, y, width, height, startAngle, arcAngle);
	}

	@Override
	public void fillCircleArc(MicroUIGraphicsContext context, int x, int y, int diameter, float startAngle, float arcAngle) {
		int radius = diameter / 2;
		// The box spans x-radius to x+radius inclusive, so diameter 10 gives 11x11 = 121 pixels
		// before clipping, then 95 for the circle share and 23 for a 90 degree arc.
		int draw = clippedArcArea(context, x - radius, y - radius, x + radius, y + radius, arcAngle);
		recordOperationWithArea(
				"fillCircleArc", describePoint(x, y) + describeSpacedDiameterArc(diameter, startAngle, arcAngle) + describeContext(context),
				draw);
		super.fillCircleArc(context, x, y, diameter, startAngle, arcAngle);
	}

	@Override
	public void fillEllipseArc(MicroUIGraphicsContext context, int x, int y, int width, int height, float startAngle,
			float arcAngle) {
		// Here the box runs from x to x+width inclusive, and the ellipse share is then scaled by
		// arcAngle/360.
		int draw = clippedArcArea(context, x, y, x + width, y + height, arcAngle);
		recordOperationWithArea(
				"fillEllipseArc",
				describeBox(x, y, width, height) + describeSpacedAngles(startAngle, arcAngle)
						+ describeContext(context),
				draw);
		super.fillEllipseArc(context, x, y, width, height, startAngle, arcAngle);
	}

	@Override
	public void drawEllipse(MicroUIGraphicsContext context, int x, int y, int width, int height) {
		recordOperation(
				"drawEllipse",
				describeBox(x, y, width, height) + describeContext(context));
		super.drawEllipse(context, x, y, width, height);
	}

	@Override
	public void fillEllipse(MicroUIGraphicsContext context, int x, int y, int width, int height) {
		// The box x..x+width inclusive is reduced by pi/4, so width and height 19 give a 20x20 box
		// of 400 pixels, recorded as 314.
		int draw = clippedCircleArea(context, x, y, x + width, y + height);
		recordOperationWithArea(
				"fillEllipse",
				describeBox(x, y, width, height) + describeContext(context),
				draw);

		super.fillEllipse(context, x, y, width, height);
	}

	@Override
	public void drawCircle(MicroUIGraphicsContext context, int x, int y, int diameter) {
		recordOperation(
				"drawCircle",
				describePoint(x, y) + " diameter=" + diameter
				+ describeContext(context));
		super.drawCircle(context, x, y, diameter);
	}

	@Override
	public void fillCircle(MicroUIGraphicsContext context, int x, int y, int diameter) {
		int radius = diameter / 2;
		int draw = clippedCircleArea(context, x - radius, y - radius, x + radius,
				y + radius);

		recordOperationWithArea(
				"fillCircle",
				describePoint(x, y) + " diameter=" + diameter
				+ describeContext(context),
				draw);
		super.fillCircle(context, x, y, diameter);
	}

	@Override
	public void drawImage(MicroUIGraphicsContext context, MicroUIImage img, int srcX, int srcY, int width, int height,
			int dstX, int dstY, int transparency) {

		// Only the destination rectangle is clipped; the source offset plays no part in the area.
		int draw = clippedArea(context, dstX, dstY, dstX + width - 1, dstY + height - 1);
		recordOperationWithArea(
				"drawImage",
				describeBox(srcX, srcY, width, height) + " at"
				+ describeSpacedPoint(dstX, dstY) + " alpha=" + transparency
				+ describeContext(context), draw);
		super.drawImage(context, img, srcX, srcY, width, height, dstX, dstY, transparency);
	}

	@Override
	public void drawThickFadedPoint(MicroUIGraphicsContext context, int cx, int cy, int thickness, int fade) {
		int radius = thickness / 2;
		int draw = clippedCircleArea(context, cx - radius, cy - radius, cx + radius,
				cy + radius);

		recordOperationWithArea(
				"drawThickFadedPoint",
				describePoint(cx, cy) + " thickness=" + thickness
				+ describeContext(context), draw);
		super.drawThickFadedPoint(context, cx, cy, thickness, fade);
	}

	@Override
	public void drawThickFadedLine(MicroUIGraphicsContext context, int x1, int y1, int x2, int y2, int thickness, int fader,
			DrawingCap beginCap, DrawingCap endCap) {
		recordOperation(
				"drawThickFadedLine",
				describePoint(x1, y1) + " to" + describeSpacedPoint(x2, y2)
				+ describeContext(context));
		super.drawThickFadedLine(context, x1, y1, x2, y2, thickness, fader, beginCap, endCap);
	}

	@Override
	public void drawThickFadedCircle(MicroUIGraphicsContext context, int cx, int cy, int diameter, int thickness,
			int fade) {
		recordOperation(
				"drawThickFadedCircle",
				describePoint(cx, cy) + " diameter=" + diameter
				+ describeContext(context));
		super.drawThickFadedCircle(context, cx, cy, diameter, thickness, fade);
	}

	@Override
	public void drawThickFadedCircleArc(MicroUIGraphicsContext context, int cx, int cy, int diameter, float startAngle,
			float arcAngle, int thickness, int fade, DrawingCap beginCap, DrawingCap endCap) {
		recordOperation(
				"drawThickFadedCircleArc",
				describePoint(cx, cy) + describeSpacedDiameterArc(diameter, startAngle, arcAngle)
				+ describeContext(context));
		super.drawThickFadedCircleArc(context, cx, cy, diameter, startAngle, arcAngle, thickness, fade, beginCap, endCap);
	}

	@Override
	public void drawThickFadedEllipse(MicroUIGraphicsContext context, int x, int y, int width, int height,
			int thickness, int fade) {
		recordOperation(
				"drawThickFadedEllipse",
				describeBox(x, y, width, height) + describeContext(context));
		super.drawThickFadedEllipse(context, x, y, width, height, thickness, fade);
	}

	@Override
	public void drawThickLine(MicroUIGraphicsContext context, int x0, int y0, int x1, int y1, int thickness) {
		recordOperation(
				"drawThickLine",
				describePoint(x0, y0) + " to"
				+ describeSpacedPoint(x1, y1) + describeContext(context));
		super.drawThickLine(context, x0, y0, x1, y1, thickness);
	}

	@Override
	public void drawThickCircle(MicroUIGraphicsContext context, int cx, int cy, int diameter, int thickness) {
		recordOperation(
				"drawThickCircle",
				describePoint(cx, cy) + " diameter=" + diameter
				+ describeContext(context));
		super.drawThickCircle(context, cx, cy, diameter, thickness);
	}

	@Override
	public void drawThickEllipse(MicroUIGraphicsContext context, int cx, int cy, int width, int height, int thickness) {
		recordOperation(
				"drawThickEllipse",
				describeBox(cx, cy, width, height) + describeContext(context));
		super.drawThickEllipse(context, cx, cy, width, height, thickness);
	}

	@Override
	public void drawThickCircleArc(MicroUIGraphicsContext context, int cx, int cy, int diameter, float startAngle,
			float arcAngle, int thickness) {
		recordOperation(
				"drawThickCircleArc",
				describePoint(cx, cy) + describeSpacedDiameterArc(diameter, startAngle, arcAngle)
				+ describeContext(context));
		super.drawThickCircleArc(context, cx, cy, diameter, startAngle, arcAngle, thickness);
	}

	@Override
	public void drawFlippedImage(MicroUIGraphicsContext context, MicroUIImage img, int srcX, int srcY, int width,
			int height, int dstX, int dstY, DrawingFlip flip, int transparency) {
		// The area is width times height with no clipping, so parts outside the clip still count.
		recordOperationWithArea(
				"drawFlippedImage",
				describeBox(srcX, srcY, width, height) + " at" + describeSpacedPoint(dstX, dstY)
				+ " alpha=" + transparency + describeContext(context),
				width * height);
		super.drawFlippedImage(context, img, srcX, srcY, width, height, dstX, dstY, flip, transparency);
	}

	@Override
	public void drawRotatedImageNearestNeighbor(MicroUIGraphicsContext context, MicroUIImage img, int cx, int cy, int dx,
			int dy, float angle, int transparency) {
		// Rotation is ignored: the area is the full image size, unclipped, whatever the angle.
		int area = img.getWidth() * img.getHeight();
		recordOperationWithArea(
				"drawRotatedImageNearestNeighbor",
				describeBox(0, 0, img.getWidth(), img.getHeight()) + " at" + describeSpacedPoint(cx, cy)
				+ describeSpacedArc(dx, dy, (int) angle) + " alpha=" + transparency + describeContext(context),
				area);
		super.drawRotatedImageNearestNeighbor(context, img, cx, cy, dx, dy, angle, transparency);
	}

	@Override
	public void drawRotatedImageBilinear(MicroUIGraphicsContext context, MicroUIImage img, int cx, int cy, int dx, int dy,
			float angle, int transparency) {
		// Same full-image, unclipped area as the nearest-neighbour rotation above.
		int area = img.getWidth() * img.getHeight();
		recordOperationWithArea(
				"drawRotatedImageBilinear",
				describeBox(0, 0, img.getWidth(), img.getHeight()) + " at" + describeSpacedPoint(cx, cy)
				+ describeSpacedArc(dx, dy, (int) angle) + " alpha=" + transparency +
				describeContext(context),
				area);
		super.drawRotatedImageBilinear(context, img, cx, cy, dx, dy, angle, transparency);
	}

	@Override
	public void drawScaledImageNearestNeighbor(MicroUIGraphicsContext context, MicroUIImage img, int cx, int cy, float sx,
			float sy, int transparency) {
		// Scaled sizes are truncated to int and the box runs from cx to cx plus the scaled width
		// inclusive, so a 10-pixel-wide image at sx 1.5 spans 16 columns.
		int draw = clippedArea(context, cx, cy, cx + (int) (img.getWidth() * sx), cy
				+ (int) (img.getHeight() * sy));
		recordOperationWithArea(
				"drawScaledImageNearestNeighbor",
				describeBox(0, 0, (int) (img.getWidth() * sx), (int) (img.getHeight() * sy)) + " at"
				+ describeSpacedPoint(cx, cy) + " alpha=" + transparency
				+ describeContext(context),
				draw);
		super.drawScaledImageNearestNeighbor(context, img, cx, cy, sx, sy, transparency);
	}

	@Override
	public void drawScaledImageBilinear(MicroUIGraphicsContext context, MicroUIImage img, int cx, int cy, float sx, float sy,
			int transparency) {
		// Same clipped estimate as the nearest-neighbour scaling above.
		int draw = clippedArea(context, cx, cy, cx + (int) (img.getWidth() * sx), cy
				+ (int) (img.getHeight() * sy));
		recordOperationWithArea(
				"drawScaledImageBilinear",
				describeBox(0, 0, (int) (img.getWidth() * sx),
						(int) (img.getHeight() * sy)) + " at" + describeSpacedPoint(cx, cy)
				+ " alpha=" + transparency + describeContext(context),
				draw);
		super.drawScaledImageBilinear(context, img, cx, cy, sx, sy, transparency);
	}

	@Override
	public void drawString(MicroUIGraphicsContext context, char[] text, MicroUIFont font, int x, int y) {
		// The text goes between single quotes as given, with no escaping, so a quote inside it
		// appears unchanged.
		recordOperation(
				"drawString",
				" '" + new String(text) + "' at" + describeSpacedPoint(x, y)
				+ describeContext(context));
		super.drawString(context, text, font, x, y);
	}

	@Override
	public void drawRenderableString(MicroUIGraphicsContext context, char[] text, MicroUIFont font, int flags,
			MicroUIRenderableString renderableString, int x, int y) {
		recordOperation(
				"drawRenderableString",
				" '" + new String(text) + "' at"
				+ describeSpacedPoint(x, y) + describeContext(context));
		super.drawRenderableString(context, text, font, flags, renderableString, x, y);
	}

	@Override
	public void drawChar(MicroUIGraphicsContext context, char chr, MicroUIFont font, int x, int y) {
		recordOperation(
				"drawChar",
				" '" + chr + "' at" + describeSpacedPoint(x, y)
				+ describeContext(context));
		super.drawChar(context, chr, font, x, y);
	}

	@Override
	public void drawCharWithRotationBilinear(MicroUIGraphicsContext context, char chr, MicroUIFont font, int dx, int dy,
			int cx, int cy, float scale, int angle) {
		// The rotation centre and angle are logged but not the scale.
		recordOperation(
				"drawCharWithRotationBilinear",
				" '" + chr + "' at" + describeSpacedPoint(dx, dy)
				+ describeSpacedArc(cx, cy, angle) + describeContext(context));
		super.drawCharWithRotationBilinear(context, chr, font, dx, dy, cx, cy, scale, angle);
	}

	@Override
	public void drawCharWithRotationNearestNeighbor(MicroUIGraphicsContext context, char chr, MicroUIFont font, int dx,
			int dy, int cx, int cy, float scale, int angle) {
		recordOperation(
				"drawCharWithRotationNearestNeighbor",
				" '" + chr + "' at" + describeSpacedPoint(dx, dy)
				+ describeSpacedArc(cx, cy, angle) + describeContext(context));
		super.drawCharWithRotationNearestNeighbor(context, chr, font, dx, dy, cx, cy, scale, angle);
	}

	@Override
	public void drawScaledStringBilinear(MicroUIGraphicsContext context, char[] characters, MicroUIFont font, int cx,
			int cy, float baseFontScale, float scaleFactor) {
		recordOperation(
				"drawScaledStringBilinear",
				" '" + new String(characters) + "' at"
				+ describeSpacedPoint(cx, cy) + describeContext(context));
		super.drawScaledStringBilinear(context, characters, font, cx, cy, baseFontScale, scaleFactor);
	}

	@Override
	public void drawScaledRenderableStringBilinear(MicroUIGraphicsContext context, char[] text, MicroUIFont font, int flags,
			MicroUIRenderableString renderableText, int cx, int cy, float defaultFontScale, float textScale) {
		recordOperation(
				"drawScaledRenderableStringBilinear", " '" + new String(text)
				+ "' at" + describeSpacedPoint(cx, cy) + describeContext(context));
		super.drawScaledRenderableStringBilinear(context, text, font, flags, renderableText, cx, cy,
				defaultFontScale, textScale);
	}


	private static String describeColor(MicroUIGraphicsContext context) {
		// The colour is printed in hexadecimal without zero padding, so 255 shows as color=0xff.
		return "color=0x"+Integer.toHexString(context.getMicroUIColor());
	}

	private static String describeRectangle(Rectangle rect) {
		return describePosition(rect) + describeRectangleSize(rect);
	}

	private static String describeBox(int x, int y, int width, int height) {
		return describePoint(x, y) + formatSpacedSize(width, height);
	}

	private static String describeBounds(int x, int y, int x2, int y2) {
		return describePoint(x, y) + describeBoundsSize(x, y, x2, y2);
	}

	private static String describeSize(Rectangle rect) {
		return formatSize(rect.getWidth(), rect.getHeight());
	}

	private static String sizeOfBounds(int x, int y, int x2, int y2) {
		// Bounds are inclusive, so (10,10)-(29,19) is described as 20x10.
		return formatSize(x2 - x + 1, y2 - y + 1);
	}

	private static String formatSize(int width, int height) {
		return width + "x" + height;
	}

	private static String describePosition(Rectangle rect) {
		return describePoint(rect.getX1(), rect.getY1());
	}

	private static String describeArc(int cx, int cy, int angle) {
		return "center (" + cx + "," + cy + "), angle=" + angle;
	}

	private static String describePoint(int x, int y) {
		return "(" + x + "," + y + ")";
	}

	private static String describeDiameterArc(int diameter, float startAngle, float arcAngle) {
		return "diameter=" + diameter + describeSpacedAngles(startAngle, arcAngle);
	}

	private static String describeAngles(float startAngle, float arcAngle) {
		return "startAngle=" + startAngle + " arcAngle=" + arcAngle;
	}

	private static String describeContext(MicroUIGraphicsContext context) {
		// Every operation description ends with this colour suffix, which carries its own leading
		// space.
		return " " + describeColor(context);
	}

	private static String describeRectangleSize(Rectangle rect) {
		return " " + describeSize(rect);
	}

	private static String describeBoundsSize(int x, int y, int x2, int y2) {
		return " " + sizeOfBounds(x, y, x2, y2);
	}

	private static String formatSpacedSize(int width, int height) {
		// This and the other spaced helpers only prepend a space, so descriptions can be joined
		// without separators.
		return " " + formatSize(width, height);
	}

	private static String describeSpacedPoint(int x, int y) {
		return " " + describePoint(x, y);
	}

	private static String describeSpacedArc(int cx, int cy, int angle) {
		return " " + describeArc(cx, cy, angle);
	}

	private static String describeSpacedDiameterArc(int diameter, float startAngle, float arcAngle) {
		return " " + describeDiameterArc(diameter, startAngle, arcAngle);
	}

	private static String describeSpacedAngles(float startAngle, float arcAngle) {
		return " " + describeAngles(startAngle, arcAngle);
	}

	private int clippedArea(MicroUIGraphicsContext context, int x, int y, int x2, int y2) {
		int actualX = Math.max(x, context.getClipX1());
		int actualY = Math.max(y, context.getClipY1());
		int actualX2 =  Math.min(x2, context.getClipX2());
		int actualY2 = Math.min(y2, context.getClipY2());
		// Each side is clamped to zero on its own before multiplying, so a shape wholly outside
		// the clip records no area instead of a negative or spurious positive one.
		return  Math.max(actualX2 - actualX + 1, 0) * Math.max(actualY2 - actualY + 1, 0);
	}

	private int clippedCircleArea(MicroUIGraphicsContext context, int x, int y, int x2, int y2) {
		// Scales the clipped box by pi/4, the ratio of an ellipse to its bounding box, and
		// truncates.
		return (int) (clippedArea(context, x, y, x2, y2) * Math.PI / 4);
	}

	private int clippedArcArea(MicroUIGraphicsContext context, int x, int y, int x2, int y2, float arcAngle) {
		// Further scales by the swept share of a full turn, so 314 at 90 degrees gives 78.
		return (int) (clippedCircleArea(context, x, y, x2, y2) * arcAngle / 360);
	}

	private void recordOperation(String name, String desc) {
		// A leaf with zero drawn area, attached under whichever node is current when the drawing
		// call arrives.
		currentNode.addChild(new FlushNode(name, desc, currentNode, 0));
	}

	private void recordOperationWithArea(String name, String desc, int drawnArea) {
		// Same as recordOperation but carries the estimated pixel count into the leaf.
		currentNode.addChild(new FlushNode(name, desc, currentNode, drawnArea));
	}
}
