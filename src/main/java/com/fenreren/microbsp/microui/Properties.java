package com.fenreren.microbsp.microui;

/**
 * Display properties.
 * 
 */
public class Properties
{
	/**
	 * Define the display working buffer.
	 */
	public static final String DISPLAY_WORKINGBUFFER_PROPERTY                         = "com.fenreren.microbsp.microui.io.workingBuffer";
	
	/**
	 * Define Display format.
	 */
	public static final String DISPLAY_FORMAT                                         = "com.fenreren.microbsp.microui.io.display.pixel";
	
	/**
	 * Bit per pixel.
	 */
	public static final String DISPLAY_BPP                                            = "com.fenreren.microbsp.microui.io.display.bpp";
	
	/**
	 * Property that configure Image Memory Layout.
	 */
	public static final String DISPLAY_MEM_LAYOUT_PROPERTY                            = "com.fenreren.microbsp.microui.io.display.memoryLayout";
	
	/**
	 * Property that configure Image byte Endianess Layout.
	 */
	public static final String DISPLAY_BYTE_LAYOUT_PROPERTY                           = "com.fenreren.microbsp.microui.io.display.byteLayout";
	
	/**
	 * Property that configure double buffered queue size.
	 */
	public static final String QUEUE_BUFFERSIZE_PROPERTY                              = "com.fenreren.microbsp.microui.io.queue.size";
	
	/**
	 * Property that configure the decode of an image. True value should be associated to software implementation and false to no
	 * decoder available.
	 */
	public static final String DISPLAY_PNG_PROPERTY                                   = "com.fenreren.microbsp.microui.image.decoder.png";
	
	/**
	 * Property that configure the decode of an image. True value should be associated to software implementation and false to no
	 * decoder available.
	 */
	public static final String DISPLAY_BMPM_PROPERTY                                  = "com.fenreren.microbsp.microui.image.decoder.bmpm";
	
	/**
	 * Define the constraint on data alignment for display processings.
	 */
	public static final String DISPLAY_ALIGNMENT_PROPERTY                             = "com.fenreren.microbsp.microui.image.alignment";
	
	/**
	 * Configuration property to enable the flush visualizer.
	 */
	public static final String DISPLAY_FLUSH_VISUALIZER                               = "ej.fp.display.flushVisualizer";
	
	/**
	 * Check if property matches expected provided value.
	 * 
	 * @param property
	 *            to check
	 * @param expectedValue
	 *            expected value of the property
	 * @param defaultValue
	 *            value used if property is not set
	 * @return default value when the property is not set, otherwise whether the property value equals expectedValue
	 */
	public static boolean get(String property, boolean expectedValue, boolean defaultValue)
	{
		// A missing property makes trim throw NullPointerException, which returns the default. A
		// set value that does not match gives false, not the default.
		boolean flag = false;
		try
		{
			// The comparison is case sensitive: with expectedValue true, "TRUE" gives false. With
			// expectedValue false, the value "false" gives true.
			flag = (System.getProperty(property).trim().equals(Boolean.toString(expectedValue)));
		}
		catch (Exception e)
		{
			return defaultValue;
		}
		return flag;
	}
	
	/**
	 * Check whether a property is set to <code>true</code>.
	 * 
	 * @param property
	 *            to check
	 * @param defaultValue
	 *            value used if property is not set
	 * 
	 * @return get desired property value.
	 */
	public static boolean get(String property, boolean defaultValue)
	{
		return get(property, true, defaultValue);
	}
	
	/**
	 * Get an integer property, given in decimal or hexadecimal.
	 * 
	 * @param property
	 *            the property key.
	 * @param defaultValue
	 *            the default value.
	 * @return the value of the property.
	 */
	public static int get(String property, int defaultValue)
	{
		int value = 0;
		try
		{
			// Decimal is tried first: "31" gives 31.
			value = Integer.parseInt(System.getProperty(property).trim());
		}
		catch (Exception e)
		{
			try
			{
				// The second attempt reads hex after a "0x", "0X" or "#" prefix: "0x1F" gives 31. A
				// value without a prefix fails here.
				value = Integer.decode(System.getProperty(property).trim());
			}
			catch (Exception ex)
			{
				try
				{
					// The last attempt reads the whole value as hex without a prefix: "1F" gives
					// 31. Only when all three fail, including a missing property, is the default
					// returned.
					value = Integer.parseInt(System.getProperty(property).trim(), 16);
				}
				catch (Exception exc)
				{
					return defaultValue;
				}
			}
		}
		return value;
	}
	
	/**
	 * Get the value of a {@link String} property.
	 * 
	 * @param property
	 *            the property key.
	 * @param defaultValue
	 *            the default value.
	 * @return the value of the property or the default value.
	 */
	public static String get(String property, String defaultValue)
	{
		String propertyToken;
		try
		{
			// A missing property returns the default. A set value is returned trimmed, so "  abc "
			// gives "abc".
			propertyToken = System.getProperty(property).trim();
		}
		catch (Exception e)
		{
			return defaultValue;
		}
		return propertyToken;
	}
}
