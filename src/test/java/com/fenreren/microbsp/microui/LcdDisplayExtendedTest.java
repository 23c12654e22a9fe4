/*
 * Tests LcdDisplayExtended on a 100x50 widget that records each newDrawingRegion call as "x,y wxh
 * full" instead of drawing. Each test builds a fresh front panel and display through newDisplay.
 * The tests check drawing through the visualizer, colour counts and alignment read from
 * properties, and buffer swapping and front-buffer reads across flushes. They also check drawer
 * and provider lookup by format, and the toolbar button. The properties the tests set are cleared
 * after each one.
 */
package com.fenreren.microbsp.microui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenreren.graphics.Environment;
import com.fenreren.graphics.GraphicsContext;
import com.fenreren.microbsp.microui.natives.DisplaySystemWrapper;

import ej.fp.Device;
import ej.fp.FrontPanel;
import ej.fp.Image;
import ej.microui.display.BufferedImageProvider;
import ej.microui.display.DisplayDrawer;
import ej.microui.display.LLUIDisplay;
import ej.microui.display.LLUIDisplayImpl;
import ej.microui.display.MicroUIImageFormat;
import ej.microui.display.UIDrawing;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JToolBar;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LcdDisplayExtendedTest {

	/**
	 * Declares ARGB8888 as its format. The lookup test expects a drawer identifier for ARGB8888
	 * and none for A8.
	 */
	public static class Argb8888Drawer extends DisplayDrawer {
		@Override
		public MicroUIImageFormat handledFormat() {
			return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_ARGB8888;
		}
	}

	public static class Argb8888Provider implements BufferedImageProvider {
		public MicroUIImageFormat handledFormat() {
			return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_ARGB8888;
		}

		public Object newBufferedImage(int width, int height) {
			return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		}
	}

	/**
	 * Returns no pixels, so creating an RGB565 buffered image yields null.
	 */
	public static class Rgb565Provider implements BufferedImageProvider {
		public MicroUIImageFormat handledFormat() {
			return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_RGB565;
		}

		public Object newBufferedImage(int width, int height) {
			return null;
		}
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final List<String> regions = new ArrayList<>();

	/**
	 * The override only logs, so the tests see exactly which drawing regions the display requests.
	 */
	private final LLUIDisplayImpl widget = new LLUIDisplayImpl(100, 50) {
		@Override
		public void newDrawingRegion(int x, int y, int width, int height, boolean full) {
			LcdDisplayExtendedTest.this.regions.add(x + "," + y + " " + width + "x" + height + " " + full);
		}
	};

	@After
	public void tearDown() {
		System.clearProperty(Properties.DISPLAY_FLUSH_VISUALIZER);
		System.clearProperty(Properties.DISPLAY_FORMAT);
		System.clearProperty(Properties.DISPLAY_ALIGNMENT_PROPERTY);
	}

	private LcdDisplayExtended newDisplay() {
		new FrontPanel(new Device(this.widget));
		LcdDisplayExtended display = new LcdDisplayExtended(false);
		assertTrue(display.platformInitialize(new Environment(0, 0)));
		return display;
	}

	@Test
	public void drawsThroughTheVisualizerAndFlushes() throws Exception {
		// The visualizer is on and writes into the temporary folder.
		System.setProperty(Properties.DISPLAY_FLUSH_VISUALIZER, "true");
		System.setProperty("application.output.dir", this.folder.getRoot().getPath());
		LcdDisplayExtended display = newDisplay();

		display.setClip(10, 10, 20, 20);
		display.requestDrawing();
		// A single requestDrawing after setClip(x, y, width, height) asks for one full region
		// matching the clip.
		assertEquals("[10,10 20x20 true]", this.regions.toString());
		UIDrawing drawer = ((DisplaySystemWrapper) LLUIDisplay.Instance)
				.getRegisteredUIDrawer(MicroUIImageFormat.MICROUI_IMAGE_FORMAT_DISPLAY);
		GraphicsContext gc = display.getDisplayGraphicsContext();
		// The clip covers 10..29, so the rectangle 0..19 keeps 10x10 = 100 of 400, or 25%. The
		// clip itself is 400 of 5000, or 8%. The colour is 0x0 because the context's colour was
		// never set.
		drawer.fillRectangle(gc, 0, 0, 19, 19);
		Image drawn = display.getBackBuffer();
		display.flush();

		// After the flush, the image drawn into becomes both the front buffer and the image the
		// widget shows.
		assertSame(drawn, display.getFrontBuffer());
		assertSame(drawn, this.widget.getDisplayedImage());
		Path flushDir = this.folder.getRoot().toPath().resolve("MicroUIFlushVisualizer/flush");
		long deadline = System.currentTimeMillis() + 10_000;
		while (!new String(Files.readAllBytes(flushDir.resolve("conf.js")), StandardCharsets.UTF_8).contains("total = 1;")
				&& System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
		}
		assertTrue(Files.exists(flushDir.resolve("flush-1.png")));
		String tree = new String(Files.readAllBytes(flushDir.resolve("flush-1.txt")), StandardCharsets.UTF_8);
		assertTrue(tree, tree.contains("|_ Clip #1 (10,10) 20x20 [8% of Display]\n"
				+ "  |  |_ fillRectangle (0,0) 20x20 color=0x0 [25% of Clip #1]\n"));
	}

	@Test
	public void colorsFollowTheFormatProperty() {
		LcdDisplayExtended display = newDisplay();
		// Pairs of property value and expected colour count. Values below 13 count as colour, and
		// 13 to 15 as grey with 16, 4 and 2 levels. The display is built before the property is
		// set, so both methods read it at each call.
		int[][] formats = { { 0, 1 << 24 }, { 2, 1 << 24 }, { 3, 1 << 24 }, { 4, 1 << 16 }, { 5, 1 << 15 },
				{ 6, 1 << 12 }, { 13, 16 }, { 14, 4 }, { 15, 2 } };
		for (int[] format : formats) {
			System.setProperty(Properties.DISPLAY_FORMAT, Integer.toString(format[0]));
			assertEquals(format[0] < 13, display.isColor());
			assertEquals(format[1], display.platformGetNbColors());
		}
		// Value 7 is rejected by both methods with IllegalArgumentException.
		System.setProperty(Properties.DISPLAY_FORMAT, "7");
		try {
			display.isColor();
			fail();
		} catch (IllegalArgumentException e) {
			// unsupported
		}
		try {
			display.platformGetNbColors();
			fail();
		} catch (IllegalArgumentException e) {
			// unsupported
		}
	}

	@Test
	public void alignmentFallsBackToOne() {
		LcdDisplayExtended display = newDisplay();
		// An alignment of 0 falls back to 1; other values, such as 4, are returned as given.
		System.setProperty(Properties.DISPLAY_ALIGNMENT_PROPERTY, "0");
		assertEquals(1, display.getImageDataAlignment());
		System.setProperty(Properties.DISPLAY_ALIGNMENT_PROPERTY, "4");
		assertEquals(4, display.getImageDataAlignment());
	}

	@Test
	public void readingAfterDrawingWaitsForTheNextFlush() {
		LcdDisplayExtended display = newDisplay();
		Image front = display.getFrontBuffer();
		// A flush with no drawing requested keeps the front buffer and asks the widget for no
		// region.
		display.flush();
		assertSame(front, display.getFrontBuffer());
		assertTrue(this.regions.isEmpty());

		display.setClip(0, 0, 100, 50);
		display.requestDrawing();
		// A second drawing request still reads from the front buffer. Only requestReading switches
		// reads away from it, until the next flush restores them.
		display.requestDrawing();
		assertTrue(display.readInFrontBuffer());
		display.requestReading();
		assertFalse(display.readInFrontBuffer());
		display.flush();
		assertTrue(display.readInFrontBuffer());
	}

	@Test
	public void registersTheDrawersAndProvidersFound() {
		LcdDisplayExtended display = newDisplay();
		// The display format maps to identifier 0, ARGB8888 to its ordinal, and A8, which has no
		// drawer, to -1.
		assertEquals(0, display.platformGetDrawerIdentifier(display.getFormat()));
		assertEquals(MicroUIImageFormat.MICROUI_IMAGE_FORMAT_ARGB8888.ordinal(),
				display.platformGetDrawerIdentifier((byte) MicroUIImageFormat.MICROUI_IMAGE_FORMAT_ARGB8888.ordinal()));
		assertEquals(-1, display.platformGetDrawerIdentifier((byte) MicroUIImageFormat.MICROUI_IMAGE_FORMAT_A8.ordinal()));

		// The provider's BufferedImage is wrapped in a CustomBufferedImage of the requested size.
		Image image = display.createBufferedImage(30, 20, (byte) MicroUIImageFormat.MICROUI_IMAGE_FORMAT_ARGB8888.ordinal());
		assertTrue(image instanceof CustomBufferedImage);
		assertEquals(30, image.getWidth());
		assertEquals(20, ((BufferedImage) image.getRAWImage()).getHeight());
		assertNull(display.createBufferedImage(30, 20, (byte) MicroUIImageFormat.MICROUI_IMAGE_FORMAT_RGB565.ordinal()));
	}

	@Test
	public void toolbarGetsADisabledButtonWhenTheVisualizerIsOff() {
		newDisplay();
		Container deviceWidget = (Container) FrontPanel.getFrontPanel().getDeviceWidget();
		// The device widget's grandparent holds the toolbar at index 1, and the button is its last
		// component. The button is disabled because the visualizer property is unset.
		JToolBar toolbar = (JToolBar) deviceWidget.getParent().getParent().getComponent(1);
		Component button = toolbar.getComponent(toolbar.getComponentCount() - 1);
		assertEquals("Open the Flush Visualizer", ((JButton) button).getToolTipText());
		assertFalse(button.isEnabled());
	}
}
