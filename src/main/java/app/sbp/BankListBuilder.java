/*
 * Fills a lazy column for the bank picker using values captured at construction. It can add a
 * header entry, then one entry per bank, then a trailing "other_bank" entry. When banks is null,
 * the fallback list is shown instead, and its banks are filtered by priority unless the selected
 * state holds true. Banks with a non-empty id are passed to the interval content with that id as
 * key and "bank" as content type; other banks get no key. The same ScreenViewModel is handed to
 * the header and to every bank row as the click target.
 */
package app.sbp;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.resolver.AppResolverCollector;

import app.theme.AppDimensions;
import app.theme.ThemeColors;
import app.theme.Typography2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.banks.ui.BankLambda;

import kotlinx.collections.immutable.ImmutableList;

public final class BankListBuilder implements Function1 {
    public final boolean isSbpMode;
    public final ImmutableList banks;
    public final ImmutableList fallbackBanks;
    public final boolean hasSelection;
    public final Resources resources;
    public final boolean isLoaded;
    public final ScreenViewModel onBankClick;
    public final MutableState selectedState;
    public final Context context;
    public final AppDimensions otherBankHandler;
    public final String phoneNumber;
    public final ThemeColors otherBankInfo;
    public final Typography2 otherBankAction;

    public BankListBuilder(
            boolean isSbpMode,
            ImmutableList banks,
            ImmutableList fallbackBanks,
            boolean hasSelection,
            Resources resources,
            boolean isLoaded,
            ScreenViewModel onBankClick,
            MutableState selectedState,
            Context context,
            AppDimensions otherBankHandler,
            String phoneNumber,
            ThemeColors otherBankInfo,
            Typography2 otherBankAction) {
        this.isSbpMode = isSbpMode;
        this.banks = banks;
        this.fallbackBanks = fallbackBanks;
        this.hasSelection = hasSelection;
        this.resources = resources;
        this.isLoaded = isLoaded;
        this.onBankClick = onBankClick;
        this.selectedState = selectedState;
        this.context = context;
        this.otherBankHandler = otherBankHandler;
        this.phoneNumber = phoneNumber;
        this.otherBankInfo = otherBankInfo;
        this.otherBankAction = otherBankAction;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope lazyColumn = (LazyListScope) obj;
        boolean isSbpMode = this.isSbpMode;
        ImmutableList banks = this.banks;
        Resources resources = this.resources;
        ScreenViewModel onBankClick = this.onBankClick;
        // The header appears only in SBP mode. A null banks list still qualifies, so the header
        // shows while the fallback list is in use, but an empty loaded list hides it.
        if (isSbpMode && (banks == null || !banks.isEmpty())) {
            LazyListScope.a(lazyColumn, "header", new ComposableLambdaImpl(-423935090, new BankNoteItem(
                    this.hasSelection,
                    resources,
                    this.isLoaded,
                    onBankClick
            ), true), 2);
        }
        ImmutableList bankList;
        // A null banks list switches to the fallback list. The local banks variable stays null,
        // and the row filter and the trailing entry test below rely on that.
        if (banks == null) {
            bankList = this.fallbackBanks;
        } else {
            bankList = banks;
        }
        State selected = this.selectedState;
        if (bankList != null) {
            int size = bankList.size();
            for (int index = 0; index < size; index++) {
                Bank bank = (Bank) bankList.get(index);
                // A non-null banks list shows every bank. From the fallback list, a bank shows
                // only when the selected state is true or its priority is above zero. For example,
                // a priority 0 bank is hidden while selected is false.
                if (banks != null || (Boolean) selected.getValue() || bank.getPriority() > 0) {
                    String bankId = bank.getId();
                    String id = null;
                    String phoneNumber = this.phoneNumber;
                    // An empty id is treated like a null id, so such a bank falls through to the
                    // unkeyed BankLambda entry below.
                    if (bankId != null) {
                        if (bankId.length() > 0) {
                            id = bankId;
                        }
                        if (id != null) {
                            AppResolverCollector content = new AppResolverCollector(
                                    bank,
                                    this.context,
                                    this.otherBankHandler,
                                    phoneNumber,
                                    id,
                                    onBankClick
                            );
                            ComposableLambdaImpl lambda = new ComposableLambdaImpl(-1130557078, content, true);
                            ((LazyListIntervalContent) lazyColumn).f(id, "bank", lambda);
                            // Skips the unkeyed branch so each bank is emitted once.
                            continue;
                        }
                    }
                    // Banks without a usable id get a BankLambda of kind 4 and a null key.
                    BankLambda content = new BankLambda(resources, phoneNumber, onBankClick, bank, 4);
                    LazyListScope.a(lazyColumn, null, new ComposableLambdaImpl(2121845310, content, true), 1);
                }
            }
        }
        // The "other_bank" entry appears only in SBP mode, only while the fallback list is shown,
        // and only when the selected state is false. It receives the selected state together with
        // the theme objects.
        if (!(Boolean) selected.getValue() && isSbpMode && banks == null) {
            BankLambda content = new BankLambda(resources, this.otherBankInfo, this.otherBankAction, selected, 5);
            LazyListScope.a(lazyColumn, "other_bank", new ComposableLambdaImpl(1345817271, content, true), 2);
        }
        return Unit.INSTANCE;
    }
}
