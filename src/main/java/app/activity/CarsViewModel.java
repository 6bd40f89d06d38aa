/*
 * Holds the car screen state in a MutableStateFlow exposed read-only, plus two event flows. The
 * initial state is restored from the SavedStateHandle key CAR_UI_STATE_TAG, which startLoading and
 * CarsLoadCallback rewrite after each change. A background task is started in the view-model scope
 * at construction.
 */
package app.activity;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import app.tasks.BackgroundTasks;
import app.util2.ErrorReporter;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import config.ConfigHolder;

import common.Clock;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CarsViewModel extends ViewModel implements CarsScope {
    public static long nextErrorTime;

    public static final ConfigHolder emptyStateHolder;

    public final SavedStateHandle savedState;
    public final MutableSharedFlow<Object> addEvents;
    public final SharedFlow addEventState;
    public final MutableSharedFlow<Object> deleteEvents;
    public final StateFlow<CarsUiState> uiStateFlow;
    public final MutableStateFlow<CarsUiState> uiStateStore;

    static {
        CarsViewModelFactories emptyArrayProvider = new CarsViewModelFactories(0);
        emptyStateHolder = new ConfigHolder(emptyArrayProvider);
    }

    public CarsViewModel(SavedStateHandle state, CoroutineScope scope) {
        super(scope);
        this.savedState = state;

        // With no replay and no buffer, an emit with no collector is dropped, and with collectors
        // it suspends until each one has received the value.
        MutableSharedFlow<Object> addEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.addEvents = addEvents;
        this.addEventState = FlowKt.asSharedFlow(addEvents);

        MutableSharedFlow<Object> deleteEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.deleteEvents = deleteEvents;

        CarsUiState initialState = (CarsUiState) state.get("CAR_UI_STATE_TAG");


        if (initialState == null) {
            // There is no saved state, as on first creation, so a default state is built.
            initialState = new CarsUiState(null, false, 31);

        }

        final MutableStateFlow<CarsUiState> uiStateStore = StateFlowKt.MutableStateFlow(initialState);


        this.uiStateStore = uiStateStore;
        this.uiStateFlow = FlowKt.asStateFlow(uiStateStore);

        // This is started last, after every field is assigned, because the task is handed this.
        ErrorReporter.runInScope(ViewModelKt.getViewModelScope(this), new BackgroundTasks(this, null, 14));
    }


    public final boolean isIdle() {
        // Idle means no editing mode is active, whatever the load state is.
        return uiStateFlow.getValue().busy == EditMode.NONE;
    }

    public final void startLoading() {
        // This is a no-op unless Clock.lastUpdate is positive.
        if (Clock.lastUpdate > 0L) {
            // The state is rebuilt from the latest value with LoadState.LOADING, retrying if
            // another writer changed it first.
            do {
                CarsUiState oldValue = this.uiStateStore.getValue();
                CarsUiState oldState = oldValue;
                // Atomic Update
                if (this.uiStateStore.compareAndSet(oldValue, CarsUiState.copy(oldState, null, false, null, LoadState.LOADING, 0, 23))) {
                    break;
                }
            } while (true);
            Object value = this.uiStateFlow.getValue();
            // The state is persisted so that a recreated view model starts from it.
            this.savedState.set("CAR_UI_STATE_TAG", value);
            // The job runs in the view-model scope, which is cancelled when the view model is
            // cleared.
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new CarsCollectionJob(this, 3), 3);
        }
    }
}
