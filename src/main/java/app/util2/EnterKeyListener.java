package app.util2;

import android.view.KeyEvent;
import android.view.View;

public abstract class EnterKeyListener extends ImeActionListener implements View.OnKeyListener {
    public EnterKeyListener(int i) {
        super(i);
    }

    // 66 is the Enter key, 160 the numpad Enter key.
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (i != 66 && i != 160) {
            return false;
        }
        // Both Enter keys are consumed on down and up, but onAction runs only on down; a null
        // event does not trigger it.
        if (keyEvent != null && keyEvent.getAction() == 0) {
            onAction();
        }
        return true;
    }
}
