package com.fenreren.microbsp.microui;

import com.fenreren.display.LcdDisplay;
import com.fenreren.graphics.Clip;
import com.fenreren.graphics.Environment;
import com.fenreren.graphics.GraphicsContext;
import com.fenreren.graphics.format.ColorConverter;
import com.fenreren.graphics.format.Formats;
import com.fenreren.bosStackB.bosStackD.FlushVisualizer;
import com.fenreren.microbsp.microui.natives.DisplaySystemWrapper;
import com.fenreren.microbsp.microui.natives.NSystemDisplay;

import ej.fp.Device;
import ej.fp.FrontPanel;
import ej.fp.Image;
import ej.microui.display.BufferedImageProvider;
import ej.microui.display.LLUIDisplay;
import ej.microui.display.LLUIDisplayImpl;
import ej.microui.display.MicroUIImageFormat;
import ej.microui.display.Rectangle;
import ej.microui.display.UIDrawing;
import ej.microui.display.UIFontDrawing;
import ej.microui.display.UIImageDrawing;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Path;
import java.util.ServiceLoader;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JToolBar;

/**
 * Front panel display backed by the {@link LLUIDisplayImpl} widget of the device.
 */
public class LcdDisplayExtended extends LcdDisplay
{
	/**
	 * No drawing nor reading performed on display.
	 */
	private static final int STATE_IDLE = 0;
	/**
	 * A drawing operation was done on the display. No reading operation was requested.
	 */
	private static final int STATE_DRAWING = 1;
	/**
	 * A drawing operation was done on the display. A reading operation was requested.
	 */
	private static final int STATE_READING = 2;
	
	/**
	 * Display widget.
	 */
	public final LLUIDisplayImpl displayWidget = (LLUIDisplayImpl) Device.getDevice().getWidget(LLUIDisplayImpl.class);
	
	/**
	 * Drawing buffer.
	 */
	private final Image drawingBuffer = this.displayWidget.initialize();
	
	/**
	 * Flush visualizer.
	 */
	private final FlushVisualizer flushVisualizer;
	
	/**
	 * The back buffer is the buffer that must be read in SMicroUI.
	 * If the reading operation is done in the front buffer the flush must be awaited before the reading.
	 */
	private Image backBuffer;
	
	/**
	 * The front buffer is the buffer that is being displayed.
	 */
	private Image frontBuffer;
	
	/**
	 * Color converter.
	 */
	private ColorConverter colorConverter;
	
	/**
	 * A bound change was performed on the display graphics context of {@link LcdDisplay}.
	 * The drawing region must be updated.
	 */
	private boolean clipPending;
	
	/**
	 * The current display state.
	 */
	private int flushState = STATE_IDLE;
	
	/**
	 * Constructor.
	 */
	public LcdDisplayExtended(boolean a_flushInSwingThread)
	{
		super(	a_flushInSwingThread,
				Properties.get(Properties.DISPLAY_MEM_LAYOUT_PROPERTY, true),
				Properties.get(Properties.DISPLAY_BYTE_LAYOUT_PROPERTY, true));
		// Both buffers start on the widget's current back buffer; each flush later makes the front
		// buffer the buffer that was drawn last.
		this.backBuffer = this.displayWidget.getCurrentBackBuffer();
		this.frontBuffer = this.displayWidget.getCurrentBackBuffer();
		this.flushVisualizer = Properties.get(Properties.DISPLAY_FLUSH_VISUALIZER, false)
				? new FlushVisualizer(this.displayWidget)
				: null;
		
		// The button is added even when the flush visualizer is off; it is then shown disabled.
		this.addFlushVisualizerButton();
	}
	
