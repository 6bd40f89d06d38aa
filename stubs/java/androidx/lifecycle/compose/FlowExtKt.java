package androidx.lifecycle.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RememberObserver;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Stand-in for androidx.lifecycle.compose's FlowExtKt: a(stateFlow, composer) is
 * collectAsStateWithLifecycle, a state that follows the flow while the caller is in the
 * composition; a(flow, lifecycle) is flowWithLifecycle (the flow as it is).
 */
public final class FlowExtKt {
    private FlowExtKt() {
    }

    static final class FlowState<T> implements RememberObserver {
        final StateFlow<T> flow;
        final SnapshotMutableStateImpl<T> state;
        private Job job;

        FlowState(StateFlow<T> flow) {
            this.flow = flow;
            this.state = new SnapshotMutableStateImpl<>(flow.getValue(), null);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onRemembered() {
            Function2 collect = (scope, continuation) -> flow.collect((value, c) -> {
                state.setValue((T) value);
                return Unit.INSTANCE;
            }, (Continuation) continuation);
            job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, collect);
        }

        @Override
        public void onForgotten() {
            if (job != null) {
                job.cancel(null);
                job = null;
            }
        }

        @Override
        public void onAbandoned() {
            onForgotten();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> State<T> a(StateFlow<T> flow, Composer composer) {
        ComposerImpl c = (ComposerImpl) composer;
        boolean changed = c.h(flow);
        Object holder = c.L();
        if (changed || holder == Composer.Companion.a) {
            holder = new FlowState<>(flow);
            c.h0(holder);
        }
        return ((FlowState<T>) holder).state;
    }

    public static <T> Flow<T> a(Flow<T> flow, Lifecycle lifecycle) {
        return flow;
    }
}
