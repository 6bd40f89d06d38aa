/*
 * A Kotlin function object that forwards its single argument, cast to Throwable, to
 * ErrorReporter.trackException and returns Unit; the shared INSTANCE can be passed wherever a
 * one-argument function is expected.
 */
package app.ui;

import app.util2.ErrorReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ExceptionTracker
    extends FunctionReferenceImpl
    implements Function1 {

    /**
     * Arity 1 plus the owner class, name and JVM signature describe the referenced static method
     * to the Kotlin runtime.
     */
    public static final ExceptionTracker INSTANCE = new ExceptionTracker(1,
        ErrorReporter.class, "trackException",
        "trackException(Ljava/lang/Throwable;)V", 1);

    public ExceptionTracker(int arity, Class owner, String name, String signature,
        int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object value) {
        ErrorReporter.trackException((Throwable) value);
        return Unit.INSTANCE;
    }
}