	/**
	 * Add a button to the toolbar of the display to open the flush visualizer.
	 */
	private void addFlushVisualizerButton()
	{
		try
		{
			JToolBar toolbar = this.getToolBar();
			toolbar.addSeparator();
			
			Icon openIcon = new ImageIcon(this.getClass().getClassLoader().getResource("monitoring.png"));
			Action openAction = new AbstractAction("Flush visualizer", openIcon)
			{
				private static final long serialVersionUID = 1L;
				
				@Override
				public void actionPerformed(ActionEvent e)
				{
					if (Desktop.isDesktopSupported())
					{
						Desktop desktop = Desktop.getDesktop();
						if (desktop.isSupported(Desktop.Action.BROWSE))
						{
							Path htmlPath = FlushVisualizer.getHtmlPath();
							URI uri = htmlPath.toUri();
							try
							{
								desktop.browse(uri);
							}
							catch (IOException ex)
							{
								System.err.println("Could not open the flush visualizer at "
										+ uri
										+ ": "
										+ ex.getLocalizedMessage());
							}
						}
					}
				}
			};
			openAction.putValue(Action.SHORT_DESCRIPTION, "Open the Flush Visualizer");
			// The button is enabled only when the visualizer exists and the desktop can open a
			// browser, so actionPerformed never runs without a visualizer.
			openAction.setEnabled(this.flushVisualizer != null
					&& Desktop.isDesktopSupported()
					&& Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
			toolbar.add(openAction);
		}
		catch (ClassCastException ex)
		{
			System.err.println("Invalid class cast when creating the 'Open the Flush Visualizer' button: "
					+ ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Get the toolbar of the display.
	 * 
	 * @return the toolbar of the front panel.
	 */
	private JToolBar getToolBar()
	{
		// The toolbar is taken as the second child of the device widget's grandparent; a different
		// Swing tree gives the ClassCastException caught by the caller.
		return (JToolBar) ((Component) FrontPanel.getFrontPanel().getDeviceWidget()).getParent().getParent().getComponent(1);
	}
	
	@Override
	public boolean platformInitialize(Environment a_env)
	{
		if (!super.platformInitialize(a_env))
		{
			return false;
		}
		
		// The converter is set only after the super initialization succeeds; the color conversion
		// methods below need it and would throw NullPointerException before that.
		this.colorConverter = Formats.newColorConverter(this, Environment.getPixelFormat(a_env), Environment.getPixelLayout(a_env), -1);
		this.registerDrawers();
		NSystemDisplay.setDisplaySystem(this);
		
		return true;
	}
	
	@Override
	public byte platformGetLCDFormat()
	{
		// The property is narrowed to a byte, so 256 becomes 0. Format 0 lets the widget decide in
		// isColor and platformGetNbColors.
		return (byte) Properties.get(Properties.DISPLAY_FORMAT, 0);
	}
	
	@Override
	protected int getImageDataAlignment()
	{
		int result = Properties.get(Properties.DISPLAY_ALIGNMENT_PROPERTY, 1);
		// Zero or negative alignments fall back to 1 byte.
		if (result <= 0)
		{
			result = 1;
		}
		
		return result;
	}
	
	public void flush()
	{
		// A flush with no drawing since the previous flush does nothing, so the widget is not
		// flushed twice for the same content.
		if (this.flushState != STATE_IDLE)
		{
			// The front buffer is the drawn image.
			this.frontBuffer = this.backBuffer;
			
			// The front buffer is switched before the widget flush, so readers of getFrontBuffer
			// see the drawn buffer as soon as the flush starts.
			this.displayWidget.flush();
			
			if (this.flushVisualizer != null)
			{
				// Open the flush visualizer.
				this.flushVisualizer.openVisualizer();
			}
			
			// The display is currently idle.
			this.flushState = STATE_IDLE;
			
			// A new clip will be required by the next drawing.
			this.notifyNewClip();
		}
	}
	
	public void waitFlush()
	{
		this.displayWidget.waitFlush();
	}
	
	public boolean notifyDrawingRegion()
	{
		return this.requestDrawing(false);
	}
	
	public boolean requestDrawing()
	{
		return this.requestDrawing(true);
	}
	
	/**
	 * Request to draw on the display.
	 * 
	 * @param full
	 *            passed to the display widget with the new drawing region; when <code>true</code>, the pending clip is
	 *            consumed.
	 * @return always <code>true</code>.
	 */
	public boolean requestDrawing(boolean full)
	{
		// Wait for flush before drawing.
		this.displayWidget.waitFlush();
		
		// When new drawing starts, we know that the previous flush has finished.
		// With an empty clip nothing is pending, so no region is reported and the state stays as
		// it is.
		if (this.clipPending)
		{
			// Only the move from idle to drawing happens here; a reading state is kept until the
			// next flush.
			if (this.flushState == STATE_IDLE)
			{
				// Drawing starts and no reading operation is performed.
				this.flushState = STATE_DRAWING;
			}
			
			int x = GraphicsContext.getClipX(this.displayGC);
			int y = GraphicsContext.getClipY(this.displayGC);
			int width = GraphicsContext.getClipWidth(this.displayGC);
			int height = GraphicsContext.getClipHeight(this.displayGC);
			// Each new region is reported with the clip of the display graphics context as it is
			// at this point.
			this.displayWidget.newDrawingRegion(x, y, width, height, full);
			
			if (this.flushVisualizer != null)
			{
				Rectangle clip = new Rectangle(x, y, x + width - 1, y + height - 1);
				this.flushVisualizer.recordClip(clip);
			}
			
			// We can draw during a flush if this operation will update the front buffer instead of the back buffer.
			if (STATE_DRAWING == this.flushState)
			{
				// The old back buffer is the drawn image.
				// The front buffer will be the drawn image after next flush.
				this.backBuffer = this.displayWidget.getCurrentBackBuffer();
			}
			
			// A region reported with full false stays pending, so the next requestDrawing reports
			// it again and consumes it.
			if (full)
			{
				this.clipPending = false;
			}
		}
		
		return true;
	}
	
	public boolean requestReading()
	{
		// Wait for flush before reading.
		this.displayWidget.waitFlush();
		
		if (STATE_DRAWING == this.flushState)
		{
			// On reading operation, we will have to wait flush before reading.
			this.flushState = STATE_READING;
		}
		return true;
	}
	
	/**
	 * Get the buffer where the reading operation must be used.
	 * 
	 * @return the back buffer.
	 */
	public Image getBackBuffer()
	{
		return this.backBuffer;
	}
	
	/**
	 * Prepare a reading operation.
	 * 
	 * @return <code>true</code> if read is allowed during flush, <code>false</code> if drawing is forbidden.
	 */
	public boolean readInFrontBuffer()
	{
		// Only the idle state refreshes the back buffer; once drawing has started it already holds
		// the buffer being drawn.
		if (this.flushState == STATE_IDLE)
		{
			// No reading operation in progress, back buffer must be updated before reading.
			this.backBuffer = this.displayWidget.getCurrentBackBuffer();
		}
		
		// We can draw during a flush only if the image returned will be a back buffer.
		return this.flushState < STATE_READING;
	}
	
	/**
	 * Get the buffer corresponding to the pixels currently displayed.
	 * 
	 * @return the front buffer.
	 */
	public Image getFrontBuffer()
	{
		return this.frontBuffer;
	}
	
	public void notifyNewClip()
	{
		// An empty clip clears the pending flag, and requestDrawing then skips the region update.
		this.clipPending = !Clip.isEmpty(this.displayGC);
	}
	
	@Override
	public int platformGetLCDHeight()
	{
		return this.drawingBuffer.getHeight();
	}
	
	@Override
	public int platformGetLCDWidth()
	{
		return this.drawingBuffer.getWidth();
	}
	
	/**
	 * @return the current drawing buffer.
	 */
	public Image getDrawingBuffer()
	{
		return this.drawingBuffer;
	}
	
	@Override
	public int getNbBitsPerPixel()
	{
		return Properties.get(Properties.DISPLAY_BPP, 32);
	}
	
	@Override
	public int availableColorToARGBColor(int color)
	{
		return this.colorConverter.toARGB(color);
	}
	
	/**
	 * Convert ARGB colors to the display format.
	 * 
	 * @param color
	 *            the ARGB color.
	 * @return the display format color.
	 */
	public int convertARGBColorToDisplayColor(int color)
	{
		return this.colorConverter.fromARGB(color);
	}
	
	@Override
	public boolean prepareBlendingOfIndexedColors(AtomicInteger a_blendedColor, AtomicInteger a_alpha)
	{
		return this.colorConverter.prepareBlending(a_blendedColor, a_alpha);
	}
	
	@Override
	public boolean hasBacklight()
	{
		return this.displayWidget.hasBacklight();
	}
	
	@Override
	public int getBacklight()
	{
		return this.displayWidget.getBacklight();
	}
	
	@Override
	public void setBacklight(int level)
	{
		this.displayWidget.setBacklight(level);
		
	}
	
	@Override
	public int getContrast()
	{
		return this.displayWidget.getContrast();
	}
	
	@Override
	public void setContrast(int level)
	{
		this.displayWidget.setContrast(level);
		
	}
	
	@Override
	public boolean isDoubleBuffered()
	{
		return this.displayWidget.isDoubleBuffered();
	}
	
	@Override
	public boolean isColor()
	{
		boolean colorDisplay;
		// Any format other than 0, 2 to 6 or 13 to 15 throws IllegalArgumentException.
		switch (this.platformGetLCDFormat())
		{
		case 0:
			// The display widget decides.
			colorDisplay = this.displayWidget.isColor();
			break;
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			colorDisplay = true;
			break;
		case 13:
		case 14:
		case 15:
			colorDisplay = false;
			break;
		default:
			// unsupported format.
			throw new IllegalArgumentException();
		}
		return colorDisplay;
	}
	
	/**
	 * Get the number of colors supported depending on the display format.
	 *
	 * @return the number of colors supported.
	 */
	@Override
	public int platformGetNbColors()
	{
		int nbColors;
		switch (this.platformGetLCDFormat())
		{
		case 0:
			// The display widget decides.
			nbColors = this.displayWidget.getNumberOfColors();
			break;
		case 2:
		case 3:
			nbColors = 1 << 24;
			break;
		case 4:
			nbColors = 1 << 16;
			break;
		case 5:
			nbColors = 1 << 15;
			break;
		case 6:
			nbColors = 1 << 12;
			break;
		case 13:
			// 2 << 3 is 16 colors, 2 << 1 is 4 and 2 << 0 is 2.
			nbColors = 2 << 3;
			break;
		case 14:
			nbColors = 2 << 1;
			break;
		case 15:
			nbColors = 2 << 0;
			break;
		default:
			// unsupported format.
			throw new IllegalArgumentException();
		}
		return nbColors;
	}
	
	/**
	 * Installs the {@link BufferedImageProvider}, {@link UIDrawing}, {@link UIImageDrawing} and {@link UIFontDrawing}
	 * implementations found by the {@link ServiceLoader}.
	 */
	private void registerDrawers()
	{
		// Install bufferedImage providers
		try
		{
			ServiceLoader<BufferedImageProvider> providersLoader =
					ServiceLoader.load(BufferedImageProvider.class, LcdDisplayExtended.class.getClassLoader());
			// A provider that fails to register is skipped and the others still register. The
			// outer catch also covers errors raised while the loader iterates.
			for (BufferedImageProvider provider : providersLoader)
			{
				try
				{
					LLUIDisplay.Instance.registerBufferedImageProvider(provider);
				}
				catch (Throwable t)
				{
					// ignore
				}
			}
		}
		catch (Throwable t)
		{
			// ignore
		}
		
		// Install UIDrawers
		try
		{
			ServiceLoader<UIDrawing> drawersLoader =
					ServiceLoader.load(UIDrawing.class, LcdDisplayExtended.class.getClassLoader());
			for (UIDrawing drawer : drawersLoader)
			{
				try
				{
					LLUIDisplay.Instance.registerUIDrawer(drawer);
				}
				catch (Throwable t)
				{
					// ignore
				}
			}
		}
		catch (Throwable t)
		{
			// ignore
		}
		
		// Install image drawers
		try
		{
			ServiceLoader<UIImageDrawing> imageDrawersLoader =
					ServiceLoader.load(UIImageDrawing.class, LcdDisplayExtended.class.getClassLoader());
			for (UIImageDrawing drawer : imageDrawersLoader)
			{
				try
				{
					LLUIDisplay.Instance.registerUIImageDrawer(drawer);
				}
				catch (Throwable t)
				{
					// ignore
				}
			}
		}
		catch (Throwable t)
		{
			// ignore
		}
		
		// Install font drawers
		try
		{
			ServiceLoader<UIFontDrawing> fontDrawersLoader =
					ServiceLoader.load(UIFontDrawing.class, LcdDisplayExtended.class.getClassLoader());
			for (UIFontDrawing drawer : fontDrawersLoader)
			{
				try
				{
					LLUIDisplay.Instance.registerUIFontDrawer(drawer);
				}
				catch (Throwable t)
				{
					// ignore
				}
			}
		}
		catch (Throwable t)
		{
			// ignore
		}
	}
	
	@Override
	protected int platformGetDrawerIdentifier(byte format)
	{
		// 0 is used for the display's own format, -1 when no drawer handles the format, and
		// otherwise the ordinal of the handled format in the low byte.
		if (format == this.getFormat())
		{
			return 0;
		}
		else
		{
			MicroUIImageFormat microUIImageFormat = Formats.toImageFormat(format);
			final UIDrawing drawer = ((DisplaySystemWrapper) LLUIDisplay.Instance).getRegisteredUIDrawer(microUIImageFormat);
			if (drawer != null)
			{
				return (drawer.handledFormat().ordinal() & 0xFF);
			}
			else
			{
				return -1;
			}
		}
	}
	
	@Override
	public void platformNotifySMicroUIGraphicsContextChanged(GraphicsContext a_gc)
	{
		NSystemDisplay.notifySMicroUIGraphicsContextChanged(a_gc);
	}
	
	@Override
	protected Image createBufferedImage(int width, int height, byte imageFormat)
	{
		MicroUIImageFormat microUIImageFormat = Formats.toImageFormat(imageFormat);
		BufferedImageProvider provider = LLUIDisplay.Instance.getBufferedImageProvider(microUIImageFormat);
		// Null is returned both when no provider serves the format and when the provider creates
		// no image.
		if (provider != null)
		{
			final Object newBufferedImage = provider.newBufferedImage(width, height);
			if (newBufferedImage != null)
			{
				return new CustomBufferedImage(width, height, microUIImageFormat, newBufferedImage);
			}
			else
			{
				return null;
			}
		}
		return null;
	}
}
