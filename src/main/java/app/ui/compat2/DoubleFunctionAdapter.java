/*
 * Adapts a Kotlin Function1 to Java's DoubleUnaryOperator. It boxes the input, calls the function
 * and reads the Number result as a double, and both mode branches do the same thing.
 */
package app.ui.compat2;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class DoubleFunctionAdapter implements DoubleUnaryOperator {
    public final int mode;
    public final Function1 function;

    public DoubleFunctionAdapter(int i, Function1 function) {
        this.mode = i;
        this.function = function;
    }

    @Override
    public final double applyAsDouble(double i) {
        switch (mode) {
            case 0:
                // A null result throws NullPointerException, and a result that is not a Number
                // throws ClassCastException.
                return ((Number) function.invoke(i)).doubleValue();
            default:
                return ((Number) function.invoke(i)).doubleValue();
        }
    }
}
