/*
 * Renders one of two layouts for the SBP screen, chosen by the ordinal of mode. Ordinal 0 shows a
 * top bar with a title and an action built from the activity. Ordinal 1 shows either a bank-name
 * input field or a top bar whose action is a ConfirmAction. All inputs are stored in final fields
 * at construction and read on each invoke call, which receives the composer and a change mask.
 * Callbacks are kept on the composer and rebuilt when their checks report a change, and any other
 * ordinal throws.
 */
package app.sbp;

import android.app.Activity;
import android.content.res.Resources;

import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlinx.collections.immutable.ImmutableList;
import app.res.ids.StringRes;
import app.ui3.RequestFocusSuspendLambda;
import app.ui2.ScreenComponents;
import app.ui3.LazyDispatchThunk;
import kotlin.NoWhenBranchMatchedException;
import app.util2.Callback2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Composable content of the SBP screen; the shown part depends on the list kind
public final class SbpContentLambda implements Function2 {
    public final Resources resources;
    /**
     * Must be true, with a non-null bankList, before the bank-name field can appear; false sends
     * ordinal 1 straight to the top bar.
     */
    public final boolean hasBankList;
    public final ScreenViewModel viewModel;
    public final ImmutableList bankList;
    public final Activity activity;
    public final FocusManager focusManager;
    public final SoftwareKeyboardController keyboardController;
    /**
     * Only its bankNameState is read, as the text state of the bank-name field.
     */
    public final SbpUiState bankNameHolder;
    public final String bankName;
    public final String inputText;
    public final String hint;
    public final ImmutableList selectedBank;
    /**
     * These three statuses are passed to ConfirmAction and take part in the change check by their
     * ordinals.
     */
    public final LoadState sbpStatus;
    public final LoadState secondStatus;
    public final LoadState thirdStatus;
    public final Callback2 onConfirm;
    public final Callback2 onCancel;
    /**
     * Its ordinal picks the branch in invoke; only ordinals 0 and 1 are handled.
     */
    public final ListKind mode;
    /**
     * Picks the SbpWithdrawBalance title over SbpTitle, and is passed on to ConfirmAction.
     */
    public final boolean isWithdrawal;

