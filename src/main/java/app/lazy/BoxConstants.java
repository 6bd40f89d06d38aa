/*
 * Shared preset boxes; because Box.value is mutable, a write through one of them is seen by every
 * user of the same constant.
 */
package app.lazy;

import decode.DecodeCallbackHolder;

public abstract class BoxConstants {
    public static final Box FOUR_BOX = new Box(Integer.valueOf(4));
    public static final Box EMPTY_BOX = new Box(DecodeCallbackHolder.INSTANCE);
    public static final Box TRUE_BOX = new Box(Boolean.TRUE);
    public static final Box ONE_DOUBLE_BOX = new Box(Double.valueOf(1.0d));
}
