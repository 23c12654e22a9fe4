/*
 * Builds a 320x240 front panel and the extended display, then draws two frames and reports
 * SystemView trace events around the drawing. The events come from the file named by the first
 * argument. Each frame first fills the whole screen under a full-screen clip. It then draws inside
 * a smaller clip, framed by a START and END of event 0, and records event 1 with the frame number.
 * The frame is flushed and followed by a 500 ms pause. At the end the program prints where the
 * flush visualizer wrote its page, or how to turn it on.
 */
import com.fenreren.bosStackB.bosStackD.FlushVisualizer;
import com.fenreren.graphics.Environment;
import com.fenreren.graphics.GraphicsContext;
import com.fenreren.microbsp.microui.LcdDisplayExtended;
import com.fenreren.microbsp.microui.Properties;
import com.fenreren.microbsp.microui.event.Event;
import com.fenreren.microbsp.microui.event.EventListener;
import com.fenreren.microbsp.microui.event.SystemViewEvent;
import com.fenreren.microbsp.microui.event.SystemViewFileParser;
import com.fenreren.microbsp.microui.natives.DisplaySystemWrapper;

import ej.fp.Device;
import ej.fp.FrontPanel;
import ej.microui.display.DisplayDrawer;
import ej.microui.display.LLUIDisplay;
import ej.microui.display.LLUIDisplayImpl;
import ej.microui.display.MicroUIImageFormat;
import ej.microui.display.UIDrawing;

import java.io.File;
import java.util.List;

/**
 * The simulator's part: builds the device and its front panel, makes the display, and plays a small
 * application over two frames, with the trace events of the SystemView description given as argument.
 */
public class SimulatorExample {

	public static void main(String[] args) throws InterruptedException {
		// With no argument, args[0] throws ArrayIndexOutOfBoundsException before anything is
		// built.
		List<SystemViewEvent> events = SystemViewFileParser.parseSystemViewEvents("MicroUI", new File(args[0]));
		// Device and front panel are made before the display, in the same order the display tests
		// use before platformInitialize.
		new FrontPanel(new Device(new LLUIDisplayImpl(320, 240)));
		LcdDisplayExtended display = new LcdDisplayExtended(false);
		display.platformInitialize(new Environment(0, 0));

		// The drawer registered for the display's format, else the simulator's own renderer.
		UIDrawing drawer = ((DisplaySystemWrapper) LLUIDisplay.Instance)
				.getRegisteredUIDrawer(MicroUIImageFormat.MICROUI_IMAGE_FORMAT_DISPLAY);
		// With no drawer registered for the display format, the simulator's own DisplayDrawer
		// draws; that one gets no trace events unless it is an EventListener.
		if (drawer == null) {
			drawer = new DisplayDrawer();
		}
		GraphicsContext gc = display.getDisplayGraphicsContext();

		// Two frames: the circle radius is 20 * frame, so 20 then 40.
		for (int frame = 1; frame <= 2; frame++) {
			display.setClip(0, 0, 320, 240);
			display.requestDrawing();
			gc.setColor(0x202040);
			// The corners are inclusive, so (0,0) to (319,239) covers all 320x240 pixels.
			drawer.fillRectangle(gc, 0, 0, 319, 239);

			// The START of event 0 goes out before the inner clip is set, so the clip and drawings
			// that follow nest under it until its END on the END line below.
			trace(drawer, SystemViewFileParser.decodeEvent(events, 0, false, 0, 40, 40, 240, 120));
			// The clip is x, y, width, height: x 40..279 and y 40..159, which the diagonal line
			// below spans corner to corner.
			display.setClip(40, 40, 240, 120);
			display.requestDrawing();
			gc.setColor(0xffffff);
			drawer.fillCircle(gc, 160, 100, 20 * frame);
			drawer.drawLine(gc, 40, 40, 279, 159);
			drawer.drawString(gc, ("Frame " + frame).toCharArray(), null, 50, 50);
			trace(drawer, SystemViewFileParser.decodeEvent(events, 0, true, 0));
			// A lone event 1 whose parameter is the frame number, 1 then 2.
			trace(drawer, SystemViewFileParser.decodeEvent(events, 1, false, frame));

			display.flush();
			// The application's frame period.
			Thread.sleep(500);
		}

		// Off unless the system property is set; the default passed here is false.
		if (Properties.get(Properties.DISPLAY_FLUSH_VISUALIZER, false)) {
			System.out.println("Flush visualizer written to " + FlushVisualizer.getHtmlPath());
		} else {
			System.out.println("Flush visualizer off: run with -Dej.fp.display.flushVisualizer=true");
		}
	}

	/**
	 * Events reach the drawer only when it implements EventListener; otherwise they are dropped.
	 */
	private static void trace(UIDrawing drawer, Event event) {
		if (drawer instanceof EventListener) {
			((EventListener) drawer).recordEvent(event);
		}
	}
}
