/*
 * Dialog click handler for the order editing screen, with three behaviours chosen by mode. Mode 0
 * serves a three-item menu. It maps the clicked index through menuLabelIds, then either resets the
 * address search or switches to the order view in notepad mode, and in every case dismisses the
 * dialogs. Mode 1 presses the save button only if it is visible and enabled, and any other mode
 * presses the reset button.
 */
package app.ui;

import activities.EditOrderActivity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util2.ErrorReporter;
import app.util2.MainThread;
import app.res.ids.StringRes;

public final class EditOrderClickListener3 implements DialogInterface.OnClickListener {
    public final int mode;
    public final EditOrderActivity activity;
    public final TariffLayout state;

    public EditOrderClickListener3(EditOrderActivity activity, int[] labelIds, TariffLayout views) {
        this.mode = 0;
        this.activity = activity;
        this.state = views;
    }

    public EditOrderClickListener3(EditOrderActivity activity, TariffLayout views, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.state = views;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Object defaults;
        TariffLayout state;
        switch (mode) {
            case 0:
                int[] labelIds = EditOrderActivity.menuLabelIds;
                // Indexes outside 0 to 2, such as the negative codes of standard dialog buttons,
                // trigger no menu action but still reach the dismiss below.
                if (which >= 0 && which < 3) {
                    int i = labelIds[which];
                    TextView textView;
                    if (i == StringRes.TryAgain) {
                        AddressInputPresenter controller = this.activity.searchController;
                        if (controller != null) {
                            EditText input = controller.views.getSearch();
                            // A non-empty field is cleared. For a field that is already empty,
                            // onTextChanged("") is called on the presenter directly.
                            if (input.length() > 0) {
                                input.setText("");
                            } else {
                                controller.onTextChanged("");
                            }
                            // In both cases focus and the soft keyboard return to the search
                            // field.
                            input.requestFocus();
                            controller.getActivity().showSoftInput(input);
                        }
                    } else if (i == StringRes.ShowMode) {
                        this.activity.showOrderView(this.state);
                        this.activity.notepadModeActive = true;
                        textView = this.state.tariffText;
                        // A loaded tariff text is shown as is. Otherwise the loading label and its
                        // progress are shown in its place (as EditOrderActivity does in this mode).
                        if (textView.length() > 0) {
                            ErrorReporter.setVisibility(View.VISIBLE, textView);
                        } else {
                            ErrorReporter.setVisibility(View.VISIBLE, this.state.tariffLoadingText);
                            ErrorReporter.setVisibility(View.VISIBLE, this.state.tariffLoadingProgress);
                        }
                        // Posted to the main thread, so DeferredActionRunnable in mode 0 runs
                        // after this click handler and the dismiss below have returned.
                        MainThread.post2(new DeferredActionRunnable(this.state, 0));
                    }
                }
                this.activity.dismissDialogs();
                return;
            case 1:
                defaults = EditOrderActivity.sharedAddress;
                state = this.state;
                View orderButton = state.saveButton;
                // A hidden or disabled save button makes this shortcut do nothing. The save path
                // passes true to handleButtonClick, while the reset path passes false.
                if (orderButton.getVisibility() == View.VISIBLE && orderButton.isEnabled()) {
                    activity.handleButtonClick(orderButton, true);
                    return;
                }
                return;
            default:
                defaults = EditOrderActivity.sharedAddress;
                state = this.state;
                this.activity.handleButtonClick(state.resetButton, false);
                return;
        }
    }
}
