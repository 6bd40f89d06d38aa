/*
 * Click listener for a multi-choice alert list. On each click it copies the list view's checked
 * state for the clicked position into the params' checked array, when there is one, and then
 * reports the dialog, the position and the state to the user's listener.
 */
package util2;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.appcompat.app.XAlertController;
import androidx.appcompat.app.XAlertDialog;

public final class MultiChoiceItemListener implements AdapterView.OnItemClickListener {
    public final XAlertController.AlertParams alertParams;
    public final DialogInterface.OnMultiChoiceClickListener userListener;
    public final XAlertController dialog;
    public final XAlertController.RecycleListView listView;

    public MultiChoiceItemListener(XAlertController.AlertParams alertParams,
                                    DialogInterface.OnMultiChoiceClickListener userListener,
                                    XAlertController dialog,
                                    XAlertController.RecycleListView listView) {
        this.alertParams = alertParams;
        this.userListener = userListener;
        this.dialog = dialog;
        this.listView = listView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A null array skips the copy, but the user listener is still called; a non-null array
        // must be longer than position.
        boolean[] checkedSnapshot = this.alertParams.getCheckedItems();
        AbsListView listView = this.listView;
        if (checkedSnapshot != null) {
            checkedSnapshot[position] = listView.isItemChecked(position);
        }
        XAlertDialog dial = this.dialog.getDialog();
        // The state is read again from the list view, so the callback gets the view's value
        // whether or not an array exists.
        boolean checkedState = listView.isItemChecked(position);
        this.userListener.onClick(dial, position, checkedState);
    }
}
