/*
 * Lifecycle observer that runs a start effect on each ON_START and runs its stop effect on
 * ON_STOP. The effect's result is kept in an ObjectRef supplied by the creator, so code outside
 * the adapter can reach the pending stop-or-dispose result too.
 */
package app.lifecycle4;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult;

import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.jvm.functions.Function1;

public final class LifecycleEventAdapter implements LifecycleEventObserver {
    public final Function1 effect;
    public final ObjectRef holder;
    public final LifecycleStartStopEffectScope scope;

    public LifecycleEventAdapter(LifecycleStartStopEffectScope lifecycleStartStopEffectScope, ObjectRef responseHolder, Function1 function1) {
        this.scope = lifecycleStartStopEffectScope;
        this.holder = responseHolder;
        this.effect = function1;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int ordinal = event.ordinal();
        ObjectRef responseHolder = this.holder;
        switch (ordinal) {
            case 1: // ON_START
                // The effect must return a LifecycleStopOrDisposeEffectResult or null, since
                // ON_STOP casts the stored value to that type.
                Object effectResult = this.effect.invoke(this.scope);
                responseHolder.element = effectResult;
                break;
            case 4: // ON_STOP
                LifecycleStopOrDisposeEffectResult stopResult = (LifecycleStopOrDisposeEffectResult) responseHolder.element;
                if (stopResult != null) {
                    stopResult.runStopOrDisposeEffect();
                }
                // Clearing the holder means a later stop, or anyone else reading the holder, finds
                // nothing left to run. The stop effect therefore runs at most once per start.
                responseHolder.element = null;
                break;
            default:
                break;
        }
        return;
    }
}
