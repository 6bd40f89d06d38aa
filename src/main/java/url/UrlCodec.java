/*
 * Percent-encodes and percent-decodes a slice of a string. Each method first scans the slice for a
 * character that needs work; if there is none, it returns the plain substring without creating a
 * buffer. Otherwise it copies the untouched prefix into a buffer and rewrites the rest code point
 * by code point. isEscapeStart tells the encoder whether a '%' begins a valid escape of two hex
 * digits. HEX_DIGITS supplies the uppercase digits for emitted escapes.
 */
package url;

import kotlin.text.StringsKt;

import bytes.Buffer3;

import hex.HexDigits;

public abstract class UrlCodec {
    // flags bits 1 and 2 select the default range; bits 8, 0x10, 0x20 and 0x40 switch their option off
    public static String percentEncode(
            String str, int beginIndex, int endIndex,
            int flags, String encodeSet) {

        if ((flags & 1) != 0) {
            beginIndex = 0;
        }
        if ((flags & 2) != 0) {
            endIndex = str.length();
        }
        // When alreadyEncoded is true, existing escapes can be kept and tab, LF, FF and CR are
        // dropped. strict keeps a '%' only if it starts a valid escape. When plusIsSpace is true,
        // '+' needs rewriting. When unicodeAllowed is false, code points of 128 and above are
        // escaped.
        boolean alreadyEncoded = (flags & 8) == 0;
        boolean strict = (flags & 0x10) == 0;
        boolean plusIsSpace = (flags & 32) == 0;
        boolean unicodeAllowed = (flags & 64) == 0;
        str.getClass();
        int index = beginIndex;
        while (index < endIndex) {
            int codePoint = str.codePointAt(index);
            // The scan stops at the first code point that must change. For example, "a b" with ' '
            // in encodeSet copies "a" and then rewrites from index 1.
            if (codePoint < ' ' || codePoint == 127 || ((codePoint >= 128 && !unicodeAllowed)
                    || StringsKt.contains(encodeSet, (char) codePoint, false) || (codePoint == '%'
                    && (!alreadyEncoded || (strict && !isEscapeStart(index, endIndex, str))))
                    || (codePoint == '+' && plusIsSpace))) {
                Buffer3 buffer = new Buffer3();
                buffer.writeUtf8Range(beginIndex, index, str);
                Buffer3 buffer2 = null;
                while (index < endIndex) {
                    int codePointAt = str.codePointAt(index);
                    // With alreadyEncoded, tab, LF, FF and CR are dropped entirely, so "a\tb" with
                    // flags 0 becomes "ab".
                    if (!alreadyEncoded || !(codePointAt == 9 || codePointAt == '\n' || codePointAt ==
                            '\f' || codePointAt == '\r')) {
                        // The == test compares references, so it holds only when the caller passes
                        // this same interned string constant.
                        if (codePointAt == ' ' && encodeSet == " !\"#$&'()+,/:;<=>?@[\\]^`{|}~") {
                            buffer.writeUtf8("+");
                        } else {
                            if (codePointAt == '+' && plusIsSpace) {
                                // A '+' stays literal when alreadyEncoded is true and becomes
                                // "%2B" otherwise.
                                buffer.writeUtf8(alreadyEncoded ? "+" : "%2B");
                            } else if (codePointAt >= ' ' && codePointAt != 127 && ((codePointAt <
                                    128 || unicodeAllowed) && !StringsKt.contains(encodeSet, (char) codePointAt, false)) && (codePointAt !=
                                    '%' || (alreadyEncoded && (!strict || isEscapeStart(index, endIndex,
                                    str))))) {
                                buffer.writeUtf8CodePoint(codePointAt);
                            } else {
                                // The scratch buffer is created on first need and reused. Each
                                // code point's bytes are fully drained before the next code point
                                // is handled.
                                if (buffer2 == null) {
                                    buffer2 = new Buffer3();
                                }
                                buffer2.writeUtf8CodePoint(codePointAt);
                                while (!buffer2.exhausted()) {
                                    // Each UTF-8 byte becomes '%' plus two uppercase hex digits.
                                    // For example, é (U+00E9) gives bytes 195 and 169; 195>>4 is
                                    // 12 ('C') and 195&15 is 3, so the output is "%C3%A9".
                                    int byteValue = (int) buffer2.readByte() & 255;
                                    buffer.writeByte('%');
                                    char[] hexDigits = HEX_DIGITS;
                                    buffer.writeByte(hexDigits[(byteValue >> 4) & 15]);
                                    buffer.writeByte(hexDigits[byteValue & 15]);
                                }
                            }
                        }
                    }
                    // Supplementary code points span two chars, so the index advances by 2 for
                    // them.
                    index += Character.charCount(codePointAt); // Advance past code point
                }
                return buffer.readUtf8();
            }
            index += Character.charCount(codePoint); // Advance to next code point
        }
        return str.substring(beginIndex, endIndex);
    }

    /**
     * True when the character at index is '%' and the next two are hex digits; decodeHexDigit
     * returns -1 for a non-hex character. The escape must end before len; for example, "%2F" at
     * index 0 with len 3 passes because 2 < 3.
     */
    public static final boolean isEscapeStart(int index, int len, String str) {
        return index + 2 < len && str.charAt(index) == '%' && HexDigits.decodeHexDigit(str.charAt
                (index + 1)) != -1 && HexDigits.decodeHexDigit(str.charAt(index + 2)) != -1;
    }

    // flags bits 1 and 2 select the default range; bit 4 stops '+' from decoding to a space
    public static String percentDecode(int beginIndex, int endIndex, int flags, String str) {

        if ((flags & 1) != 0) {
            beginIndex = 0;
        }
        if ((flags & 2) != 0) {
            endIndex = str.length();
        }
        // plusIsSpace is true unless bit 4 is set.
        boolean plusIsSpace = (flags & 4) == 0;
        str.getClass();
        int index = beginIndex;
        while (index < endIndex) {
            char charAt = str.charAt(index);
            // Only '%', or '+' when plusIsSpace, starts a rewrite. The scan steps one char at a
            // time because both are single-char characters.
            if (charAt == '%' || (charAt == '+' && plusIsSpace)) {
                Buffer3 buffer3 = new Buffer3();
                buffer3.writeUtf8Range(beginIndex, index, str);
                while (index < endIndex) {
                    int codePointAt = str.codePointAt(index);
                    // Uses the same end bound as isEscapeStart. A '%' without two following hex
                    // digits, such as "%zz" or a trailing "%4", is copied literally.
                    if (codePointAt == 37 && index + 2 < endIndex) {
                        int high = HexDigits.decodeHexDigit(str.charAt(index + 1));
                        int low = HexDigits.decodeHexDigit(str.charAt(index + 2));
                        if (high != -1 && low != -1) {
                            // For example, "%41" gives 4<<4 + 1 = 65, which is 'A'. Escaped bytes
                            // build up, so "%C3%A9" decodes to é when the buffer is read as UTF-8.
                            buffer3.writeByte((high << 4) + low);
                            // Advances past the '%' and both hex digits, three chars in all.
                            index = Character.charCount(codePointAt) + index + 2;
                            continue;
                        }
                    } else if (codePointAt == 43 && plusIsSpace) {
                        // Writes a space byte in place of '+'.
                        buffer3.writeByte(32);
                        index++;
                        continue;
                    }
                    buffer3.writeUtf8CodePoint(codePointAt);
                    index += Character.charCount(codePointAt);
                }
                return buffer3.readUtf8();
            }
            index++;
        }
        String substring = str.substring(beginIndex, endIndex);
        return substring;
    }

    public static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

}
