package app.ui5;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.App;

import collections.BankList;
import coroutines.CoroutineScope;
import app.data.AtomicStateFlow;
import app.data.FlowFactory;
import flows.MutableFlow;
import flows.ReadOnlyFlow;
import flows.StateFlowView;
import app.model2.Currency;
import app.activity.CarsViewModelFactories;
import app.res.ids.StringRes;
import settings.ConfigHolder;
import app.tasks.BackgroundTasks;
import app.ui.TextBuffers;
import app.util2.ErrorReporter;
import app.util2.SpanFormatter;

import kotlin.text.Regex;

public final class CheckoutViewModel extends ViewModel implements MenuItemData {
    /**
     * Matches http or https followed by the longest run of non-whitespace characters, so trailing
     * punctuation becomes part of the match.
     */
    public static final Regex urlPattern = new Regex("https?://\\S+");
    public final SavedStateHandle savedState;
    public final boolean isEnabled;
    public final BankList repository;
    public final MutableFlow amountFlow;
    public long timeoutMs;
    public long pollIntervalMs;
    public Currency currency;
    public final ReadOnlyFlow amountState;
    public final MutableFlow loadingState;
    public final MutableFlow errorState;
    public final AtomicStateFlow uiState;
    public final StateFlowView uiStateFlow;

    public static final ExtrasKey sharedFormatter = new ExtrasKey();
    public static final SecondaryExtrasKey sharedCallback = new SecondaryExtrasKey();
    public static long counter;
    public static final ConfigHolder sharedConfig = new ConfigHolder(new CarsViewModelFactories(7));

    public CheckoutViewModel(SavedStateHandle savedState, CoroutineScope viewModelScope, boolean enabled, BankList repository) {
        super(viewModelScope);
        this.savedState = savedState;
        this.isEnabled = enabled;
        this.repository = repository;
        this.amountFlow = FlowFactory.createFlow(0, 0, null, 7);
        // 20000 ms is 20 seconds, and the poll interval below is 21 seconds, one second longer
        // than the timeout.
        this.timeoutMs = 20000L;
        this.pollIntervalMs = 21000L;
        this.currency = new Currency("₽", "RUB", 2);
        this.amountState = FlowFactory.asReadOnly(amountFlow);
        this.loadingState = FlowFactory.createFlow(0, 0, null, 7);
        this.errorState = FlowFactory.createFlow(0, 0, null, 7);
        // A UI state saved under this key is restored as it is. Only when none exists is a fresh
        // default built, and its flag is true exactly when App.referenceId is nonzero.
        ReferenceUiState referenceUiState = (ReferenceUiState) savedState.get("REFERENCE_UI_STATE_TAG");
        this.uiState = FlowFactory.createAtomic(referenceUiState == null ? new ReferenceUiState(StringRes.Reference, ItemKind.LESSONS, null, App.referenceId != 0L, null, null, null, 0L, 0L) : referenceUiState);
        this.uiStateFlow = FlowFactory.asStateFlowView(uiState);
        // The background task runs in this ViewModel's scope, so it lives only as long as the
        // ViewModel.
        ErrorReporter.launchInScope(ViewModelKt.getViewModelScope(this), new BackgroundTasks(this, null, 23));
    }

    /**
     * Formats timeoutMs with the money formatter into the shared TextBuffers.buffer. toString
     * copies the text out, so later writes to the buffer leave the returned string unchanged.
     */
    public final String describeTimeoutInMilliseconds() {
        StringBuilder sb = TextBuffers.buffer;
        SpanFormatter.appendMoney(sb, this.timeoutMs, null, false, false);
        return sb.toString();
    }
}
