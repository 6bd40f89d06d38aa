// Stands in for androidx.core.view.RoundedCornerCompat (core, an AAR): one rounded corner of the display,
// b = its radius in pixels.
package androidx.core.view;

public final class RoundedCornerCompat {
    public final int a;
    public final int b;

    RoundedCornerCompat(int position, int radius) {
        a = position;
        b = radius;
    }
}
