/*
 * Applies a chosen PhoneNumber to the activity's PhoneViewModel. It updates uiState with a
 * selection action, then saves the new state under SBER_PHONE_UI_STATE_TAG. Only then does it
 * launch PhoneActionCoroutine in the view model scope with the number and its kind.
 */
package app.dialog;

import activities.sber.SberbankPhoneActivity;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.model2.PhoneNumber;

import coroutines.CoroutineLauncher;

public final class PhoneInputHandler {

    public final SberbankPhoneActivity activity;

    public PhoneInputHandler(SberbankPhoneActivity sberbankPhoneActivity) {
        this.activity = sberbankPhoneActivity;
    }

    public final void onInput(PhoneNumber contact) {
        PhoneViewModel sberbankPhoneVM = this.activity.getViewModel();
        String string = contact.number;
        // A null number is treated as empty, which leaves the kind empty and chooses
        // SELECTING_NONE.
        if (string == null) {
            string = "";
        }
        String str = "";
        if (string.length() != 0) {
            // The flag bit with value 2 picks "card": flags 3 gives "card" and flags 1 gives
            // "phone".
            str = (contact.flags & 2) != 0 ? "card" : "phone";
        }
        MutableStateFlow atomicStateFlow = sberbankPhoneVM.uiState;
        Object state;
        // Compare-and-set loop: if another writer changes uiState between the read and the write,
        // the copy is rebuilt from the newer value and retried.
        do {
            state = atomicStateFlow.getValue();
        } while (!atomicStateFlow.compareAndSet(state, SberbankPhoneUiState.copy((SberbankPhoneUiState) state, null, null, false, null,
                (string.length() == 0) ? PaymentAction.SELECTING_NONE : PaymentAction.SELECTING_ITEM, 0, 47)));
        // Read after the loop, so the saved value includes this update.
        Object stateValue = sberbankPhoneVM.uiStateView.getValue();
        SavedStateHandle savedStateHandle = sberbankPhoneVM.savedState;
        savedStateHandle.set("SBER_PHONE_UI_STATE_TAG", stateValue);
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(sberbankPhoneVM), null, null, new
                PhoneActionCoroutine(sberbankPhoneVM, string, str, null, 0), 3);
    }
}
