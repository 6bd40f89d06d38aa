/*
 * Runnable that asks the activity to show the soft keyboard for the given EditText; both mode
 * values do the same thing.
 */
package app.ui;

import activities.BaseActivity;
import android.widget.EditText;

public final class ShowKeyboardTask2 implements Runnable {
    public final int mode;
    public final BaseActivity activity;
    public final EditText editText;

    @Override
    public final void run() {
        if(mode == 0) {
            activity.showSoftInput(editText);
        }else{
            activity.showSoftInput(editText);

        }
    }

    public ShowKeyboardTask2(final BaseActivity activity, final EditText editText, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
        this.editText = editText;
    }
}
