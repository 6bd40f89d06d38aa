package app.ui2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

/**
 * InputStep.showLoading's launched effect: after delayMillis the spinner's visibility flag becomes true.
 */
public final class ItemList extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long delayMillis;
    public final State isVisible;
    public final int kind;
    public int label;

    public ItemList(long delayMillis, State isVisible, Continuation continuation, int kind) {
        super(2, continuation);
        this.delayMillis = delayMillis;
        this.isVisible = isVisible;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ItemList(this.delayMillis, this.isVisible, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ItemList) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                this.label = 1;
                if (DelayKt.delay(this.delayMillis, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ((MutableState) this.isVisible).setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
