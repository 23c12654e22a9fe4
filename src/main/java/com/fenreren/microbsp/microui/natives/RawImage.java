/*
 * Keeps its own copy of a named resource's bytes, matches it by name, and copies those bytes into
 * a caller's buffer.
 */
package com.fenreren.microbsp.microui.natives;

public class RawImage {
	private final String resourceName;
	private final byte[] data;

	public RawImage(String resourceName, byte[] data) {
		this.resourceName = resourceName;
		int size = data.length;
		// Copying means later changes to the caller's array leave the stored bytes unchanged.
		this.data = new byte[size];
		System.arraycopy(data, 0, this.data, 0, size);
	}
	
	public boolean isSameResource(String name) {
		return name.equals(resourceName);
	}

	public void duplicate(byte[] buffer) {
		int size = buffer.length;
		// The buffer's length sets the count: a buffer longer than the data makes arraycopy throw
		// IndexOutOfBoundsException.
		System.arraycopy(data, 0, buffer, 0, size);
	}

}
