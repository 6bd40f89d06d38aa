/*
 * Runs as a suspend lambda that reports a finished proxy request for a card back to
 * BankCardActivity. The kind given at construction picks the variant, and create copies kind,
 * activity and card into a fresh instance bound to the new continuation. invoke builds that
 * instance and runs its body at once with Unit. Kinds 0 and 1 call onProxyFinished with false, any
 * other kind with true, and every path returns Unit.
 */
package app.ui;

import activities.BankCardActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class CardCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final BankCardActivity activity;
    public final RequestState2 card;

    public CardCoroutine(BankCardActivity bankCardActivity, RequestState2 requestState2, Continuation continuation, int kind) {
        // The arity 2 passed to the base matches the two arguments of Function2.invoke.
        super(2, continuation);
        this.kind = kind;
        this.activity = bankCardActivity;
        this.card = requestState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create must carry the kind over unchanged; otherwise a started coroutine would run a
        // different branch from the instance it was built from.
        switch (this.kind) {
            case 0:
                return new CardCoroutine(this.activity, this.card, continuation, 0);
            case 1:
                return new CardCoroutine(this.activity, this.card, continuation, 1);
            default:
                return new CardCoroutine(this.activity, this.card, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The receiving instance only acts as a template: the body runs on the copy that
                // create binds to the continuation in obj2.
                return ((CardCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((CardCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((CardCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BankCardActivity bankCardActivity;
        RequestState2 requestState2;
        switch (this.kind) {
            case 0:
                // throwOnFailure rethrows when the coroutine is resumed with a failed result, so
                // onProxyFinished is reached only on success.
                ResultKt.throwOnFailure(obj);
                bankCardActivity = this.activity;
                requestState2 = this.card;
                bankCardActivity.onProxyFinished(requestState2, false);
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                bankCardActivity = this.activity;
                requestState2 = this.card;
                bankCardActivity.onProxyFinished(requestState2, false);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                bankCardActivity = this.activity;
                requestState2 = this.card;
                // Kind 2 and any other value outside 0 and 1 report the card with true.
                bankCardActivity.onProxyFinished(requestState2, true);
                break;
        }
        return Unit.INSTANCE;
    }
}
