package com.fenreren.microbsp.microui.natives;

import bosStackA.bosStackB.s;

import com.fenreren.bosStackB.e;
import com.fenreren.bosStackB.h;
import com.fenreren.bosStackB.o;
import com.fenreren.bosStackE.bosStackA.b;

import ej.fp.Image;
import ej.microui.display.LLUIPainter.MicroUIImage;
import ej.microui.display.LLUIPainter.MicroUIImageFormat;

/**
 * Wrapper for Image Metadata.
 */
public class SImageMetadataWrapper implements MicroUIImage {
	
	/**
	 * Current metadata for the wrapper
	 */
	private o metadata;
	
	/**
	 * Current buffer containing resources
	 */
	private byte[] bytes;
	
	/**
	 * The result of refreshContent for the current buffer, given back to flushContent.
	 */
	private boolean contentRefreshed;
	
	/**
	 * Fill the wrapper object with the new object representation
	 * @param externalBuffer The buffer holding the object to load
	 * @return The instance of the representation wrapped by this wrapper
	 */
	public o map(byte[] externalBuffer) {
		byte[] oldArray = this.bytes;
		this.bytes = externalBuffer;
		
		// The previous buffer is handed back to the system display
		if (oldArray != null) {
			NSystemDisplay.IceteaMemoryManager.c(oldArray);
		}
		
		// The buffer is refreshed before its metadata address is read, and that metadata is then
		// rebuilt from the new buffer.
		contentRefreshed = NSystemDisplay.refreshContent(externalBuffer);
		s metadataAddress = b.a(externalBuffer);
		
		// Subclasses override createMetadata so that the same map sequence builds their own
		// metadata type.
		metadata = createMetadata(metadataAddress);
		
		return getSImageMetadata();
	}
	
	/**
	 * Creates the good metadata in order to factorize map() method
	 * @param metadataAddress The address of metadata
	 * @return The o corresponding to metadataAddress
	 */
	o createMetadata(s metadataAddress) {
		return e.getSImageMetadata(metadataAddress);
	}
	
	/**
	 * Retrieves the image given the internal identifier of the resource
	 * 
	 * @return the image
	 */
	@Override
	public Image getImage() {
		return com.fenreren.bosStackB.bosStackE.s.a(getId());
	}
	
	@Override
	public Image getImage(int internalColor) {
		// Builds a new image from the resource id each time, with the given internal color
		// applied.
		com.fenreren.bosStackB.bosStackE.bosStackE.e builder = com.fenreren.bosStackB.bosStackE.s.b(getId());
		builder.a(null, internalColor);
		return builder.c();
	}
		
	@Override
	public boolean isLCD() {
		return h.a(metadata);
	}
	
	@Override
	public boolean isClosed() {
		return h.b(metadata);
	}

	// **
	// ** Methods dedicated to operations on SImageMetadata instances
	// ** They are accessed through LLUIPainter interface
	// **
	
	/**
	 * Just for clarity purpose
	 */
	public o getSImageMetadata() {
		return metadata;
	}
	
	public void flush() {
		// Uses the buffer and refresh flag from the last map. Before any map they are null and
		// false.
		NSystemDisplay.flushContent(bytes, contentRefreshed);
	}

	
	/**
	 * @return the internal identifier of the resource
	 */
	public int getId() {
		return o.b(metadata);
	}
	
	/**
	 * @return the width of the image
	 */
	@Override
	public int getWidth() {
		return o.c(metadata);
	}

	/**
	 * @return the height of the image
	 */
	@Override
	public int getHeight() {
		return o.d(metadata);
	}
	
	@Override
	public MicroUIImageFormat getFormat() {
		// Codes 0 to 18 map to formats. Any other code falls back to INTERNAL, the same as code 1.
		switch (o.e(metadata)) {
		case 0: return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_LCD;
		case 1: return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_INTERNAL;
		case 2: return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_ARGB8888;
		case 3: return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_RGB888;
		case 4: return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_RGB565;
		case 5: return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_ARGB1555;
		case 6: return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_ARGB4444;
		case 7: return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_A4;
		case 8: return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_A8;
		case 9: return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_LRGB888;
		case 10: return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_LARGB8888;
		case 11: return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_A2;
		case 12: return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_A1;
		case 13: return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_C4;
		case 14: return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_C2;
		case 15: return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_C1;
		case 16: return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_AC44;
		case 17: return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_AC22;
		case 18: return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_AC11;

		default: return MicroUIImageFormat.MICROUI_IMAGE_FORMAT_INTERNAL;
		}
	}

	public byte[] getArray() {
		// Returns the array passed to the last map call, or null before any.
		return bytes;
	}
	
	@Override
	public int readPixel(int x, int y) {
		return h.b(metadata, x, y);
	}
	
}
