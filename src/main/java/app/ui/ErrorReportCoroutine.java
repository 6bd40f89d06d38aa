/*
 * A suspend lambda that passes a stored throwable to ErrorReporter.report when run as a coroutine
 * body. The mode value only selects a switch branch, and both branches behave the same. create
 * builds a fresh instance for a continuation, and invoke builds one and runs its invokeSuspend
 * directly with Unit. invokeSuspend rethrows any failure carried in its argument before reporting.
 */
package app.ui;

import app.util2.ErrorReporter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ErrorReportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final Throwable error;

    /**
     * The arity of 2 passed to SuspendLambda matches the two Function2 arguments, the scope and
     * the continuation.
     */
    public ErrorReportCoroutine(Throwable th, Continuation continuation, int type) {
        super(2, continuation);
        this.mode = type;
        this.error = th;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        // Each call returns a new instance tied to the supplied continuation; the receiver object
        // is not used.
        int type = mode;
        final Throwable th = error;
        switch (type) {
            case 0:
                return new ErrorReportCoroutine(th, continuation, 0);
            default:
                return new ErrorReportCoroutine(th, continuation, 1);
        }
    }


    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int type = mode;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (type) {
            case 0:
                return ((ErrorReportCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ErrorReportCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        int type = mode;
        final Throwable th = error;
        switch (type) {
            case 0:
                // throwOnFailure rethrows when the resumed value is a failure Result, so the
                // report runs only on a normal resume.
                ResultKt.throwOnFailure(obj);
                ErrorReporter.report(th);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                ErrorReporter.report(th);
                return Unit.INSTANCE;
        }
    }
}
