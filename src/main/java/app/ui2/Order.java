/*
 * Holds the six arguments of one ButtonComponents.a call and replays them on demand. invoke casts
 * its first argument to Composer and calls that method with the stored text, flags, state and
 * onAction, the change bits with bit 0 set, and the default bits unchanged.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Recomposition callback that calls ButtonComponents.a (the title bar) again with the values captured here.
 * invoke ignores its second argument.
 */
public final class Order implements Function2 {
    public final String text;
    public final int flags;
    public final Function3 state;
    public final Function0 onAction;
    public final int changedBits;
    public final int defaultBits;

    public Order(String text, int flags, Function3 state, Function0 onAction, int changedBits, int defaultBits) {
        this.text = text;
        this.flags = flags;
        this.state = state;
        this.onAction = onAction;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        // ORing 1 sets the low bit, so a stored 0 reaches RecomposeScopeImplKt.a as 1.
        int changed = RecomposeScopeImplKt.a(this.changedBits | 1);
        ButtonComponents.a(text, flags, state, onAction, $composer, changed, defaultBits);
        return Unit.INSTANCE;
    }
}
