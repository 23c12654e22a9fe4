package ej.microui.display;

/**
 * The DisplayUtilitiesNatives class consists exclusively of static methods related to Displays implementations.
 */
public class DisplayUtilitiesNatives {

	private static final int VALUE = 1;

	/**
	 * Tells whether there is a rectangle to flush in the screen-shot.
	 * This implementation never has one: it always returns <code>false</code> and leaves "bounds" untouched.
	 *
	 * @param screenshotBuffer the screen-shot buffer in which the rectangle would be replicated
	 * @param bounds the bounds of the rectangle to flush
	 *
	 * @return always <code>false</code>
	 */
	public static boolean getNextFlushBounds(byte[] screenshotBuffer, int[] bounds) {
		return false;
	}

	// Every flag value is reported as deprecated.
	public static boolean isDeprecated(int flags) {
		// With only a default branch, zero, negative and combined flag values all return true; any
		// case added here would be the first exception.
		switch(flags) {
		default:
			return true;
		}
	}
}
