package app.lifecycle4;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult;

import holder.ResponseHolder;

import kotlin.jvm.functions.Function1;

/**
 * Runs a start/stop effect pair from lifecycle events. The holder keeps the result of the last
 * start until the next stop.
 */
public final class LifecycleEventAdapter implements LifecycleEventObserver {
    public final Function1 effect;
    public final ResponseHolder holder;
    public final LifecycleStartStopEffectScope scope;

    public LifecycleEventAdapter(LifecycleStartStopEffectScope lifecycleStartStopEffectScope, ResponseHolder responseHolder, Function1 function1) {
        this.scope = lifecycleStartStopEffectScope;
        this.holder = responseHolder;
        this.effect = function1;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int ordinal = event.ordinal();
        ResponseHolder responseHolder = this.holder;
        switch (ordinal) {
            case 1: // ON_START
                Object effectResult = this.effect.invoke(this.scope);
                responseHolder.value = effectResult;
                break;
            case 4: // ON_STOP
                LifecycleStopOrDisposeEffectResult stopResult = (LifecycleStopOrDisposeEffectResult) responseHolder.value;
                if (stopResult != null) {
                    stopResult.runStopOrDisposeEffect();
                }
                // Cleared so a repeated ON_STOP does not run the stop effect twice.
                responseHolder.value = null;
                break;
            // All other events, including ON_DESTROY, leave the holder unchanged.
            default:
                break;
        }
        return;
    }
}
