/*
 * Suspend lambda that writes one Boolean into a MutableState: kinds 0 to 5 write true and kind 6
 * writes false. DataLoaderCoroutine and DelayedFlagCoroutine create it and pass it to
 * ErrorReporter.launchAfter. invoke builds a fresh copy through create and runs invokeSuspend on
 * it. No receiver is kept, because no branch uses the scope.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetFlagCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Kinds 0 to 5 set true and any other value sets false; create turns any value outside 0 to 5
     * into 6.
     */
    public final int kind;

    /**
     * The creating job supplies this state, and every copy made by create writes to that same
     * object.
     */
    public final MutableState state;

    public SetFlagCoroutine(MutableState state, kotlin.coroutines.Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.state = state;
    }

    /**
     * Returns a copy with the same state and kind and ignores obj, so kind 9 yields a copy of kind
     * 6.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new SetFlagCoroutine(this.state, continuation, 0);
            case 1:
                return new SetFlagCoroutine(this.state, continuation, 1);
            case 2:
                return new SetFlagCoroutine(this.state, continuation, 2);
            case 3:
                return new SetFlagCoroutine(this.state, continuation, 3);
            case 4:
                return new SetFlagCoroutine(this.state, continuation, 4);
            case 5:
                return new SetFlagCoroutine(this.state, continuation, 5);
            default:
                return new SetFlagCoroutine(this.state, continuation, 6);
        }
    }

    /**
     * All seven branches do the same work, and invokeSuspend returns Unit for each.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((SetFlagCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((SetFlagCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((SetFlagCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((SetFlagCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((SetFlagCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((SetFlagCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SetFlagCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * A failed result is rethrown first, leaving the state unchanged; otherwise the write happens
     * at once and the method returns Unit.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                kotlin.ResultKt.throwOnFailure(obj);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                kotlin.ResultKt.throwOnFailure(obj);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                kotlin.ResultKt.throwOnFailure(obj);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                kotlin.ResultKt.throwOnFailure(obj);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                kotlin.ResultKt.throwOnFailure(obj);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                kotlin.ResultKt.throwOnFailure(obj);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                kotlin.ResultKt.throwOnFailure(obj);
                // The only branch that clears the flag; it serves kind 6 and any other value not
                // listed.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
