/*
 * IME action handler for the registration screen, registered for action code 5. It moves focus to
 * the target view, puts the cursor at the end of the text when that view is an EditText, and hides
 * the soft keyboard for focusView.
 */
package app.ui;

import activities.RegisterActivity;

import android.view.View;
import android.widget.EditText;

import app.util2.ImeActionListener;

public final class FocusRunnable extends ImeActionListener {
    public final RegisterActivity activity;
    public final EditText focusView;
    public final View text;

    public FocusRunnable(RegisterActivity activity, EditText editText, View view) {
        super(5);
        this.activity = activity;
        this.focusView = editText;
        this.text = view;
    }

    @Override
    public final void onAction() {
        this.text.requestFocusFromTouch();
        View view = this.text;
        EditText editText = null;
        if (view instanceof EditText) {
            editText = (EditText) view;
        }
        if (editText != null) {
            editText.setSelection(((EditText) this.text).length());
        }
        this.activity.hideSoftInput(this.focusView);
    }
}
