/*
 * Watches one registration input and keeps its text sanitized. Each change counts as a user edit
 * only when this watcher is not writing the text itself and the activity's suppressAutoFill flag
 * is off. A user edit bumps one of three static counters on SimpleActivity, picked by mode.
 * sanitizeInput may then rewrite the text, refreshState runs after user edits, and the error
 * highlight is cleared. Writing the text fires afterTextChanged again; the updating flag makes
 * that nested call skip the counter, the sanitizing and the refresh.
 */
package app.ui;

import activities.RegisterActivity;

import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import app.text2.NormalizationForm;
import app.text2.StringUtils;
import app.util2.ErrorReporter;
import app.util2.SyncHolder;
import app.util2.TextWatcherAdapter;
import kotlin.Lazy;
import unnamed.PatternHolder;

import java.util.regex.Matcher;

/**
 * {@link android.text.TextWatcher} for the registration inputs: counts user
 * edits per field, sanitizes the text, lets the activity refresh its state
 * after user edits and clears the input's error highlight.
 */
public final class InputSanitizingWatcher extends TextWatcherAdapter {

    /** Selects which edit counter is bumped. */
    public final int mode;

    public final RegisterActivity activity;

    /** the watched input. */
    public final EditText input;

    /** Set while this watcher changes the text itself. */
    public boolean updating;

    public InputSanitizingWatcher(RegisterActivity activity, EditText input, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0: {
                // Programmatic changes, from this watcher or while suppressAutoFill is set, must
                // not count as typing or trigger a refresh.
                boolean userEdit = !this.updating && !RegisterActivity.suppressAutoFill;
                if (userEdit) {
                    ++SimpleActivity.savedTagA;
                }
                // Sanitizing runs before refreshState, so the activity reads the cleaned text.
                sanitizeInput(editable);
                if (userEdit) {
                    this.activity.refreshState();
                }
                // Runs on every change, the nested one from this watcher's own setText included.
                ErrorReporter.highlightInput(this.input, false);
                return;
            }
            case 1: {
                boolean userEdit = !this.updating && !RegisterActivity.suppressAutoFill;
                if (userEdit) {
                    ++SimpleActivity.savedTagB;
                }
                sanitizeInput(editable);
                if (userEdit) {
                    this.activity.refreshState();
                }
                ErrorReporter.highlightInput(this.input, false);
                return;
            }
            default: {
                boolean userEdit = !this.updating && !RegisterActivity.suppressAutoFill;
                if (userEdit) {
                    ++SimpleActivity.savedTagC;
                }
                sanitizeInput(editable);
                if (userEdit) {
                    this.activity.refreshState();
                }
                ErrorReporter.highlightInput(this.input, false);
                return;
            }
        }
    }

    /**
     * Clears text that fully matches the pattern; otherwise normalizes it to
     * NFKC, replaces pattern matches with spaces and strips the second
     * pattern's matches.
     */
    public final void sanitizeInput(Editable editable) {
        // The updating check stops the nested afterTextChanged from sanitizing again; empty text
        // is left as is.
        if (!this.updating && editable.length() > 0) {
            Matcher matcher = PatternHolder.getMatcher();
            // The shared matcher is reset to this text before matches, so earlier state is
            // dropped.
            matcher.reset(editable);
            boolean matches = matcher.matches();
            TextView input = this.input;
            if (matches) {
                // The flag is set around setText so the nested callback treats the change as
                // programmatic.
                this.updating = true;
                input.setText("");
                this.updating = false;
                return;
            }

            // NFKC folds compatibility characters, e.g. a fullwidth 'Ａ' becomes 'A', before the
            // pattern is applied again.
            String text = StringUtils.normalizeForm(editable.toString(), NormalizationForm.NFKC);
            matcher.reset(text);
            if (matcher.find()) {
                // Each match becomes one space; with no match the normalized text is kept
                // unchanged.
                text = matcher.replaceAll(" ");
            }

            // The second matcher comes from a lazy delegate and is created on first use.
            Matcher stripMatcher = (Matcher) ((Lazy) SyncHolder.lock$delegate).getValue();
            stripMatcher.reset(text);
            String result = stripMatcher.find() ? stripMatcher.replaceAll("") : text;

            this.updating = true;
            // setTextKeepState writes the result while keeping the view's state, e.g. the cursor
            // position; the text is written even when nothing changed.
            input.setTextKeepState(result);
            this.updating = false;
        }
    }
}
