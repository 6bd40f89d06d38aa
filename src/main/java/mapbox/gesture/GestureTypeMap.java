/*
 * Builds a four-slot array, one slot per GestureType; only Scale's slot, index 1, is set to 1, and
 * the rest stay 0.
 */
package mapbox.gesture;

public abstract class GestureTypeMap {
    public static final int[] $SwitchMap$mapbox$gesture$GestureType;

    static {
        int[] map = new int[GestureType.values().length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$mapbox$gesture$GestureType = map;
    }
}
