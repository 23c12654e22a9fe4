package ej.microui.display;

//!!doc
//! \brief List of the supported image data formats.
//!
//! Format identifiers with the `LPIXEL` and `LARGB` prefixes include information for how to interpret the
//! color components of the pixel data. The pixel data includes the bit sequence of a pixel's color component
//! values when they are combined in `LPIXEL` and `LARGB` format.
//!
//! `LPIXEL` and `LARGB` formats are used for input pixel data. For example, if pixel format is `LRGB888` then
//! each pixel will be combined in red, green, blue color component order.
//!
//! The previous description does not apply to `MICROUI_IMAGE_FORMAT_DISPLAY` pixels nor to `ARGB8888`,
//! `RGB888`, `RGB565`, `ARGB1555` and `ARGB4444` pixels.
//!
//! Note: The pixel values should be arranged in row-major order with no padding between rows. Each row starts
//! on a byte-aligned position with any potential padding bits unspecified.
//!
//! For formats identifiers with a prefix `A`, `C`, or `AC`, MicroUI applies generation rules.
public enum MicroUIImageFormat {
	//!!doc
	//! Destination display format (either blending or non-blending).
	MICROUI_IMAGE_FORMAT_DISPLAY,
	//!!doc
	//! Little endianness: AAAAAAAA RRRRRRRR GGGGGGGG BBBBBBBB.
	MICROUI_IMAGE_FORMAT_ARGB8888,
	//!!doc
	//! Little endianness: RRRRRRRR GGGGGGGG BBBBBBBB.
	MICROUI_IMAGE_FORMAT_RGB888,
	//!!doc
	//! Little endianness: RRRRRGGG GGGBBBBB.
	MICROUI_IMAGE_FORMAT_RGB565,
	//!!doc
	//! Little endianness: ARRRRRGG GGGBBBBB.
	MICROUI_IMAGE_FORMAT_ARGB1555,
	//!!doc
	//! Little endianness: AAAARRRR GGGGBBBB.
	MICROUI_IMAGE_FORMAT_ARGB4444,
	//!!doc
	//! Format 1: A1 at index 0.
	MICROUI_IMAGE_FORMAT_A1,
	//!!doc
	//! Format 2: A2 at index 0, A2 at index 1, A2 at index 2 and A2 at index 3 from LS (least significant bit) to MS (most significant bit).
	MICROUI_IMAGE_FORMAT_A2,
	//!!doc
	//! Format 4: A4 at index 0 and A4 at index 1 from LS to MS (least significant nibble to most significant nibble).
	MICROUI_IMAGE_FORMAT_A4,
	//!!doc
	//! Format 8: the byte corresponds to an 8 bit alpha value.
	MICROUI_IMAGE_FORMAT_A8,
	//!!doc
	//! Format 1.
	MICROUI_IMAGE_FORMAT_C1,
	//!!doc
	//! Format 2.
	MICROUI_IMAGE_FORMAT_C2,
	//!!doc
	//! Format 4.
	MICROUI_IMAGE_FORMAT_C4,
	//!!doc
	//! Format 1/1.
	MICROUI_IMAGE_FORMAT_AC11,
	//!!doc
	//! Format 2/2.
	MICROUI_IMAGE_FORMAT_AC22,
	//!!doc
	//! Format 4/4.
	MICROUI_IMAGE_FORMAT_AC44,
	
	//!!doc
	//! Big endianness: AAAAAAAA RRRRRRRR GGGGGGGG BBBBBBBB.
	MICROUI_IMAGE_FORMAT_LARGB8888,
	//!!doc
	//! Big endianness: RRRRRRRR GGGGGGGG BBBBBBBB.
	MICROUI_IMAGE_FORMAT_LRGB888,
	
	//!!doc
	//! Custom format identifier (7).
	MICROUI_IMAGE_FORMAT_CUSTOM_7,

	//!!doc
	//! Custom format identifier (6).
	MICROUI_IMAGE_FORMAT_CUSTOM_6,

	//!!doc
	//! Custom format identifier (5).
	MICROUI_IMAGE_FORMAT_CUSTOM_5,

	//!!doc
	//! Custom format identifier (4).
	MICROUI_IMAGE_FORMAT_CUSTOM_4,

	//!!doc
	//! Custom format identifier (3).
	MICROUI_IMAGE_FORMAT_CUSTOM_3,

	//!!doc
	//! Custom format identifier (2).
	MICROUI_IMAGE_FORMAT_CUSTOM_2,

	//!!doc
	//! Custom format identifier (1).
	MICROUI_IMAGE_FORMAT_CUSTOM_1,

	//!!doc
	//! Custom format identifier (0).
	MICROUI_IMAGE_FORMAT_CUSTOM_0,
	
	/**
	 * Declaration order fixes each constant's ordinal() and its place in values(). This constant
	 * is last, at ordinal 26, right after MICROUI_IMAGE_FORMAT_CUSTOM_0 at 25. The custom
	 * identifiers are declared from 7 down to 0, so CUSTOM_n has ordinal 25 - n: CUSTOM_7 is 18
	 * and CUSTOM_0 is 25. Adding, removing or reordering any constant above this line shifts the
	 * ordinals of every constant after it, this one included.
	 */
	MICROUI_IMAGE_FORMAT_INTERNAL;
}
