// Stand-in for the simulator's front-panel framework: the simulated device and its widgets.
package ej.fp;

public class Device {

	private static Device device;

	private final Object[] widgets;

	public Device(Object... widgets) {
		this.widgets = widgets;
		Device.device = this;
	}

	/**
	 * @return the device built last.
	 */
	public static Device getDevice() {
		return device;
	}

	/**
	 * @return the device's widget of the given class, null where it has none.
	 */
	public Object getWidget(Class<?> type) {
		for (Object widget : this.widgets) {
			if (type.isInstance(widget)) {
				return widget;
			}
		}
		return null;
	}
}
