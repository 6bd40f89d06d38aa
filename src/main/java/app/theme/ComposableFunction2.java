/*
 * Adapts a ComposableLambdaImpl to the two-argument Function2 form that Compose calls with a
 * Composer and an Integer of change bits. The constructor used fixes kind: the one-argument form
 * sets 0, which guards content and runs it directly, and the two-argument form sets 1, which hands
 * content to LazySaveableStateHolderKt.a.
 */
package app.theme;

import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableFunction2 implements Function2 {
    public final int kind;
    public final ComposableLambdaImpl content;

    public ComposableFunction2(ComposableLambdaImpl content) {
        this.kind = 0;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer integer = (Integer) changedArg;
        switch (kind) {
            case 0: {
                int changed = integer;
                // The low two bits of changed set the guard. For example, changed 2 gives
                // shouldRun false with flags 0, while changed 3 gives true with flags 1. The
                // result of impl.O then picks between invoking content and calling impl.R().
                boolean shouldRun = (changed & 3) != 2;
                int flags = changed & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.O(flags, shouldRun)) {
                    content.invoke(impl, 0);
                } else {
                    impl.R();
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0 lands here; the change value comes from
            // RecomposeScopeImplKt.a(7), not from changedArg.
            default: {
                int changed = RecomposeScopeImplKt.a(7);
                LazySaveableStateHolderKt.a(content, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    public ComposableFunction2(ComposableLambdaImpl content, int unused) {
        this.kind = 1;
        this.content = content;
    }
}
