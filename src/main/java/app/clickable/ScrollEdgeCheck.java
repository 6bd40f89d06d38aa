/*
 * Function0 returning a Boolean from the captured ScrollState: kind 0 tests g() < f(), any other
 * kind tests g() > 0; with g() 0 and f() 120, kind 0 gives true and kind 1 false.
 */
package app.clickable;

import androidx.compose.foundation.ScrollState;

import kotlin.jvm.functions.Function0;

public final class ScrollEdgeCheck implements Function0 {
    public final int kind;
    public final ScrollState $state;

    @Override
    public final Object invoke() {
        return Boolean.valueOf(kind != 0 ? this.$state.g() > 0 : this.$state.g() < this.$state.f());
    }

    public ScrollEdgeCheck(ScrollState scrollState, int kind) {
        this.kind = kind;
        this.$state = scrollState;
    }
}
