/*
 * Lookup table mapping each Paint.Align ordinal to a switch label, LEFT 1, CENTER 2, RIGHT 3, with
 * 0 for any constant not listed.
 */
package map.scale;

import android.graphics.Paint;

public abstract class AlignSwitchMap {
    public static final int[] $SwitchMap$android$graphics$Paint$Align;

    static {
        int[] ordinals = new int[Paint.Align.values().length];
        // Each assignment is guarded, so a constant missing at run time leaves its slot 0 instead
        // of failing class loading.
        try {
            ordinals[Paint.Align.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[Paint.Align.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[Paint.Align.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$android$graphics$Paint$Align = ordinals;
    }
}
