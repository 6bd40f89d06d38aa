/*
 * A function reference bound to a DelegatingContinuation. Invoking it casts its argument to
 * Throwable, passes it to the receiver's q and returns Unit.
 */
package app.text2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExceptionHandlerRef extends ff.Do implements Function1 {
    @Override
    public final Object invoke(final Object throwable) {
        Throwable e = (Throwable) throwable;
        ((DelegatingContinuation) this.receiver).q(e);
        return Unit.INSTANCE;
    }

    public ExceptionHandlerRef(int i, int i2, Class cls, Object obj, String str, String str2) {
        super(i, i2, cls, obj, str, str2);
    }
}
