/*
 * A list click listener with two jobs chosen by mode. Mode 0 toggles an area in
 * DesiredAddressActivity's picker, refreshes the list, shows or hides the secondary action and, in
 * forced mode, updates the done label. Any other mode forwards an alert dialog's list click to
 * that dialog's click listener and dismisses the dialog unless the list is single-choice. The
 * three stored objects are cast per mode, so they must match it.
 */
package app.ui;

import activities.DesiredAddressActivity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.XAlertController;

import kotlin.jvm.internal.Ref.ObjectRef;
import app.util2.ErrorReporter;

import app.model2.Selection2;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final View.OnClickListener listener;
    public final Object target;
    public final Object extra;
    public final int mode;

    public ItemClickHandler(View.OnClickListener listener, Object target, Object extra, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                DesiredAddressActivity activity = (DesiredAddressActivity) listener;
                ObjectRef holder = (ObjectRef) target;
                AddressPickerViews views = (AddressPickerViews) extra;

                // The adapter is read from the ObjectRef on every click, so an adapter stored
                // there later is the one used.
                AreasAdapter listAdapter = (AreasAdapter) holder.element;
                Selection2 selection = listAdapter.getItem(position);

                // Toggle the item between selected and unselected
                if (selection != null) {
                    // A currentSelection of 0 becomes 1, and any other value, for example 1 or 2,
                    // becomes 0.
                    int sel = selection.currentSelection;
                    selection.currentSelection = (sel == 0) ? 1 : 0;
                }
                // The adapter is notified even when getItem returned null.
                listAdapter.notifyDataSetChanged();

                activity.onFinished();

                // hasSelected is read after the toggle, so it reflects this click.
                boolean hasSelection = listAdapter.hasSelected();

                View secondaryView = activity.secondaryActionView;
                if (secondaryView != null) {
                    // GONE hides the secondary view and frees its space; it shows only while at
                    // least one item is selected.
                    ErrorReporter.setVisibility(hasSelection ? View.VISIBLE : View.GONE, secondaryView);
                }

                if (activity.forcedDesiredAddress) {
                    Integer textId;
                    // The skip text appears only when there is neither a selection nor a change.
                    // Either one alone switches the label to the done text.
                    if (!hasSelection && !listAdapter.hasChanges()) {
                        textId = DesiredAddressActivity.skipId;
                    } else {
                        textId = DesiredAddressActivity.doneId;
                    }

                    views.setDoneText(textId);
                }
                return;
            default:
                XAlertController controller = (XAlertController) listener;
                DialogInterface.OnClickListener clickListener = (DialogInterface.OnClickListener) target;

                XAlertController.AlertParams params = (XAlertController.AlertParams) extra;
                AppCompatDialog dialog = controller.getDialog();

                // The dialog's listener receives the list position as which. The dialog is
                // dismissed afterwards unless the list is single-choice.
                clickListener.onClick(dialog, position);
                if (!params.isSingleChoice()) {
                    dialog.dismiss();
                }
                return;
        }
    }
}
