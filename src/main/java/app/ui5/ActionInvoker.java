/*
 * Adapts a ResultCallback to a no-argument Kotlin function: the kind fixed at construction picks
 * which callback method each invoke call runs, and the result is always Unit.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionInvoker implements Function0 {
    public final int kind;
    public final ResultCallback target;

    public ActionInvoker(ResultCallback resultCallback, int kind) {
        this.kind = kind;
        this.target = resultCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 maps to onFinish and 1 to onStop; every other value, negative ones included, maps
        // to onStart.
        switch (this.kind) {
            case 0:
                this.target.onFinish();
                return Unit.INSTANCE;
            case 1:
                this.target.onStop();
                return Unit.INSTANCE;
            default:
                this.target.onStart();
                return Unit.INSTANCE;
        }
    }
}
