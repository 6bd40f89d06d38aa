/*
 * Shared function object that forwards a Throwable to ErrorReporter.trackException, for code that
 * needs a Function1 as an error callback.
 */
package app.download2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util2.ErrorReporter;

public final class TrackExceptionReference extends FunctionReferenceImpl implements Function1 {

    public static final TrackExceptionReference instance = new TrackExceptionReference(1, ErrorReporter.class,
            "trackException", "trackException(Ljava/lang/Throwable;)V", 1);

    public TrackExceptionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object value) {
        // The cast throws ClassCastException for a non-Throwable, and the void call is turned into
        // Unit to satisfy Function1.
        Throwable p1 = (Throwable) value;
        ErrorReporter.trackException(p1);
        return Unit.INSTANCE;
    }
}
