// Stands in for androidx.core.view.WindowInsetsCompat (core, an AAR): a wrapper over the platform WindowInsets
// (API 30+ types: 1 status bars, 2 navigation bars, 4 caption bar, 8 ime, 128 display cutout, 512 system overlays).
package androidx.core.view;

import android.view.RoundedCorner;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public final class WindowInsetsCompat {
    private final WindowInsets insets;

    private WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets) {
        return new WindowInsetsCompat(insets);
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }

    public Insets getInsets(int typeMask) {
        return Insets.toCompatInsets(insets.getInsets(typeMask));
    }

    /** The ime has no such insets, so it is left out. */
    public Insets getInsetsIgnoringVisibility(int typeMask) {
        return Insets.toCompatInsets(insets.getInsetsIgnoringVisibility(typeMask & ~WindowInsets.Type.ime()));
    }

    /** Null where the display has none there. */
    public RoundedCornerCompat getRoundedCorner(int position) {
        RoundedCorner corner = insets.getRoundedCorner(position);
        return corner == null ? null : new RoundedCornerCompat(position, corner.getRadius());
    }
}
