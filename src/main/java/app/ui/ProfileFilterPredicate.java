/*
 * Adapts a SwitchFunction to a Predicate by unboxing its result as a Boolean. A non-Boolean result
 * throws ClassCastException.
 */
package app.ui;

import app.tasks.SwitchFunction;

import java.util.function.Predicate;

public final class ProfileFilterPredicate implements Predicate {
    public final SwitchFunction function;

    public ProfileFilterPredicate(SwitchFunction function) {
        this.function = function;
    }

    @Override
    public boolean test(Object obj) {
        return ((Boolean) function.invoke(obj)).booleanValue();
    }
}
