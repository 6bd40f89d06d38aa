package jobs.mainscreen;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import org.robolectric.shadows.ShadowDialog;

/** The main-screen jobs' steps on dialogs. */
final class MainScreens {
    private MainScreens() {
    }

    /** The dialog on screen, or null. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Taps the item with this text in the list of the dialog on screen (a list dialog's rows are made when it is laid
     * out, which the host does not do for a dialog's window, so the tap goes to the list by the item's position).
     */
    static boolean clickItem(String text) {
        Dialog dialog = dialog();
        return dialog != null && clickItem(dialog.getWindow().getDecorView(), text);
    }

    private static boolean clickItem(View view, String text) {
        if (view instanceof AdapterView && view.isShown()) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                    return list.performItemClick(null, i, list.getItemIdAtPosition(i));
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickItem(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
