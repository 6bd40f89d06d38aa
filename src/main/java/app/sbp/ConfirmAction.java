/*
 * Runs when the user confirms. It calls the focus manager's helper, calls the keyboard
 * controller's helper when a controller exists, and then replaces the SbpViewModel's state flow
 * value with a DialogBuilder. That DialogBuilder carries the captured send and cancel callbacks,
 * the phone, name and bank code, the bank list, the three load states and the enabled flag. Every
 * call builds a fresh DialogBuilder from the same captured values.
 */
package app.sbp;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.util2.Callback2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.collections.immutable.ImmutableList;

public final class ConfirmAction implements Function0 {
    public final FocusManager focusManager;
    public final SoftwareKeyboardController keyboardController;
    public final ScreenViewModel owner;
    public final Callback2 sendAction;
    public final Callback2 cancelAction;
    public final String phone;
    public final String name;
    public final String bankCode;
    public final ImmutableList banks;
    public final LoadState loadState;
    public final LoadState phonesState;
    public final LoadState banksState;
    public final boolean isEnabled;

    public ConfirmAction(
            FocusManager focusManager,
            SoftwareKeyboardController keyboardController,
            ScreenViewModel owner,
            Callback2 sendAction,
            Callback2 cancelAction,
            String phone,
            String name,
            String bankCode,
            ImmutableList banks,
            LoadState loadState,
            LoadState phonesState,
            LoadState banksState,
            boolean isEnabled) {
        this.focusManager = focusManager;
        this.keyboardController = keyboardController;
        this.owner = owner;
        this.sendAction = sendAction;
        this.cancelAction = cancelAction;
        this.phone = phone;
        this.name = name;
        this.bankCode = bankCode;
        this.banks = banks;
        this.loadState = loadState;
        this.phonesState = phonesState;
        this.banksState = banksState;
        this.isEnabled = isEnabled;
    }

    @Override
    public final Object invoke() {
        FocusManager.a(this.focusManager);
        SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
        // The keyboard controller may be null; in that case the step is skipped and only the focus
        // manager is used.
        if (softwareKeyboardController != null) {
            ((DelegatingSoftwareKeyboardController) softwareKeyboardController).a();
        }
        // The cast ties this action to SbpViewModel; any other ScreenViewModel throws
        // ClassCastException here.
        MutableStateFlow stateFlow = ((SbpViewModel) this.owner).stateFlow;
        Object old;
        // A compare-and-set loop: if another writer changes the flow between the read and the
        // swap, the swap fails and is tried again. The old value is read only for the comparison
        // and never feeds the new one.
        do {
            old = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(old, new DialogBuilder(
                sendAction,
                cancelAction,
                phone,
                name,
                bankCode,
                banks,
                loadState,
                phonesState,
                banksState,
                isEnabled
        )));
        return Unit.INSTANCE;
    }
}
