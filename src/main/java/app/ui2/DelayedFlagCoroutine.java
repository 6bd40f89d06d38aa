/*
 * Suspend lambda with five kinds, 0 to 4. When run, each kind passes its scope, the value 667 and
 * a SetFlagCoroutine for the same state to ErrorReporter.launchAfter. Kind n always builds
 * SetFlagCoroutine kind n+1, so these jobs cover SetFlagCoroutine kinds 1 to 5, each of which sets
 * the state to true. invoke makes a fresh copy through create, which stores the CoroutineScope as
 * receiver, and then runs invokeSuspend on it.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import app.util2.ErrorReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelayedFlagCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the CoroutineScope given to create, and this is the scope that launchAfter receives.
     */
    public Object receiver;

    /**
     * Selects which SetFlagCoroutine kind is handed on; values above 3 act as 4.
     */
    public final int kind;

    /**
     * The same state goes to the SetFlagCoroutine built here, which writes to it.
     */
    public final MutableState state;

    public DelayedFlagCoroutine(MutableState state, kotlin.coroutines.Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.state = state;
    }

    /**
     * The copy keeps kind and state and records obj as receiver; any kind outside 0 to 3 yields a
     * copy with kind 4.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                DelayedFlagCoroutine delayedFlagCoroutine = new DelayedFlagCoroutine(this.state, continuation, 0);
                delayedFlagCoroutine.receiver = obj;
                return delayedFlagCoroutine;
            case 1:
                DelayedFlagCoroutine delayedFlagCoroutine2 = new DelayedFlagCoroutine(this.state, continuation, 1);
                delayedFlagCoroutine2.receiver = obj;
                return delayedFlagCoroutine2;
            case 2:
                DelayedFlagCoroutine delayedFlagCoroutine3 = new DelayedFlagCoroutine(this.state, continuation, 2);
                delayedFlagCoroutine3.receiver = obj;
                return delayedFlagCoroutine3;
            case 3:
                DelayedFlagCoroutine delayedFlagCoroutine4 = new DelayedFlagCoroutine(this.state, continuation, 3);
                delayedFlagCoroutine4.receiver = obj;
                return delayedFlagCoroutine4;
            default:
                DelayedFlagCoroutine delayedFlagCoroutine5 = new DelayedFlagCoroutine(this.state, continuation, 4);
                delayedFlagCoroutine5.receiver = obj;
                return delayedFlagCoroutine5;
        }
    }

    /**
     * Every branch does the same cast, copy and run, and only the kind carried by the copy
     * differs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((DelayedFlagCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((DelayedFlagCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((DelayedFlagCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((DelayedFlagCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((DelayedFlagCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Each branch returns Unit right after the hand-off, so nothing here waits for the flag to be
     * set. For example, kind 2 hands on SetFlagCoroutine kind 3.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.receiver;
                // A failed result passed in as obj is rethrown before launchAfter is called.
                kotlin.ResultKt.throwOnFailure(obj);
                ErrorReporter.launchAfter(coroutineScope, null, 667L, new SetFlagCoroutine(this.state, null, 1), 3);
                return Unit.INSTANCE;
            case 1:
                kotlinx.coroutines.CoroutineScope coroutineScope2 = (kotlinx.coroutines.CoroutineScope) this.receiver;
                kotlin.ResultKt.throwOnFailure(obj);
                ErrorReporter.launchAfter(coroutineScope2, null, 667L, new SetFlagCoroutine(this.state, null, 2), 3);
                return Unit.INSTANCE;
            case 2:
                kotlinx.coroutines.CoroutineScope coroutineScope3 = (kotlinx.coroutines.CoroutineScope) this.receiver;
                kotlin.ResultKt.throwOnFailure(obj);
                ErrorReporter.launchAfter(coroutineScope3, null, 667L, new SetFlagCoroutine(this.state, null, 3), 3);
                return Unit.INSTANCE;
            case 3:
                kotlinx.coroutines.CoroutineScope coroutineScope4 = (kotlinx.coroutines.CoroutineScope) this.receiver;
                kotlin.ResultKt.throwOnFailure(obj);
                ErrorReporter.launchAfter(coroutineScope4, null, 667L, new SetFlagCoroutine(this.state, null, 4), 3);
                return Unit.INSTANCE;
            default:
                kotlinx.coroutines.CoroutineScope coroutineScope5 = (kotlinx.coroutines.CoroutineScope) this.receiver;
                kotlin.ResultKt.throwOnFailure(obj);
                ErrorReporter.launchAfter(coroutineScope5, null, 667L, new SetFlagCoroutine(this.state, null, 5), 3);
                return Unit.INSTANCE;
        }
    }
}
