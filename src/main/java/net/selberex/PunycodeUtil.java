/*
 * Punycode helpers: the ACE prefix bytes, the bias adaptation step and the mapping from digits to
 * characters.
 */
package net.selberex;

import errors.Errors;
import stream.ByteString;

public abstract class PunycodeUtil {

	public static final ByteString ACE_PREFIX = SocketPlatformLibrary.encodeUtf8("xn--");
	

	// Punycode bias adaptation (RFC 3492).
	public static int adaptBias(int i2, int i3, boolean z2) {
		int delta;
		if (z2) {
			delta = i2 / 700;
		} else {
			delta = i2 / 2;
		}
		delta = delta / i3 + delta;
		int k = 0;
		while (delta > 455) {
			delta /= 35;
			k += 36;
		}
		int scaled = delta * 36;
		delta += 38;
		return scaled / delta + k;
	}

	/**
	 * Maps 0–25 to 'a'–'z' (0 + 97) and 26–35 to '0'–'9' (26 + 22 = 48); values of 36 or more
	 * fail.
	 */
	public static int encodeDigit(int i2) {
		if (i2 < 26) {
			return i2 + 97;
		}
		if (i2 < 36) {
			return i2 + 22;
		}
		Errors.fail(i2, "unexpected digit: ");
		return 0;
	}

}
