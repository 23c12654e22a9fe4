// Stand-in for the simulator's front-panel framework: the front panel, a toolbar above the device's Swing component,
// which shows the display's image. It is shown in a window where there is a screen.
package ej.fp;

import ej.microui.display.LLUIDisplayImpl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.Timer;

public class FrontPanel {

	private static FrontPanel frontPanel;

	private final JComponent deviceWidget;

	public FrontPanel(Device device) {
		LLUIDisplayImpl display = (LLUIDisplayImpl) device.getWidget(LLUIDisplayImpl.class);
		this.deviceWidget = new JComponent() {

			@Override
			public Dimension getPreferredSize() {
				Image image = display.getDisplayedImage();
				return image == null ? super.getPreferredSize() : new Dimension(image.getWidth(), image.getHeight());
			}

			@Override
			protected void paintComponent(Graphics g) {
				Image image = display.getDisplayedImage();
				if (image != null) {
					g.drawImage((java.awt.Image) image.getRAWImage(), 0, 0, null);
				}
			}
		};
		// The device's component, in a panel whose parent has the toolbar as its second child.
		JPanel devicePanel = new JPanel();
		devicePanel.add(this.deviceWidget);
		JPanel root = new JPanel(new BorderLayout());
		root.add(devicePanel, BorderLayout.CENTER);
		root.add(new JToolBar(), BorderLayout.NORTH);
		FrontPanel.frontPanel = this;

		if (!GraphicsEnvironment.isHeadless()) {
			JFrame frame = new JFrame("Front panel");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setContentPane(root);
			frame.pack();
			frame.setVisible(true);
			// Shows each flush, and fits the window to the display and the toolbar once they change.
			new Timer(100, e -> {
				if (!frame.getSize().equals(frame.getPreferredSize())) {
					frame.pack();
				}
				this.deviceWidget.repaint();
			}).start();
		}
	}

	/**
	 * @return the front panel built last.
	 */
	public static FrontPanel getFrontPanel() {
		return frontPanel;
	}

	public Object getDeviceWidget() {
		return this.deviceWidget;
	}
}
