/*
 * Guava Function that ignores its Integer input and returns the captured value boxed. Both mode
 * branches return the same value.
 */
package media.player2;

import com.google.common.base.Function;

public final class ConstantFunction implements Function {
    public final int mode;
    public final int value;

    public ConstantFunction(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object input) {
        // A non-Integer input still throws ClassCastException here, even though the value is never
        // used.
        Integer num = (Integer) input;
        switch (mode) {
            case 0:
                return Integer.valueOf(this.value);
            default:
                return Integer.valueOf(this.value);
        }
    }
}
