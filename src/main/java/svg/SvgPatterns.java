/*
 * Byte patterns for the text "<svg" and "<", each encoded once when the class loads.
 */
package svg;

import bytes.ByteSequence;

import encoding.ByteEncoding;

public abstract class SvgPatterns {
    // <svg prefix
   public static final ByteSequence svgStartTag;
    // < prefix
   public static final ByteSequence tagStart;

    static {
       ByteSequence initial = ByteSequence.DEFAULT;
       svgStartTag = ByteEncoding.encode("<svg");
       tagStart = ByteEncoding.encode("<");
   }
}
