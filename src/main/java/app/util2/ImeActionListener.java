/*
 * Runs onAction when an editor reports the IME action id given at construction; subclasses supply
 * the action itself.
 */
package app.util2;

import android.view.KeyEvent;
import android.widget.TextView;

public abstract class ImeActionListener implements TextView.OnEditorActionListener {
    public final int actionId;

    public ImeActionListener(int actionId) {
        this.actionId = actionId;
    }

    public abstract void onAction();

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == this.actionId) {
            // A null event, meaning no key was involved, or a key-down triggers the action; a
            // matching key-up is still consumed, so the action fires only once.
            if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                onAction();
            }
            return true;
        }
        return false;
    }
}
