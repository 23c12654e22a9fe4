/*
 * Tests FlushVisualizer by feeding it clips, drawing calls and events decoded from a small inline
 * SystemView description. The tests then read the text tree, PNG and conf.js it writes under a
 * temporary output folder. Some tests call flush on the test thread and read the result at once.
 * Others call openVisualizer and poll conf.js until the expected total appears. The overdraw tests
 * capture System.out to check the warning line.
 */
package com.fenreren.bosStackB.bosStackD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenreren.microbsp.microui.event.Event;
import com.fenreren.microbsp.microui.event.SystemViewEvent;
import com.fenreren.microbsp.microui.event.SystemViewFileParser;

import ej.microui.display.LLUIDisplayImpl;
import ej.microui.display.MicroUIGraphicsContext;
import ej.microui.display.MicroUIImage;
import ej.microui.display.Rectangle;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FlushVisualizerTest {

	private static final String MAX_AREA_DRAWN_KEY = "ej.fp.display.flushVisualizer.maximumAreaDrawn";

	/**
	 * The NamedType lines make Region X, Y, W and H print as %d. Text after '|' is the END's
	 * description: event 1 starts as "Render at x,y wxh" and ends as "Render rendered", and event
	 * 3 has no END text.
	 */
	private static final List<SystemViewEvent> EVENTS = SystemViewFileParser.parseSystemViewEvents("UI", ("NamedType RegionX *=\"%d\"\n"
			+ "NamedType RegionY *=\"%d\"\n" + "NamedType RegionW *=\"%d\"\n" + "NamedType RegionH *=\"%d\"\n"
			+ "1 Render at %RegionX,%RegionY %RegionWx%RegionH|rendered\n" + "2 Layout step %u|laid out\n"
			+ "3 Tick count=%u\n").getBytes(StandardCharsets.UTF_8));

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private FlushVisualizer visualizer;

	private Path flushDir;

	@Before
	public void setUp() {
		// The visualizer's files go to <root>/MicroUIFlushVisualizer/flush, with the HTML page one
		// level up.
		System.setProperty("application.output.dir", this.folder.getRoot().getPath());
		this.flushDir = this.folder.getRoot().toPath().resolve("MicroUIFlushVisualizer").resolve("flush");
		// The display is 100x50, so the root node covers 5000 pixels.
		LLUIDisplayImpl widget = new LLUIDisplayImpl(100, 50);
		widget.initialize();
		this.visualizer = new FlushVisualizer(widget);
	}

	@After
	public void tearDown() {
		// The threshold is a global system property set by overdrawWarning, so it is cleared to
		// keep it from reaching other tests.
		System.clearProperty(MAX_AREA_DRAWN_KEY);
	}

	/**
	 * Clip corners are inclusive, and the fixed colour appears in every tree line as
	 * color=0xff0000.
	 */
	static MicroUIGraphicsContext context(int x1, int y1, int x2, int y2) {
		return new MicroUIGraphicsContext() {
			public int getMicroUIColor() {
				return 0xff0000;
			}

			public int getClipX1() {
				return x1;
			}

			public int getClipY1() {
				return y1;
			}

			public int getClipX2() {
				return x2;
			}

			public int getClipY2() {
				return y2;
			}
		};
	}

	private static Event event(int id, boolean end, int... parameters) {
		return SystemViewFileParser.decodeEvent(EVENTS, id, end, parameters);
	}

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(this.flushDir.resolve(name)), StandardCharsets.UTF_8);
	}

	/**
	 * Polls conf.js every 20 ms for up to 10 s. It does not fail on timeout itself; the assertion
	 * that follows does.
	 */
	private void waitForTotal(int total) throws Exception {
		long deadline = System.currentTimeMillis() + 10_000;
		while (!read("conf.js").contains("window.total = " + total + ";") && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
		}
	}

	/**
	 * Calls flush on the test thread and reads flush-n.txt right after it, with no polling.
	 */
	private String flushAndRead(int n) throws Exception {
		this.visualizer.flush();
		return read("flush-" + n + ".txt");
	}

	@Test
	public void writesEachFlushAsTreeImageAndConfig() throws Exception {
		MicroUIGraphicsContext clip = context(0, 0, 49, 49);
		this.visualizer.recordClip(new Rectangle(0, 0, 49, 49));
		this.visualizer.fillRectangle(clip, 40, 40, 59, 59);
		this.visualizer.drawHorizontalLine(clip, 1, 2, 30);
		this.visualizer.recordEvent(event(1, false, 10, 10, 20, 20));
		this.visualizer.fillRectangle(clip, 10, 10, 29, 29);
		this.visualizer.recordEvent(event(1, true));
		this.visualizer.recordEvent(event(3, false, 7));
		this.visualizer.openVisualizer();
		waitForTotal(1);

		// Worked numbers, with drawing clipped first. Clip 50x50 is 2500 of 5000, or 50%. The
		// rectangle 40..59 is cut to 10x10 = 100, or 4% of the clip. Render is 20x20 = 400, or
		// 16%. Its rectangle is 400, or 100%. The line adds no area, so the clip drew 500 (20%)
		// and the display 500 of 5000 (10%).
		assertEquals("\n"
				+ "  Display (0,0) 100x50\n"
				+ "  |\n"
				+ "  |_ Clip #1 (0,0) 50x50 [50% of Display]\n"
				+ "  |  |_ fillRectangle (40,40) 20x20 color=0xff0000 [4% of Clip #1]\n"
				+ "  |  |_ drawHorizontalLine (1,2) to (30,2) color=0xff0000\n"
				+ "  |  |\n"
				+ "  |  |_ Render #2 at 10,10 20x20 [16% of Clip #1]\n"
				+ "  |  |  |_ fillRectangle (10,10) 20x20 color=0xff0000 [100% of Render #2]\n"
				+ "  |  |  [100% drawn of Render #2]\n"
				+ "  |  |_ Render rendered\n"
				+ "  |  |_ Tick count=7\n"
				+ "  |  [20% drawn of Clip #1]\n"
				+ "  [10% drawn of Display]\n", read("flush-1.txt"));
		BufferedImage image = ImageIO.read(this.flushDir.resolve("flush-1.png").toFile());
		assertEquals(100, image.getWidth());
		assertEquals(50, image.getHeight());
		assertTrue(new File(this.flushDir.getParent().toFile(), "MicroUIFlushVisualizer.html").isFile());

		// A new flush numbers again from Clip #1 and writes flush-2 files.
		this.visualizer.recordClip(new Rectangle(0, 0, 9, 9));
		this.visualizer.openVisualizer();
		waitForTotal(2);
		assertTrue(read("flush-2.txt").contains("|_ Clip #1 (0,0) 10x10"));
	}

	@Test
	public void clipNestsUnderTheClipThatContainsIt() throws Exception {
		this.visualizer.recordClip(new Rectangle(0, 0, 49, 49));
		// This clip lies inside 0..49, so it nests under Clip #1.
		this.visualizer.recordClip(new Rectangle(10, 10, 19, 19));
		this.visualizer.drawLine(context(10, 10, 19, 19), 10, 10, 19, 19);
		// This clip at x 60..99 is outside Clip #2 and Clip #1, so it climbs to the Display root.
		this.visualizer.recordClip(new Rectangle(60, 0, 99, 49));
		String tree = flushAndRead(1);
		assertTrue(tree, tree.contains("  |_ Clip #1 (0,0) 50x50 [50% of Display]\n  |  |\n  |  |_ Clip #2 (10,10) 10x10"));
		assertTrue(tree, tree.contains("\n  |_ Clip #3 (60,0) 40x50\n"));
	}

	@Test
	public void endClosesItsStartAndLaterCallsLandBesideIt() throws Exception {
		this.visualizer.recordEvent(event(1, false, 0, 0, 10, 10));
		this.visualizer.recordEvent(event(2, false, 5));
		this.visualizer.drawLine(context(0, 0, 99, 49), 0, 0, 5, 5);
		// Each END goes beside its START, so "Layout laid out" sits under Render #1 next to
		// Layout. "Render rendered" and the later line then sit under Display.
		this.visualizer.recordEvent(event(2, true));
		this.visualizer.recordEvent(event(1, true));
		this.visualizer.drawLine(context(0, 0, 99, 49), 1, 1, 2, 2);
		String tree = flushAndRead(1);
		assertTrue(tree, tree.contains("  |  |_ Layout step 5 [100% of Render #1]\n"
				+ "  |  |  |_ drawLine (0,0) to (5,5) color=0xff0000\n"
				+ "  |  |_ Layout laid out\n"));
		assertTrue(tree, tree.contains("  |_ Render rendered\n  |_ drawLine (1,1) to (2,2) color=0xff0000\n"));
	}

	@Test
	public void startWithoutRegionMeasuresAgainstItsParent() throws Exception {
		this.visualizer.recordClip(new Rectangle(0, 0, 9, 9));
		// Layout has no region, so it borrows the clip's 10x10 and shows 100% of Clip #1. The 5x10
		// rectangle is 50 of 100, or 50% of Layout.
		this.visualizer.recordEvent(event(2, false, 1));
		this.visualizer.fillRectangle(context(0, 0, 9, 9), 0, 0, 4, 9);
		String tree = flushAndRead(1);
		assertTrue(tree, tree.contains("  |  |_ Layout step 1 [100% of Clip #1]\n"
				+ "  |  |  |_ fillRectangle (0,0) 5x10 color=0xff0000 [50% of Layout]\n"));
	}

	@Test
	public void rotatedImagesDescribeTheirAngle() throws Exception {
		MicroUIImage image = new MicroUIImage() {
			public int getWidth() {
				return 4;
			}

			public int getHeight() {
				return 2;
			}
		};
		this.visualizer.drawRotatedImageNearestNeighbor(context(0, 0, 99, 49), image, 10, 20, 12, 21, 45f, 255);
		this.visualizer.drawRotatedImageBilinear(context(0, 0, 99, 49), image, 10, 20, 12, 21, 90f, 255);
		String tree = flushAndRead(1);
		assertTrue(tree, tree.contains("drawRotatedImageNearestNeighbor (0,0) 4x2 at (10,20) center (12,21), angle=45 alpha=255"));
		assertTrue(tree, tree.contains("drawRotatedImageBilinear (0,0) 4x2 at (10,20) center (12,21), angle=90 alpha=255"));
	}

	/**
	 * setUp runs again after the property is set, so the visualizer used is built with the
	 * threshold in place. Each rectangle is 10x5 = 50 of the 10x10 clip, so n rectangles draw n *
	 * 50%. System.out is restored in finally.
	 */
	private String overdrawWarning(String threshold, int rectangles) throws Exception {
		System.setProperty(MAX_AREA_DRAWN_KEY, threshold);
		this.setUp();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			this.visualizer.recordClip(new Rectangle(0, 0, 9, 9));
			for (int i = 0; i < rectangles; i++) {
				this.visualizer.fillRectangle(context(0, 0, 9, 9), 0, 0, 9, 4);
			}
			this.visualizer.flush();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void warnsWhenChildrenDrewMoreThanTheThreshold() throws Exception {
		// With the unreadable "abc", 200% passes and 250% warns, so the threshold used lies in
		// between. With "100", 150% warns.
		assertEquals("Warning: Area of Clip #1 drawn 250% during flush 1\n", overdrawWarning("abc", 5));
		assertEquals("", overdrawWarning("abc", 4));
		assertEquals("Warning: Area of Clip #1 drawn 150% during flush 1\n", overdrawWarning("100", 3));
	}
}
