/*
 * The array is sized to UpdateStatus.values().length and filled at fixed indices 8, 1, 3, 4, 5 and
 * 9 with case numbers 1 through 6. Every other slot stays 0. Each write has its own
 * NoSuchFieldError catch, so one failing entry leaves the others intact.
 */
package app.ui3;

import app.download.UpdateStatus;

// Switch-case table for UpdateStatus values.
public abstract class UpdateStateMap {

    public static final int[] $SwitchMap$app$update$UpdateStatus;

    static {
        int[] map = new int[UpdateStatus.values().length];
        try {
            UpdateStatus status = UpdateStatus.UPDATE_IS_UNAVAILABLE;
            // The index-9 write needs at least ten enum constants. With fewer, it throws
            // ArrayIndexOutOfBoundsException, which these catches do not handle.
            map[8] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            UpdateStatus status = UpdateStatus.UPDATE_IS_UNAVAILABLE;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            UpdateStatus status = UpdateStatus.UPDATE_IS_UNAVAILABLE;
            map[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            UpdateStatus status = UpdateStatus.UPDATE_IS_UNAVAILABLE;
            map[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            UpdateStatus status = UpdateStatus.UPDATE_IS_UNAVAILABLE;
            map[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            UpdateStatus status = UpdateStatus.UPDATE_IS_UNAVAILABLE;
            map[9] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$update$UpdateStatus = map;
    }
}
