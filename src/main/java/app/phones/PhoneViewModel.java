package app.phones;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.activity.CarsViewModelFactories;

import app.sound.UpdateInfo;

import app.tasks.BackgroundTasks;

import app.util2.ErrorReporter;

import app.data.finally_;

import kotlinx.coroutines.CoroutineScope;
import coroutines.CoroutineLauncher;

public final class PhoneViewModel extends ViewModel implements PhoneStateHolder {
    public static long pendingCount;
    public static final aj.Do threadPool;
    public final SavedStateHandle savedState;
    public final app.data.Double eventFlow;
    public final app.data.Float eventState;
    public final app.data.Double commandFlow;
    public final finally_ uiState;
    public final app.data.Short uiStateFlow;

    static {
        CarsViewModelFactories factory = new CarsViewModelFactories(5);
        threadPool = new aj.Do(factory);
    }

    public PhoneViewModel(SavedStateHandle savedStateHandle, CoroutineScope coroutineScope) {
        super(coroutineScope);
        this.savedState = savedStateHandle;
        app.data.Double b = bg.case_.b(0, 0, null, 7);
        this.eventFlow = b;
        this.eventState = bg.case_.g(b);
        this.commandFlow = bg.case_.b(0, 0, null, 6);
        // Restores the state saved under PHONE_UI_STATE_TAG. When none is saved, it starts from a
        // default PhonesUiState.
        PhonesUiState phonesUiState = (PhonesUiState) savedStateHandle.get("PHONE_UI_STATE_TAG");
        finally_ c = bg.case_.c(phonesUiState == null ? new PhonesUiState(null, false, 31) : phonesUiState);
        this.uiState = c;
        this.uiStateFlow = bg.case_.h(c);
        ErrorReporter.launch(ViewModelKt.getViewModelScope(this), new BackgroundTasks(this, null, 21));
    }

    /**
     * True only when no add, delete or select operation is marked busy. Dialogs check this before
     * opening.
     */
    public final boolean isIdle() {
        return ((PhonesUiState) this.uiStateFlow.a.getValue()).busy == PhoneOperation.NONE;
    }

    public final void loadPhones() {
        // Loads only when lastUpdate is positive. Otherwise the call does nothing and the load
        // state stays as it was.
        if (UpdateInfo.lastUpdate > 0L) {
            // Retries until the LOADING copy is accepted. It is saved before the load starts, so a
            // model rebuilt from saved state also shows loading.
            while (true) {
                finally_ stateFlow = this.uiState;
                Object value = stateFlow.getValue();
                if (stateFlow.l(value, PhonesUiState.copy((PhonesUiState) value, null, false, LoadState.LOADING, null, 0, 27))) {
                    break;
                }
            }
            this.savedState.set("PHONE_UI_STATE_TAG", this.uiStateFlow.a.getValue());
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new PhonesTaskLauncher(this, null, 3), 3);
        }
    }
}
