/*
 * Reacts to Enter in an edit field in one of two ways fixed by the constructor: for a view inside
 * a group it moves focus to the following sibling, and for a SupportRequestController it submits
 * the request and hides the keyboard. onAction overrides EnterKeyListener's action and is also
 * called from afterTextChanged when the text ends with a newline; the two other TextWatcher
 * methods do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.util2.EnterKeyListener;

public final class EnterKeyFocusWatcher extends EnterKeyListener implements TextWatcher {
    public final Object target;
    public final View view;
    public final int mode;

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    // Mode 0 moves focus to the next visible group; otherwise the request is submitted and the keyboard hidden.
    @Override
    public final void onAction() {
        if (this.mode != 0) {
            SupportRequestController supportRequestController = (SupportRequestController) this.target;
            supportRequestController.submit();
            supportRequestController.activity.hideSoftInput((EditText) this.view);
            return;
        }
        ViewGroup viewGroup = (ViewGroup) this.target;
        // Only the next sibling is examined; past the last child getChildAt returns null and
        // nothing happens.
        View childAt = viewGroup.getChildAt(viewGroup.indexOfChild(this.view) + 1);
        if (childAt != null) {
            // A sibling that is hidden or not a ViewGroup is dropped without looking any further.
            if (childAt.getVisibility() != View.VISIBLE || !(childAt instanceof ViewGroup)) {
                childAt = null;
            }
            if (childAt != null) {
                childAt.requestFocus();
            }
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
        if (s != null) {
            int length = s.length();
            // Empty text maps to char 0, so only a last character of '\n' triggers the action; the
            // newline itself is left in the text.
            if ((length == 0 ? (char) 0 : s.charAt(length - 1)) == '\n') {
                onAction();
            }
        }
    }

    public EnterKeyFocusWatcher(View view, ViewGroup viewGroup) {
        super(5);
        this.mode = 0;
        this.target = viewGroup;
        this.view = view;
    }

    public EnterKeyFocusWatcher(SupportRequestController controller, EditText editText) {
        super(4);
        this.mode = 1;
        this.target = controller;
        this.view = editText;
    }
}
