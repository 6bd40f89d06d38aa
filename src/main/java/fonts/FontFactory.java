/*
 * Static helpers that construct platform font builders, attach fallback families and create video
 * codec performance points; initialize, reset and release do nothing.
 */
package fonts;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.media.MediaCodecInfo;

public abstract class FontFactory {
    public static void initialize() {}
    public static void reset() {}
    public static void release() {}

    public static Typeface.CustomFallbackBuilder newCustomFallbackBuilder(FontFamily fontFamily) {
        return new Typeface.CustomFallbackBuilder(fontFamily);
    }

    public static FontFamily.Builder newFontFamilyBuilder(Font font) {
        return new FontFamily.Builder(font);
    }

    /**
     * Mutates the given builder in place; the builder call's own return value is discarded.
     */
    public static void addFallbackFamily(Typeface.CustomFallbackBuilder builder, FontFamily fallbackFamily) {
        builder.addCustomFallback(fallbackFamily);
    }

    // Performance point for 1280x720 at 60 fps
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint hdPerformancePoint() {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    /**
     * Passes the three values straight through, so (1920, 1080, 30) gives a point for 1920x1080 at
     * 30 fps; no range check is made here.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }
}
