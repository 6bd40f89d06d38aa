/*
 * Owns the profile form's UI state: a MutableStateFlow exposed read-only as uiState, seeded from
 * SavedStateHandle under REGISTER_UI_STATE_TAG and written back there after each change so it
 * survives process recreation. Each mutator swaps a new ProfileDataUiState in with a compareAndSet
 * retry loop, then stores whatever state is current. The two load methods are gated on
 * Clock.lastUpdate, mark a loading slot and start a FlowEmitter coroutine in viewModelScope.
 * Construction starts a kind 0 emitter and a kind 22 background task.
 */
package app.profile;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import config.ConfigHolder;

import kotlin.jvm.functions.Function1;

import common.Clock;

import app.activity.CarsViewModelFactories;

import app.tasks.BackgroundTasks;

import app.util2.ErrorReporter;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ProfileDataViewModel extends ViewModel {

    public static final ConfigHolder stateSaver= new ConfigHolder(new CarsViewModelFactories(6));
    public static long lastErrorTime;
    public final SavedStateHandle savedStateHandle;
    public final MutableStateFlow mutableUiState;
    public final StateFlow uiState;
    public final MutableSharedFlow nameField;
    public final MutableSharedFlow surnameField;
    /**
     * Only the surname flow gets a read-only view here.
     */
    public final SharedFlow surnameText;
    public final MutableSharedFlow patronymicField;
    public ProfileDataViewModel(SavedStateHandle savedStateHandle, CoroutineScope scope) {
        super(scope);
        this.savedStateHandle= savedStateHandle;
        // Name, surname and patronymic flows are created with no replay and no buffer, so an emit
        // with no collector is dropped and otherwise suspends until every collector has taken it.
        this.surnameField= SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.surnameText= FlowKt.asSharedFlow(this.surnameField);
        this.nameField= SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.patronymicField= SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // Null when nothing was saved, as on first launch; the default state is then built
        // instead.
        final ProfileDataUiState savedUiState= (ProfileDataUiState) savedStateHandle.get("REGISTER_UI_STATE_TAG");
        this.mutableUiState= StateFlowKt.MutableStateFlow(savedUiState == null ? new ProfileDataUiState(null, null, null, null, null, 0, 0, null, null, null, false, false, false, false, false, false, false, false, 524287, null) : savedUiState);
        this.uiState= FlowKt.asStateFlow(this.mutableUiState);
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new FlowEmitter(this, null, 0), 3);
        ErrorReporter.reportAsync(ViewModelKt.getViewModelScope(this), new BackgroundTasks(this, null, 22));
    }
    public final void loadNicknames() {
        // Does nothing until Clock.lastUpdate is positive.
        if(Clock.lastUpdate > 0L) {
            MutableStateFlow stateFlow;
            Object value;
            // Sets LoadState.LOADING in the seventh copyWith slot, while loadProfile uses the
            // sixth, so the two loads mark different fields.
            do {
                stateFlow= mutableUiState;
            } while(!stateFlow.compareAndSet(value= stateFlow.getValue(), ProfileDataUiState.copyWith((ProfileDataUiState) value, null, null, 0, 0, null, null, LoadState.LOADING, false, false, false, false, false, false, false, false, 0, 523775)));
            // Reads uiState after the loop, so an update made by another thread in between is the
            // one persisted.
            final Object currentState= uiState.getValue();
            this.savedStateHandle.set("REGISTER_UI_STATE_TAG", currentState);
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new FlowEmitter(this, null, 5), 3);
        }
    }
    /**
     * Same guard and flow as loadNicknames, but marks the sixth slot and launches FlowEmitter kind
     * 6.
     */
    public final void loadProfile() {
        if(Clock.lastUpdate > 0L) {
            MutableStateFlow stateFlow;
            Object value;
            do {
                stateFlow= mutableUiState;
            } while(!stateFlow.compareAndSet(value= stateFlow.getValue(), ProfileDataUiState.copyWith((ProfileDataUiState) value, null, null, 0, 0, null, LoadState.LOADING, null, false, false, false, false, false, false, false, false, 0, 524031)));
            final Object currentState= uiState.getValue();
            this.savedStateHandle.set("REGISTER_UI_STATE_TAG", currentState);
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new FlowEmitter(this, null, 6), 3);
        }
    }
    /** The language button of a locked profile: the screen closes (FlowEmitter kind 7). */
    public final Job onChangeLanguageClick() {
        return CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new FlowEmitter(this, null, 7), 3);
    }
    /**
     * Stores the date unpadded as year-month-day, e.g. (2001, 3, 7) gives "2001-3-7"; month is
     * used as given, with no shift.
     */
    public final void setBirthDate(int selectYear, int selectMonth, int selectDay) {
        final String dateString= selectYear + "-" + selectMonth + "-" + selectDay;
        MutableStateFlow stateFlow;
        Object value;
        do {
            stateFlow= mutableUiState;
        } while(!stateFlow.compareAndSet(value= stateFlow.getValue(), ProfileDataUiState.copyWith((ProfileDataUiState) value, dateString, null, 0, 0, null, null, null, false, false, false, false, false, false, false, false, 0, 516087)));
        savedStateHandle.set("REGISTER_UI_STATE_TAG", uiState.getValue());
    }
    /**
     * updater can run several times when the compareAndSet loses a race, so it must compute from
     * its argument and have no side effects.
     */
    public final void updateState(Function1 updater) {
        MutableStateFlow stateFlow;
        Object value;
        // Retry until the new state is swapped in atomically.
        do {
            stateFlow= mutableUiState;
            value= stateFlow.getValue();
        } while(!stateFlow.compareAndSet(value, updater.invoke(value)));
        savedStateHandle.set("REGISTER_UI_STATE_TAG", uiState.getValue());
    }
}
