/*
 * A callback whose throwable argument is ignored. When a disposable is held, it calls a() on it.
 * It then detaches the ChainNode stored in the coroutine context under ChainNode.sentinel.
 */
package app.text2;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class CancellationHandler implements Function1 {
    public final int variant;
    /**
     * May be null, in which case it is skipped and only the detach step runs.
     */
    public final yf.const_ disposable;
    public final CoroutineContext context;

    @Override
    public final Object invoke(final Object throwable1) {
        // Both branches run identical steps, so variant does not change the outcome.
        switch (this.variant) {
            case 0: {
                yf.const_ d = this.disposable;

                if (d != null) {
                    d.a();
                }

                // get returns null when the context has no element under this key, and the detach
                // call then throws a NullPointerException.
                final ChainNode parent = (ChainNode) this.context.get(ChainNode.sentinel);
                parent.detach();

                return Unit.INSTANCE;
            }
            default: {
                yf.const_ d = this.disposable;

                if (d != null) {
                    d.a();
                }

                final ChainNode parent = (ChainNode) this.context.get(ChainNode.sentinel);
                parent.detach();

                return Unit.INSTANCE;
            }
        }
    }

    public CancellationHandler(final yf.const_ disposable, final CoroutineContext context, final int variant) {
        this.variant = variant;
        this.disposable = disposable;
        this.context = context;
    }
}
