/*
 * Touch listener for RegisterActivity. When a finger lifts, it moves focus from any of the first
 * four fields to a chosen view and hides the keyboard.
 */
package app.ui;

import activities.RegisterActivity;

import android.view.MotionEvent;
import android.view.View;

public final class RegisterTouchListener implements View.OnTouchListener {
    public final RegisterActivity activity;
    public final View focusTarget;
    public final View[] fields;

    public RegisterTouchListener(RegisterActivity registerActivity, View view, View... viewArr) {
        this.activity = registerActivity;
        this.focusTarget = view;
        this.fields = viewArr;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() != MotionEvent.ACTION_UP) {
            return false;
        }
        // Expects at least four fields. Only the first four are checked, and focus moves once even
        // when several match.
        for (int i = 0; i < 4; i++) {
            if (this.fields[i].isFocused()) {
                this.focusTarget.requestFocus();
                break;
            }
        }
        this.activity.hideKeyboard();
        // Returning false lets the touched view handle the event as well.
        return false;
    }
}
