/*
 * Base for map items anchored at a MicroGeoPoint, with an int mask whose low three bits can be
 * turned into drawable states.
 */
package overlay;

import android.graphics.drawable.Drawable;

import app.geo.MicroGeoPoint;

public abstract class DrawableItem {
    public int mask;
    public final MicroGeoPoint source;

    public DrawableItem(MicroGeoPoint source) {
        this.source = source;
    }

    /**
     * Bit 1 adds pressed, bit 2 selected and bit 4 focused, in that order; mask 5 gives pressed
     * then focused, with the third slot left at 0.
     */
    public static void applyStateMask(Drawable drawable, int stateMask) {
        int count = 3;
        int pos = 0;
        int[] states = new int[count];
        if ((stateMask & 1) > 0) {
            states[pos++] = android.R.attr.state_pressed;
        }
        if ((stateMask & 2) > 0) {
            states[pos++] = android.R.attr.state_selected;
        }
        if ((stateMask & 4) > 0) {
            states[pos++] = android.R.attr.state_focused;
        }
        drawable.setState(states);
    }

    public Drawable getDrawable() {
        return null;
    }

    public int getMask() {
        return mask;
    }
}
