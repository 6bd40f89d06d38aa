/*
 * Extends the editor-action listener so that the hardware or numpad Enter key also runs onAction,
 * once per press on key-down.
 */
package app.util2;

import android.view.KeyEvent;
import android.view.View;

public abstract class EnterKeyListener extends ImeActionListener implements View.OnKeyListener {
    public EnterKeyListener(int actionId) {
        super(actionId);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER) {
            return false;
        }
        if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            onAction();
        }
        // Returning true for both key-down and key-up consumes Enter, so the view does not also
        // act on it.
        return true;
    }
}
