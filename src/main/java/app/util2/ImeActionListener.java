package app.util2;

import android.view.KeyEvent;
import android.widget.TextView;

public abstract class ImeActionListener implements TextView.OnEditorActionListener {
    public final int actionId;

    public ImeActionListener(int i) {
        this.actionId = i;
    }

    public abstract void onAction();

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // A matching action is always consumed. onAction runs only on key down or when no key
        // event comes with it.
        if (i == this.actionId) {
            if (keyEvent == null || keyEvent.getAction() == 0) {
                onAction();
            }
            return true;
        }
        return false;
    }
}
