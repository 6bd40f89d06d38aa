package app.activity;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.data.AtomicStateFlow;
import app.data.EventFlow;
import app.data.FlowFactory;
import app.data.MutableEventFlow;
import app.data.ReadOnlyStateFlow;
import app.tasks.BackgroundTasks;

import coroutines.CoroutineLauncher;
import concurrency.LaunchScope;

import config.ConfigHolder;

import tasking.ScopeJobs;

import timing.LoadTimer;

/**
 * Holds the cars UI state in an atomic store, exposes it read-only, and mirrors it into
 * SavedStateHandle.
 */
public final class CarsViewModel extends ViewModel implements CarsScope {
    public static long lastLoadTime;

    public static final ConfigHolder emptyStateHolder;

    public final SavedStateHandle savedState;
    public final MutableEventFlow addEvents;
    public final EventFlow addEventState;
    public final MutableEventFlow deleteEvents;
    public final ReadOnlyStateFlow uiStateFlow;
    public final AtomicStateFlow uiStateStore;

    static {
        CarsViewModelFactories emptyArrayProvider = new CarsViewModelFactories(0);
        emptyStateHolder = new ConfigHolder(emptyArrayProvider);
    }

    public CarsViewModel(SavedStateHandle state, LaunchScope scope) {
        super(scope);
        this.savedState = state;

        MutableEventFlow addEvents = FlowFactory.createEventFlow(0, 0, null, 7);
        this.addEvents = addEvents;
        this.addEventState = FlowFactory.asEventFlow(addEvents);

        MutableEventFlow deleteEvents = FlowFactory.createEventFlow(0, 0, null, 6);
        this.deleteEvents = deleteEvents;

        // Restores under the same key that startLoading and CarsLoadCallback write.
        CarsUiState initialState = (CarsUiState) state.a("CAR_UI_STATE_TAG");


        // With nothing saved, this starts from a default state.
        if (initialState == null) {
            initialState = new CarsUiState(null, false, 31);

        }

        // All updates go through compareAndSet on this store. uiStateFlow is its read-only view.
        final AtomicStateFlow uiStateStore = FlowFactory.createStateFlow(initialState);


        this.uiStateStore = uiStateStore;
        this.uiStateFlow = FlowFactory.asStateFlow(uiStateStore);

        // Background work starts at construction in this view model's scope.
        ScopeJobs.start(ViewModelKt.getViewModelScope(this), new BackgroundTasks(this, null, 14));
    }


    /**
     * True only when busy is EditMode.NONE.
     */
    public final boolean isIdle() {
        return ((CarsUiState)uiStateFlow.state.getValue()).busy == EditMode.NONE;
    }

    public final void startLoading() {
        // This is a no-op unless LoadTimer.startTime is positive.
        if (LoadTimer.startTime > 0L) {
            // Retries until the LOADING state is committed against the latest value.
            do {
                Object oldValue = this.uiStateStore.getValue();
                CarsUiState oldState = (CarsUiState) oldValue;
                // Atomic Update
                if (this.uiStateStore.compareAndSet(oldValue, CarsUiState.copy(oldState, null, false, null, LoadState.LOADING, 0, 23))) {
                    break;
                }
            } while (true);
            Object value = this.uiStateFlow.state.getValue();
            // Persisted only after the commit, so a restore sees LOADING.
            this.savedState.set("CAR_UI_STATE_TAG", value);
            // The collection job launches only after the state is set and saved.
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new CarsCollectionJob(this, null, 3), 3);
        }
    }
}
