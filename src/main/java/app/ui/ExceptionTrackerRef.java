/*
 * Kotlin function reference object for ErrorReporter.trackException. The shared INSTANCE carries
 * arity 1, the method name and its JVM signature; invoke casts its argument to Throwable, forwards
 * it and returns Unit.
 */
package app.ui;

import app.util2.ErrorReporter;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExceptionTrackerRef extends FunctionReferenceImpl implements Function1 {
    public static final ExceptionTrackerRef INSTANCE = new ExceptionTrackerRef(1, ErrorReporter.class, "trackException", "trackException(Ljava/lang/Throwable;)V", 1);

    public ExceptionTrackerRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        ErrorReporter.trackException((Throwable) obj);
        return Unit.INSTANCE;
    }
}
