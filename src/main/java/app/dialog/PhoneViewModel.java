package app.dialog;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.activity.CarsViewModelFactories;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import common.Clock;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import config.ConfigHolder;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PhoneViewModel extends ViewModel implements ListParams {

    public static long checkInterval;

    public static final ConfigHolder stateSaver = new ConfigHolder(new CarsViewModelFactories(8));

    public final SavedStateHandle savedState;

    public final MutableSharedFlow events;

    public final SharedFlow eventsView;

    public final MutableSharedFlow sendFlow;

    public final MutableSharedFlow effects;

    public final MutableStateFlow uiState;

    public final StateFlow uiStateView;

    /**
     * Starts from the state saved under SBER_PHONE_UI_STATE_TAG, or from a default state when
     * nothing is saved. Its four collectors are started once, here.
     */
    public PhoneViewModel(SavedStateHandle savedStateHandle, CoroutineScope coroutineScope) {
        super(coroutineScope);
        this.savedState = savedStateHandle;
        this.events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.eventsView = FlowKt.asSharedFlow(this.events);
        this.sendFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.effects = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        SberbankPhoneUiState sberbankPhoneVolUiState = (SberbankPhoneUiState) savedStateHandle.get("SBER_PHONE_UI_STATE_TAG");
        this.uiState = StateFlowKt.MutableStateFlow(sberbankPhoneVolUiState == null ? new SberbankPhoneUiState(null, null, false, 63) : sberbankPhoneVolUiState);
        this.uiStateView = FlowKt.asStateFlow(this.uiState);
        // The phone list results, update results, locale and VPN status are collected while the model lives.
        for (int kind = 0; kind < 4; kind++) {
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new PhoneSyncCoroutine(this, null, kind), 3);
        }
    }

    /**
     * Does nothing until Clock.lastUpdate is positive. Otherwise it marks the state LOADING,
     * saves it, then launches the sync coroutine. Saving happens before the launch, so the stored
     * state already shows LOADING.
     */
    public final void startLoading() {
        if (Clock.lastUpdate > 0) {
            MutableStateFlow atomicStateFlow = this.uiState;
            Object value;
            do {
                // Retries until no other writer changed the state between the read and the swap.
                value = atomicStateFlow.getValue();
            } while (!atomicStateFlow.compareAndSet(value, SberbankPhoneUiState.copy((SberbankPhoneUiState) value, null, null, false, LoadState.LOADING, null, 0, 55)));
            this.savedState.set("SBER_PHONE_UI_STATE_TAG", this.uiStateView.getValue());
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new PhoneSyncCoroutine(this, null, 5), 3);
        }
    }
}