    public SbpContentLambda(
        ListKind mode,
        boolean isWithdrawal,
        Resources resources,
        Activity activity,
        boolean hasBankList,
        ImmutableList bankList,
        SbpUiState bankNameHolder,
        ScreenViewModel viewModel,
        FocusManager focusManager,
        SoftwareKeyboardController keyboardController,
        Callback2 onConfirm,
        Callback2 onCancel,
        String bankName,
        String inputText,
        String hint,
        ImmutableList selectedBank,
        LoadState sbpStatus,
        LoadState secondStatus,
        LoadState thirdStatus
    ) {
        this.mode = mode;
        this.isWithdrawal = isWithdrawal;
        this.resources = resources;
        this.activity = activity;
        this.hasBankList = hasBankList;
        this.bankList = bankList;
        this.bankNameHolder = bankNameHolder;
        this.viewModel = viewModel;
        this.focusManager = focusManager;
        this.keyboardController = keyboardController;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.bankName = bankName;
        this.inputText = inputText;
        this.hint = hint;
        this.selectedBank = selectedBank;
        this.sbpStatus = sbpStatus;
        this.secondStatus = secondStatus;
        this.thirdStatus = thirdStatus;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The composer arrives untyped and is cast to ComposerImpl; the second argument is the
        // change mask as a boxed Integer.
        ComposerImpl c = (ComposerImpl) composerArg;
        int dirty = (Integer) changedArg;
        // The mask's low bit, and whether its two low bits differ from 2, are passed to c.O; when
        // it returns false, only c.R() runs and no content is built.
        if (c.O(dirty & 1, (dirty & 3) != 2)) {
            switch (mode.ordinal()) {
                case 0:
                    // Each case wraps its content in a c.X call with its own key and a closing
                    // c.p(false).
                    c.X(-1100486298);
                    String title = isWithdrawal
                        ? resources.getString(StringRes.SbpWithdrawBalance)
                        : resources.getString(StringRes.SbpTitle);
                    // The action is rebuilt when c.h(activity) is true or the stored value is
                    // Composer.Companion.a; otherwise the earlier LazyDispatchThunk is reused.
                    boolean changed = c.h(activity);
                    Object action = c.L();
                    if (changed || action == Composer.Companion.a) {
                        action = new LazyDispatchThunk(activity, 26);
                        c.h0(action);
                    }
                    ScreenComponents.topBar(title, 0, null, (Function0) action, c, 0, 6);
                    c.p(false);
                    break;
                case 1:
                    c.X(-1100104192);
                    // A null bankList is checked before size() is called, so it falls through to
                    // the top-bar branch below.
                    if (hasBankList && bankList != null) {
                        int size = bankList.size();
                        // The field appears for two or more banks, or for exactly one bank whose
                        // id is not null. For example, size 1 with a null id, or size 0, leads to
                        // the top bar instead.
                        if (size > 1 || (size == 1 && ((Bank) bankList.get(0)).getId() != null)) {
                            c.X(-1100015098);
                            Object remembered = c.L();
                            // There is no change check here: the FocusRequester is made only when
                            // the stored value is Composer.Companion.a, so one instance is kept
                            // and shared by the field and the focus effect.
                            if (remembered == Composer.Companion.a) {
                                remembered = new FocusRequester();
                                c.h0(remembered);
                            }
                            FocusRequester focusRequester = (FocusRequester) remembered;
                            TextFieldState bankNameState = bankNameHolder.bankNameState;
                            // Both actions are rebuilt only when c.h(viewModel) is true or the
                            // stored value is Composer.Companion.a; they differ only in the
                            // numeric argument, 5 or 6.
                            boolean changedIme = c.h(viewModel);
                            Object onImeAction = c.L();
                            if (changedIme || onImeAction == Composer.Companion.a) {
                                onImeAction = new NavigationAction(viewModel, 5);
                                c.h0(onImeAction);
                            }
                            Function0 imeAction = (Function0) onImeAction;
                            boolean changedDismiss = c.h(viewModel);
                            Object onDismiss = c.L();
                            if (changedDismiss || onDismiss == Composer.Companion.a) {
                                onDismiss = new NavigationAction(viewModel, 6);
                                c.h0(onDismiss);
                            }
                            // Receives the bank name text state, the two view-model actions, the
                            // SbpEnterBankName string and the shared focus requester.
                            app.ui2.ButtonComponents.b(
                                bankNameState, imeAction, (Function0) onDismiss,
                                resources.getString(StringRes.SbpEnterBankName),
                                focusRequester, c, 24576
                            );
                            // The effect key is the constant Unit.INSTANCE, and the effect object
                            // is created once with the same focusRequester.
                            Unit effectKey = Unit.INSTANCE;
                            Object effect = c.L();
                            if (effect == Composer.Companion.a) {
                                effect = new RequestFocusSuspendLambda(focusRequester, false, null, null);
                                c.h0(effect);
                            }
                            EffectsKt.d(c, effectKey, (Function2) effect);
                            // Closes the inner group opened with key -1100015098.
                            c.p(false);
                        } else {
                            c.X(-1099459547);
                            String title2 = isWithdrawal
                                ? resources.getString(StringRes.SbpWithdrawBalance)
                                : resources.getString(StringRes.SbpTitle);
                            // The non-short-circuit | runs every check on each pass, even after
                            // invalid is already true; statuses enter as ordinal ints and
                            // isWithdrawal as a boolean.
                            boolean invalid = c.h(focusManager) | c.f(keyboardController) | c.h(viewModel);
                            invalid = invalid | c.h(onConfirm) | c.h(onCancel);
                            // Every value passed to ConfirmAction takes part in this check. A
                            // new constructor argument needs a check here too, otherwise the
                            // previous action keeps its old value.
                            invalid = invalid | c.f(bankName) | c.f(inputText) | c.f(hint) | c.f(selectedBank);
                            invalid = invalid | c.d(sbpStatus.ordinal()) | c.d(secondStatus.ordinal()) | c.d(thirdStatus.ordinal());
                            invalid = invalid | c.g(isWithdrawal);
                            Object topBarAction = c.L();
                            if (invalid || topBarAction == Composer.Companion.a) {
                                topBarAction = new ConfirmAction(focusManager, keyboardController, viewModel, onConfirm, onCancel, bankName, inputText, hint, selectedBank, sbpStatus, secondStatus, thirdStatus, isWithdrawal);
                                c.h0(topBarAction);
                            }
                            ScreenComponents.topBar(
                                title2, 0, null, (Function0) topBarAction, c, 0, 6
                            );
                            c.p(false);
                        }
                    } else {
                        // Builds the same top-bar content as the branch above and uses the same
                        // key -1099459547; it is reached when hasBankList is false or bankList is
                        // null.
                        c.X(-1099459547);
                        String title2 = isWithdrawal
                            ? resources.getString(StringRes.SbpWithdrawBalance)
                            : resources.getString(StringRes.SbpTitle);
                        boolean invalid = c.h(focusManager) | c.f(keyboardController) | c.h(viewModel);
                        invalid = invalid | c.h(onConfirm) | c.h(onCancel);
                        invalid = invalid | c.f(bankName) | c.f(inputText) | c.f(hint) | c.f(selectedBank);
                        invalid = invalid | c.d(sbpStatus.ordinal()) | c.d(secondStatus.ordinal()) | c.d(thirdStatus.ordinal());
                        invalid = invalid | c.g(isWithdrawal);
                        Object topBarAction = c.L();
                        if (invalid || topBarAction == Composer.Companion.a) {
                            topBarAction = new ConfirmAction(focusManager, keyboardController, viewModel, onConfirm, onCancel, bankName, inputText, hint, selectedBank, sbpStatus, secondStatus, thirdStatus, isWithdrawal);
                            c.h0(topBarAction);
                        }
                        ScreenComponents.topBar(
                            title2, 0, null, (Function0) topBarAction, c, 0, 6
                        );
                        c.p(false);
                    }
                    // Closes the outer group opened for this case with key -1100104192.
                    c.p(false);
                    break;
                default:
                    // No other list kind is expected
                    c.X(-2113709640);
                    c.p(false);
                    // Any ordinal other than 0 or 1 closes its group and then throws.
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            c.R();
        }
        // Every path that does not throw returns Unit.
        return Unit.INSTANCE;
    }
}
