package com.fenreren.bosStackB.bosStackD;

/**
 * Writes the files of a flush once the display widget's flush has ended.
 */
class VisualizerOpener extends Thread {

	private final FlushVisualizer visualizer;

	VisualizerOpener(FlushVisualizer visualizer) {
		this.visualizer = visualizer;
	}

	@Override
	public void run() {
		visualizer.display.waitFlush();
		visualizer.flush();
	}
}
