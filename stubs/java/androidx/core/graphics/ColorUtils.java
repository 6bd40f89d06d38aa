// Stands in for androidx.core.graphics.ColorUtils (core, an AAR): colour conversions.
package androidx.core.graphics;

import android.graphics.Color;

public final class ColorUtils {
    private ColorUtils() {
    }

    /** Hue in [0, 360), saturation and lightness in [0, 1]. */
    public static void colorToHSL(int color, float[] outHsl) {
        float r = Color.red(color) / 255f;
        float g = Color.green(color) / 255f;
        float b = Color.blue(color) / 255f;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float delta = max - min;
        float l = (max + min) / 2f;
        float h;
        float s;
        if (max == min) {
            h = s = 0f;
        } else {
            if (max == r) {
                h = ((g - b) / delta) % 6f;
            } else if (max == g) {
                h = ((b - r) / delta) + 2f;
            } else {
                h = ((r - g) / delta) + 4f;
            }
            s = delta / (1f - Math.abs(2f * l - 1f));
        }
        h = (h * 60f) % 360f;
        if (h < 0) h += 360f;
        outHsl[0] = Math.max(0f, Math.min(h, 360f));
        outHsl[1] = Math.max(0f, Math.min(s, 1f));
        outHsl[2] = Math.max(0f, Math.min(l, 1f));
    }
}
