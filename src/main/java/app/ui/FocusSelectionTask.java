/*
 * Enter-key action with two behaviours picked by mode. Mode 0 moves the cursor to the end of field
 * and focuses it, or does the same to fallback when field is not visible. Any other mode, once
 * field has text, passes focus to fallback and puts the cursor at its end when it is an EditText.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import app.util2.EnterKeyListener;

public final class FocusSelectionTask extends EnterKeyListener {
    public final int mode;
    public final EditText field;
    public final View fallback;

    @Override
    public final void onAction() {
        if(mode == 0) {
            final EditText selected = field;
            final EditText edit;
            // Invisible and gone both count as not visible; fallback must then be an EditText, or
            // the cast throws.
            if (selected.getVisibility() != View.VISIBLE) {
                edit = (EditText) fallback;
            } else {
                edit = selected;
            }

            edit.setSelection(edit.length());
            edit.requestFocus();
            return;
        }else{
            // An empty field leaves focus where it is.
            if (this.field.length() > 0) {
                final View v = fallback;
                v.requestFocusFromTouch();

                EditText selected;
                if (v instanceof EditText) {
                    selected = (EditText) v;
                } else {
                    selected = null;
                }

                if (selected != null) {
                    selected.setSelection(((EditText) v).length());
                }
            }

        }
    }

    public FocusSelectionTask(final EditText field, final View fallback, int mode) {
        super(5);
        this.mode = mode;
        this.field = field;
        this.fallback = fallback;
    }

}
