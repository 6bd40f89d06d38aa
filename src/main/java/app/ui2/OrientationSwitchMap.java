/*
 * Builds an int array sized to the number of Orientation constants in which only ordinal 1 maps to
 * case 1; every other ordinal stays 0.
 */
package app.ui2;

import androidx.compose.foundation.gestures.Orientation;

// Lookup table used by switch statements over Orientation.
public abstract class OrientationSwitchMap {
    public static final int[] $SwitchMap$androidx$compose$foundation$gestures$Orientation;

    static {
        int[] ordinalMap = new int[Orientation.values().length];
        try {
            ordinalMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$compose$foundation$gestures$Orientation = ordinalMap;
    }
}
