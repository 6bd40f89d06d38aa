/*
 * Shows one of two upload error messages on a SelfieActivity from inside a coroutine. Kind 0 shows
 * NoSpaceForPhotoMsg and any other kind shows ErrorTryAgain. create and invoke build a fresh
 * instance for each launch and run its body at once; the body never suspends.
 */
package app.ui;

import activities.SelfieActivity;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import app.res.ids.StringRes;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ErrorMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final SelfieActivity activity;

    public ErrorMessageCoroutine(SelfieActivity selfieActivity, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.activity = selfieActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The kind is carried into the copy, but any nonzero kind becomes 1. invokeSuspend only
        // tests for 0, so the message shown stays the same.
        switch (this.kind) {
            case 0:
                return new ErrorMessageCoroutine(this.activity, continuation, 0);
            default:
                return new ErrorMessageCoroutine(this.activity, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches do the same thing: cast the scope and continuation, create a new instance,
        // and run it with Unit.
        switch (this.kind) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                return ((ErrorMessageCoroutine) create((Object) coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                CoroutineScope otherScope = (CoroutineScope) obj;
                Continuation otherContinuation = (Continuation) obj2;
                return ((ErrorMessageCoroutine) create((Object) otherScope, otherContinuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                // A failed resume value is rethrown before the activity is touched.
                ResultKt.throwOnFailure(obj);
                this.activity.onUploadError(StringRes.NoSpaceForPhotoMsg);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                this.activity.onUploadError(StringRes.ErrorTryAgain);
                return Unit.INSTANCE;
        }
    }
}
