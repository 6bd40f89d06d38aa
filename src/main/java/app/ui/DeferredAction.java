/*
 * An enter-key action whose integer kind picks both the target's expected type and what happens.
 * Kind 0 runs the login screen's launch handling with no intent, kind 1 sends a chat room's
 * current text, and any other kind shows the registration terms.
 */
package app.ui;

import activities.LoginActivity2;
import activities.RegisterActivity;

import android.view.View;

import app.util2.EnterKeyListener;

public final class DeferredAction extends EnterKeyListener {

    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int kind) {
        super(4);

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAction() {
        // Each case casts target to the type its kind expects, so a mismatched target and kind
        // fails with ClassCastException when the key is pressed, not when the action is built.
        switch (kind) {
            case 0: {
                // Kind 0 logs in, as the Login button does.
                LoginActivity2 activity = (LoginActivity2) this.target;
                activity.handleLaunchIntent(null);
                return;
            }
            case 1: {
                ChatRoomController controller = (ChatRoomController) target;
                View view = controller.getSendButton();
                // only submit while the send button is missing or enabled
                if (view != null) {
                    boolean state = view.isEnabled();
                    if (!state) {
                        return;
                    }
                }
                controller.sendCurrentText();
                return;
            }
            default: {
                RegisterActivity activity = (RegisterActivity) target;
                activity.showTerms();
                return;
            }
        }
    }
}
