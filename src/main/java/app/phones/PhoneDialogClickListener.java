/*
 * Carries out a confirmed phone operation when the dialog button is clicked: kind 0 deletes the
 * number, and any other kind makes it active. Each branch swaps the view model's uiState for a
 * copy marked DELETING or SELECTING. It then writes the new state to the SavedStateHandle under
 * PHONE_UI_STATE_TAG. Last, it sends the request through a new PhoneResultCallback, whose onResult
 * handles the reply. The clicked button index is ignored.
 */
package app.phones;

import activities.phones.PhonesActivity;

import android.content.DialogInterface;

import app.tasks.QueryParams;
import app.tasks.TelemetryCollector;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class PhoneDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PhonesActivity activity;
    public final String phoneName;

    public PhoneDialogClickListener(PhonesActivity activity, String phoneName, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.phoneName = phoneName;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface di, int i) {
        String phoneName = this.phoneName;
        PhonesActivity phonesActivity = this.activity;
        switch (this.kind) {
            case 0:
                PhoneViewModel phonesViewModel = phonesActivity.getPhonesViewModel();
                PhoneOperation phoneOperation = PhoneOperation.DELETING;
                // Retries until compareAndSet accepts the copy built from the value just read. The
                // stored busy operation then makes isIdle false and blocks further dialogs.
                while (true) {
                    MutableStateFlow stateFlow = phonesViewModel.uiState;
                    Object value = stateFlow.getValue();
                    if (stateFlow.compareAndSet(value, PhonesUiState.copy((PhonesUiState) value, null, false, null, phoneOperation, 0, 23))) {
                        // The saved value is read from uiStateFlow right after the swap, so it is
                        // the state just set unless another writer got in between.
                        phonesViewModel.savedState.set("PHONE_UI_STATE_TAG", phonesViewModel.uiStateFlow.getValue());
                        PhoneResultCallback phoneResultCallback = new PhoneResultCallback(phonesActivity);
                        // regionBuilder is a shared static builder; clearing it first keeps text
                        // from an earlier use out of this query.
                        StringBuilder sb = TelemetryCollector.regionBuilder;
                        sb.setLength(0);
                        QueryParams.appendEncodedParam("phone", phoneName, sb);
                        // The encoded query goes out as the delete_phone request.
                        phoneResultCallback.send(1, "delete_phone", sb.toString());
                        return;
                    }
                }
            default:
                PhoneViewModel phonesViewModel2 = phonesActivity.getPhonesViewModel();
                PhoneOperation phoneOperation2 = PhoneOperation.SELECTING;
                while (true) {
                    MutableStateFlow stateFlow2 = phonesViewModel2.uiState;
                    Object value2 = stateFlow2.getValue();
                    if (stateFlow2.compareAndSet(value2, PhonesUiState.copy((PhonesUiState) value2, null, false, null, phoneOperation2, 0, 23))) {
                        phonesViewModel2.savedState.set("PHONE_UI_STATE_TAG", phonesViewModel2.uiStateFlow.getValue());
                        // Selecting passes the raw number to submit rather than a built query.
                        new PhoneResultCallback(phonesActivity).submit(phoneName, null, null);
                        return;
                    }
                }
        }
    }
}
