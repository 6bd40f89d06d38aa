/*
 * A lifecycle ViewModel that exposes three event streams, for amount, loading and error, plus one
 * UI state, and starts a background task as soon as it is built. The UI state is restored from the
 * SavedStateHandle when one was saved under the key, and otherwise built fresh. The event streams
 * are shared flows with no replay and no extra buffer, so an emit suspends until every current
 * collector has taken the value, and a value emitted with no collector is lost. Collectors read
 * amountState and uiStateFlow, the read-only views, while the model writes through the mutable
 * flows behind them.
 */
package app.ui5;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.App;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import app.model2.Currency;
import app.activity.CarsViewModelFactories;
import app.res.ids.StringRes;
import config.ConfigHolder;
import app.tasks.BackgroundTasks;
import app.ui.TextBuffers;
import app.util2.ErrorReporter;
import app.util2.MainMenuItem;

import kotlin.text.Regex;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CheckoutViewModel extends ViewModel implements MenuItemData {
    public static final Regex urlPattern = new Regex("https?://\\S+");
    public final SavedStateHandle savedState;
    public final boolean isEnabled;
    public final ImmutableList repository;
    public final MutableSharedFlow amountFlow;
    public long timeoutMs;
    public long pollIntervalMs;
    public Currency currency;
    public final SharedFlow amountState;
    public final MutableSharedFlow loadingState;
    public final MutableSharedFlow errorState;
    public final MutableStateFlow uiState;
    public final StateFlow uiStateFlow;

    public static final ExtrasKey sharedFormatter = new ExtrasKey();
    public static final SecondaryExtrasKey sharedCallback = new SecondaryExtrasKey();
    public static long counter;
    public static final ConfigHolder sharedConfig = new ConfigHolder(new CarsViewModelFactories(7));

    public CheckoutViewModel(SavedStateHandle savedState, CoroutineScope viewModelScope, boolean enabled, ImmutableList repository) {
        super(viewModelScope);
        this.savedState = savedState;
        this.isEnabled = enabled;
        this.repository = repository;
        this.amountFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // Mutable defaults in milliseconds. Of the two, only timeoutMs is read inside this class,
        // by describeTimeoutInMilliseconds.
        this.timeoutMs = 20000L;
        this.pollIntervalMs = 21000L;
        this.currency = new Currency("₽", "RUB", 2);
        this.amountState = FlowKt.asSharedFlow(amountFlow);
        this.loadingState = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.errorState = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // A UI state saved under this key is restored as it is. Only when none exists is a fresh
        // default built, and its flag is true exactly when the login names the city's rules (App.currentTimestamp, their timestamp).
        ReferenceUiState referenceUiState = (ReferenceUiState) savedState.get("REFERENCE_UI_STATE_TAG");
        // The cast on the saved value throws ClassCastException if another type was stored under
        // the key. In the default state the two trailing long fields start at 0 and the other
        // optional fields start at null.
        this.uiState = StateFlowKt.MutableStateFlow(referenceUiState == null ? new ReferenceUiState(StringRes.Reference, ReferenceMode.LESSONS, null, App.currentTimestamp != 0L, null, null, null, 0L, 0L) : referenceUiState);
        this.uiStateFlow = FlowKt.asStateFlow(uiState);
        // This launch comes last because the task receives this model, so any field assigned after
        // it could still be null when the task runs. The task runs in viewModelScope, which is
        // cancelled when the model is cleared.
        ErrorReporter.launchInScope(ViewModelKt.getViewModelScope(this), new BackgroundTasks(this, null, 23));
    }

    /**
     * Writes timeoutMs into the static TextBuffers.buffer through the money formatter and returns
     * the builder's text. The builder is shared by every caller, so the returned String is a
     * snapshot taken at the moment of return.
     */
    public final String describeTimeoutInMilliseconds() {
        StringBuilder sb = TextBuffers.buffer;
        MainMenuItem.appendMoney(sb, this.timeoutMs, null, false, false);
        return sb.toString();
    }
}
