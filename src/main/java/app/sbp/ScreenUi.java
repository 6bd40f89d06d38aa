package app.sbp;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.compose.FlowExtKt;

import app.theme.AdaptiveThemeLocals;
import app.theme.AppDimensions;
import app.theme.AppShapes;
import app.theme.ThemeColors;
import app.theme.Typography2;
import app.ui.ReceiverInvoker;
import app.ui.lambda.ComposeLambda;
import app.ui2.BasicTextFieldContent;
import app.util2.Callback2;
import app.util2.ScreenInsets;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The SBP screen's composables (SbpActivity through SbpScreenContent): the scaffold with its top bar
 * (SbpContentLambda) and body (ComposeLambda kind 15), which shows the driver's phones (renderList,
 * ListKind.PHONES) or the bank choice for a phone (renderContent, ListKind.BANKS: PaymentScreenContent,
 * with the phone field renderSearchField). Each reads the view model's SbpUiState.
 */
public abstract class ScreenUi {

    public static void renderScaffold(ScreenViewModel viewModel, Composer composer, int changed) {
        ComposerImpl c = ((ComposerImpl) composer).Y(-1577315254);
        int dirty = (c.h(viewModel) ? 4 : 2) | changed;
        if (c.O(dirty & 1, (dirty & 3) != 2)) {
            Resources resources = (Resources) c.j(AndroidCompositionLocals_androidKt.c);
            Activity activity = (Activity) c.j(AndroidCompositionLocals_androidKt.b);
            FocusManager focusManager = (FocusManager) c.j(CompositionLocalsKt.i);
            SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) c.j(CompositionLocalsKt.p);
            ThemeColors theme = (ThemeColors) c.j(AdaptiveThemeLocals.LocalStyle);
            SbpUiState state = (SbpUiState) FlowExtKt.a(viewModel.uiState, c).getValue();
            // The top bar: in the bank choice, a bank name search over a loaded bank list, else the
            // title, whose back action asks to confirm the chosen phone and bank (ConfirmAction).
            SbpContentLambda topBar = new SbpContentLambda(state.listKind, state.isWithdraw, resources, activity,
                    state.regionsState == LoadState.LOADED, state.regions, state, viewModel, focusManager,
                    keyboardController, state.modifiedPhoneMask, state.currentPhoneMask, state.selectedBankId,
                    state.selectedBankName, state.currentBankId, state.regions, state.selectedBankState,
                    state.userBanksState, state.regionsState);
            // the system back on the bank choice does what its top bar's back does (ConfirmAction)
            BackHandlerKt.a(state.listKind == ListKind.BANKS, new ConfirmAction(focusManager, keyboardController, viewModel,
                    state.modifiedPhoneMask, state.currentPhoneMask, state.selectedBankId, state.selectedBankName,
                    state.currentBankId, state.regions, state.selectedBankState, state.userBanksState, state.regionsState,
                    state.isWithdraw), c, 0);
            ScaffoldKt.a(null, ComposableLambdaKt.b(-1110356553, topBar, c), null, null, null, 0, theme.background, 0L,
                    null, ComposableLambdaKt.b(1306924010, new ComposeLambda(15, state.listKind, viewModel), c), c,
                    805306416, 445);
        } else {
            c.R();
        }
        RecomposeScopeImpl scope = c.r();
        if (scope != null) {
            scope.d = new Restart(viewModel, null, changed, 0);
        }
    }

    /** The bank choice for the phone: the amount (a withdraw), the phone field, the banks, the button. */
    public static void renderContent(ScreenViewModel viewModel, PaddingValues padding, Composer composer, int changed) {
        ComposerImpl c = ((ComposerImpl) composer).Y(-1023745627);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= c.h(viewModel) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= c.f(padding) ? 32 : 16;
        }
        if (c.O(dirty & 1, (dirty & 0x13) != 18)) {
            LayoutDirection layout = (LayoutDirection) c.j(CompositionLocalsKt.n);
            float startPadding = PaddingKt.e(padding, layout);
            float endPadding = PaddingKt.d(padding, layout);
            float bottomPadding = ((Dp) ComparisonsKt.maxOf(new Dp(WindowInsetsKt.b(ScreenInsets.rememberBottomInsets(c), c).a()),
                    new Dp(padding.a()))).a;
            Resources resources = (Resources) c.j(AndroidCompositionLocals_androidKt.c);
            Context context = (Context) c.j(AndroidCompositionLocals_androidKt.b);
            FocusManager focusManager = (FocusManager) c.j(CompositionLocalsKt.i);
            SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) c.j(CompositionLocalsKt.p);
            ThemeColors theme = (ThemeColors) c.j(AdaptiveThemeLocals.LocalStyle);
            AppDimensions dimensions = (AppDimensions) c.j(AdaptiveThemeLocals.LocalDimens);
            Typography2 typography = (Typography2) c.j(AdaptiveThemeLocals.LocalShape);
            SbpUiState state = (SbpUiState) FlowExtKt.a(viewModel.uiState, c).getValue();
            // Whether every bank is listed, not only the preferred ones ("other bank" opens them).
            Object allBanks = c.L();
            if (allBanks == Composer.Companion.a) {
                allBanks = SnapshotStateKt.e(Boolean.FALSE);
                c.h0(allBanks);
            }
            boolean ready = state.regionsState != LoadState.LOADING && state.selectedBankState != LoadState.LOADING;
            // A withdraw without any bank to pay to gets the no-banks prompt in place of the list. The list is
            // the banks found by the bank name typed, else the loaded banks (BankListBuilder's fallback list).
            boolean hasBanks = state.regions == null || !state.regions.isEmpty();
            Callback2 payee = state.modifiedPhoneMask;
            PaymentScreenContent content = new PaymentScreenContent(ready, bottomPadding, startPadding, endPadding,
                    state.isWithdraw, viewModel, state.withdrawAmount, state.withdrawMinAmount, state.withdrawMaxAmount,
                    state.withdrawPremium, state.regions, String.valueOf(state.bankNameState.c()), hasBanks, focusManager,
                    keyboardController, theme, state.foundBanks, resources, state.userBanksState == LoadState.LOADED,
                    context, dimensions, state.selectedBankId, typography, dimensions.buttonDimensions, AppShapes.shapes,
                    (MutableState) allBanks, state, state.withdrawComment, dimensions.sbpDimensions,
                    state.selectedBankId != null, payee, state.selectedBankName, state.withdrawAmountMinor,
                    state.modifiedFrom);
            ComposableLambdaKt.b(-2025372391, content, c).invoke(c, 0);
        } else {
            c.R();
        }
        RecomposeScopeImpl scope = c.r();
        if (scope != null) {
            scope.d = new ScreenWrapper(viewModel, padding, changed, 0);
        }
    }

    /** The driver's phones (with their banks), or for a withdraw the amount, comment and phones. */
    public static void renderList(ScreenViewModel viewModel, PaddingValues padding, Composer composer, int changed) {
        ComposerImpl c = ((ComposerImpl) composer).Y(1733183400);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= c.h(viewModel) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= c.f(padding) ? 32 : 16;
        }
        if (c.O(dirty & 1, (dirty & 0x13) != 18)) {
            LayoutDirection layout = (LayoutDirection) c.j(CompositionLocalsKt.n);
            float startPadding = PaddingKt.e(padding, layout);
            float endPadding = PaddingKt.d(padding, layout);
            float bottom = ((Dp) ComparisonsKt.maxOf(new Dp(WindowInsetsKt.b(ScreenInsets.rememberBottomInsets(c), c).a()),
                    new Dp(padding.a()))).a;
            Resources resources = (Resources) c.j(AndroidCompositionLocals_androidKt.c);
            ThemeColors theme = (ThemeColors) c.j(AdaptiveThemeLocals.LocalStyle);
            AppDimensions dimensions = (AppDimensions) c.j(AdaptiveThemeLocals.LocalDimens);
            Typography2 typography = (Typography2) c.j(AdaptiveThemeLocals.LocalShape);
            SbpUiState state = (SbpUiState) FlowExtKt.a(viewModel.uiState, c).getValue();
            LazyListState listState = LazyListStateKt.a(c);
            boolean enabled = state.userBanksState != LoadState.LOADING && state.selectedBankState != LoadState.LOADING;
            // "none" (any phone) is the choice while no phone of the list is chosen.
            boolean none = state.modifiedPhoneMask == null;
            Function1 items = new BankListContent(state.isWithdraw, state, viewModel, state.withdrawComment,
                    state.userBanks, state.withdrawAmount, state.withdrawMinAmount, state.withdrawMaxAmount,
                    state.withdrawPremium, enabled, typography, dimensions.sbpDimensions, theme,
                    state.modifiedPhoneMask, state.selectedBankId, resources, none);
            LazyDslKt.a(221184, 456, null, null, Arrangement.e, PaddingKt.c(0.0F, 0.0F, 0.0F, bottom, 7), listState, c,
                    Alignment.Companion.n, PaddingKt.k(SizeKt.c, startPadding, 0.0F, endPadding, 0.0F, 10), items, false);
        } else {
            c.R();
        }
        RecomposeScopeImpl scope = c.r();
        if (scope != null) {
            scope.d = new ScreenWrapper(viewModel, padding, changed, 1);
        }
    }

    /**
     * The phone the money goes to, in the bank choice (its text is the state's modifiedPhoneNumber,
     * which ActionLambda 8 and StateCollector set); listState is the bank list's under it.
     */
    public static void renderSearchField(ScreenViewModel viewModel, LazyListState listState, Composer composer, int changed) {
        ComposerImpl c = ((ComposerImpl) composer).Y(-1367196931);
        int dirty = (c.h(viewModel) ? 4 : 2) | (c.f(listState) ? 32 : 16) | changed;
        if (c.O(dirty & 1, (dirty & 0x13) != 18)) {
            SbpUiState state = (SbpUiState) FlowExtKt.a(viewModel.uiState, c).getValue();
            // the phone typed, read as a phone, becomes the one the money goes to (ReceiverInvoker 22)
            Object setPhone = c.L();
            if (c.h(viewModel) || setPhone == Composer.Companion.a) {
                setPhone = new ReceiverInvoker(1, viewModel, ScreenViewModel.class, "setPhone",
                        "setPhone(Lapp/util2/Callback2;)V", 0, 22);
                c.h0(setPhone);
            }
            BasicTextFieldContent.content(state.modifiedPhoneNumber,
                    PaddingKt.i(SizeKt.m(SizeKt.a, 0.0F, 480, 1), 16, 4, 0), (Function1) setPhone, c, 0);
        } else {
            c.R();
        }
        RecomposeScopeImpl scope = c.r();
        if (scope != null) {
            scope.d = new Restart(viewModel, listState, changed, 1);
        }
    }

    /** Reruns renderScaffold (kind 0) or renderSearchField (kind 1) when its state changes. */
    static final class Restart implements Function2 {
        final ScreenViewModel viewModel;
        final LazyListState listState;
        final int changed;
        final int kind;

        Restart(ScreenViewModel viewModel, LazyListState listState, int changed, int kind) {
            this.viewModel = viewModel;
            this.listState = listState;
            this.changed = changed;
            this.kind = kind;
        }

        @Override
        public Object invoke(Object composer, Object ignored) {
            if (kind == 0) {
                renderScaffold(viewModel, (Composer) composer, RecomposeScopeImplKt.a(changed | 1));
            } else {
                renderSearchField(viewModel, listState, (Composer) composer, RecomposeScopeImplKt.a(changed | 1));
            }
            return kotlin.Unit.INSTANCE;
        }
    }
}
