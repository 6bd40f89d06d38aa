/*
 * Holds the phones screen state in a MutableStateFlow of PhonesUiState, exposed read-only as
 * uiStateFlow. After each change the state is written to the SavedStateHandle under
 * PHONE_UI_STATE_TAG, so a new instance starts from it. Writers swap the state with compareAndSet
 * loops. isIdle tests busy against NONE, and loadPhones marks the list LOADING and launches a
 * PhonesTaskLauncher. Two shared flows with no replay and no extra buffer carry events and
 * commands, and a BackgroundTasks job is launched in the view model scope at construction.
 */
package app.phones;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.activity.CarsViewModelFactories;

import common.Clock;
import config.ConfigHolder;

import app.tasks.BackgroundTasks;

import app.util2.ErrorReporter;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.CoroutineScope;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PhoneViewModel extends ViewModel implements PhoneStateHolder {
    public static long nextPollTime;
    public static final ConfigHolder threadPool;
    public final SavedStateHandle savedState;
    public final kotlinx.coroutines.flow.MutableSharedFlow eventFlow;
    public final kotlinx.coroutines.flow.SharedFlow eventState;
    public final kotlinx.coroutines.flow.MutableSharedFlow commandFlow;
    public final MutableStateFlow uiState;
    public final kotlinx.coroutines.flow.StateFlow uiStateFlow;

    static {
        CarsViewModelFactories factory = new CarsViewModelFactories(5);
        threadPool = new ConfigHolder(factory);
    }

    public PhoneViewModel(SavedStateHandle savedStateHandle, CoroutineScope coroutineScope) {
        super(coroutineScope);
        this.savedState = savedStateHandle;
        // With zero replay, zero buffer and SUSPEND, an emit suspends until current subscribers
        // take the value, and late subscribers miss it.
        kotlinx.coroutines.flow.MutableSharedFlow b = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.eventFlow = b;
        this.eventState = FlowKt.asSharedFlow(b);
        this.commandFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        PhonesUiState phonesUiState = (PhonesUiState) savedStateHandle.get("PHONE_UI_STATE_TAG");
        // A saved state is restored as is; otherwise a fresh PhonesUiState is built.
        MutableStateFlow c = StateFlowKt.MutableStateFlow(phonesUiState == null ? new PhonesUiState(null, false, 31) : phonesUiState);
        this.uiState = c;
        this.uiStateFlow = FlowKt.asStateFlow(c);
        ErrorReporter.launch(ViewModelKt.getViewModelScope(this), new BackgroundTasks(this, null, 21));
    }

    public final boolean isIdle() {
        return ((PhonesUiState) this.uiStateFlow.getValue()).busy == PhoneOperation.NONE;
    }

    public final void loadPhones() {
        // Nothing happens while Clock.lastUpdate is 0 or less: the state is left alone and no task
        // starts.
        if (Clock.lastUpdate > 0L) {
            while (true) {
                MutableStateFlow stateFlow = this.uiState;
                Object value = stateFlow.getValue();
                if (stateFlow.compareAndSet(value, PhonesUiState.copy((PhonesUiState) value, null, false, LoadState.LOADING, null, 0, 27))) {
                    break;
                }
            }
            // The save follows the loop, so it records the state the loop just set.
            this.savedState.set("PHONE_UI_STATE_TAG", this.uiStateFlow.getValue());
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new PhonesTaskLauncher(this, null, 3), 3);
        }
    }
}
