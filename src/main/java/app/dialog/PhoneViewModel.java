package app.dialog;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.activity.CarsViewModelFactories;
import app.data.AtomicStateFlow;
import app.data.FlowFactory;
import app.data.FlowHandle;
import app.data.FloatFlowHandle;
import app.data.ShortFlowHandle;
import app.sound.UpdateTimes;
import app.tasks.BackgroundTasks;
import app.util2.ErrorReporter;

import coroutines.CoroutineLauncher;
import async.CoroutineScope;

import config.ConfigHolder;

public final class PhoneViewModel extends ViewModel implements ListParams {

    public static long checkInterval;

    public static final ConfigHolder stateSaver = new ConfigHolder(new CarsViewModelFactories(8));

    public final SavedStateHandle savedState;

    public final FlowHandle events;

    public final FloatFlowHandle eventsView;

    public final FlowHandle sendFlow;

    public final FlowHandle effects;

    public final AtomicStateFlow uiState;

    public final ShortFlowHandle uiStateView;

    /**
     * Starts from the state saved under SBER_PHONE_UI_STATE_TAG, or from a default state when
     * nothing is saved. The background tasks are started once, here.
     */
    public PhoneViewModel(SavedStateHandle savedStateHandle, CoroutineScope coroutineScope) {
        super(coroutineScope);
        this.savedState = savedStateHandle;
        this.events = FlowFactory.mutableSharedFlow(0, 0, null, 7);
        this.eventsView = FlowFactory.asSharedFlow(this.events);
        this.sendFlow = FlowFactory.mutableSharedFlow(0, 0, null, 6);
        this.effects = FlowFactory.mutableSharedFlow(0, 0, null, 6);
        SberbankPhoneUiState sberbankPhoneVolUiState = (SberbankPhoneUiState) savedStateHandle.get("SBER_PHONE_UI_STATE_TAG");
        this.uiState = FlowFactory.mutableStateFlow(sberbankPhoneVolUiState == null ? new SberbankPhoneUiState(null, null, false, 63) : sberbankPhoneVolUiState);
        this.uiStateView = FlowFactory.asStateFlow(this.uiState);
        ErrorReporter.runInScope(ViewModelKt.getViewModelScope(this), new BackgroundTasks(this, null, 25));
    }

    /**
     * Does nothing until UpdateTimes.lastUpdate is positive. Otherwise it marks the state LOADING,
     * saves it, then launches the sync coroutine. Saving happens before the launch, so the stored
     * state already shows LOADING.
     */
    public final void startLoading() {
        if (UpdateTimes.lastUpdate > 0) {
            AtomicStateFlow atomicStateFlow = this.uiState;
            Object value;
            do {
                // Retries until no other writer changed the state between the read and the swap.
                value = atomicStateFlow.getValue();
            } while (!atomicStateFlow.compareAndSet(value, SberbankPhoneUiState.copy((SberbankPhoneUiState) value, null, null, false, LoadState.LOADING, null, 0, 55)));
            Object value2 = this.uiStateView.flow.getValue();
            this.savedState.set("SBER_PHONE_UI_STATE_TAG", value2);
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new PhoneSyncCoroutine(this, null, 5), 3);
        }
    }
}
