/*
 * Enter-key action that moves the cursor to the end of the EditText and focuses it; mode 0 sets
 * the cursor before requesting focus, and any other mode does so after.
 */
package app.ui;

import android.widget.EditText;
import app.util2.EnterKeyListener;

public final class FocusRequestTask extends EnterKeyListener {
    public final int mode;
    public final EditText editText;

    @Override
    public final void onAction() {
        if(mode == 0) {
            editText.setSelection(editText.length());
            editText.requestFocus();
        }else{
            editText.requestFocus();
            editText.setSelection(editText.length());
        }
    }


    public FocusRequestTask(int mode, final EditText editText) {
        super(5);
        this.mode = mode;
        this.editText = editText;
    }
}
