/*
 * Handles a dialog button press for the SBP view model, with the kind picking the action. Kind 0
 * applies FlagReducer(0, true) through updateState, and any other kind sets the state flow to
 * DefaultScreenEvent.PENDING. The dialog and the button index are not used.
 */
package app.sbp;

import android.content.DialogInterface;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final ScreenViewModel owner;
    public final int kind;

    public DialogClickListener(ScreenViewModel ownerVal, int kindVal) {
        this.kind = kindVal;
        this.owner = ownerVal;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        ScreenViewModel owner = this.owner;
        switch (kind) {
            case 0: {
                SbpViewModel viewModel = (SbpViewModel) owner;
                viewModel.updateState(new FlagReducer(0, true));
                return;
            }
            default: {
                // Every kind other than 0 lands here, whatever its value.
                MutableStateFlow stateFlow = ((SbpViewModel) owner).stateFlow;
                Object old;
                // Retry until the state is swapped for the pending event
                do {
                    old = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(old, DefaultScreenEvent.PENDING));
                return;
            }
        }
    }
}
