package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.model2.Question;
import app.res.ids.ViewIds;

/**
 * Per-form-field cached holder: the field's row view, its label TextView, its
 * EditText, the error TextView (null for rows without one), plus two mutable
 * slots for the bound record and its state.
 */
public final class FormFieldHolder {

    /** The row view. */
    public final View root;

    /** Label TextView. */
    public final TextView label;

    /** Input EditText. */
    public final EditText input;

    /** Error TextView. Null for rows without one. */
    public TextView error;

    /** Record bound to the field. */
    public Question pending;

    public int stateFlag;

    /**
     * Looks up the views once; label or input is null if the row lacks that id.
     */
    public FormFieldHolder(View root) {
        this.root = root;
        this.label = root.findViewById(ViewIds.Label);
        this.input = root.findViewById(ViewIds.Text);
        TextView err = root.findViewById(ViewIds.Error);
        // Rows without an error view get null from findViewById, so the field keeps its default
        // null.
        if (err != null) {
            this.error = err;
        }
    }
}
