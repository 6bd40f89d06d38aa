package app.ui;

import activities.LoginActivity2;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.sound.Notice;
import app.util2.ErrorReporter;
import app.util2.TextWatcherAdapter;
import app.res.ids.StringRes;
import unnamed.PatternHolder;
import util.PhoneEditTextExt;

/**
 * Two-mode {@link android.text.TextWatcher}; the constructor selects the mode.
 *
 * <ul>
 *   <li><b>mode 0</b> (login): enables the submit button while both the phone
 *       and the code input are non-empty. When the phone input is enabled, it
 *       also resets the login screen's pending code request and restores the
 *       password hint on the code input.</li>
 *   <li><b>mode 1</b>: text that is empty or matches the pattern removes the
 *       {@code "text"} extra, any other text is stored under it; while the
 *       watched view is visible, the resulting state is applied to both
 *       buttons.</li>
 * </ul>
 */
public final class LoginFieldWatcher extends TextWatcherAdapter {

    /** Branch selector. */
    public final int mode;

    /** Phone input in mode 0, {@link Notice} in mode 1. */
    public final Object phoneView;
    /**
     * The code input in mode 0, where it is cast to EditText; in mode 1 only its visibility is
     * read.
     */
    public final View codeView;

    /**
     * In mode 1 the state is applied to this button and to activityRef.
     */
    public final Button submitBtn;

    /** Login screen in mode 0, second button in mode 1. */
    public final KeyEvent.Callback activityRef;

    /** Constructor for the login screen. */
    public LoginFieldWatcher(LoginActivity2 activity, PhoneEditTextExt phoneView,
                             EditText codeView, Button submitBtn) {
        this.mode = 0;
        this.activityRef = activity;
        this.phoneView = phoneView;
        this.codeView = codeView;
        this.submitBtn = submitBtn;
    }

    /**
     * Constructor for mode 1. extraRef must be a Button, because afterTextChanged casts
     * activityRef back to one.
     */
    public LoginFieldWatcher(Notice notice, View codeView, Button submitBtn,
                             Button extraRef) {
        this.mode = 1;
        this.phoneView = notice;
        this.codeView = codeView;
        this.submitBtn = submitBtn;
        this.activityRef = extraRef;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 0:
                // These casts hold only for objects passed to the mode-0 constructor.
                EditText codeField = (EditText) this.codeView;
                PhoneEditTextExt phoneField = (PhoneEditTextExt) this.phoneView;
                boolean enabled = phoneField.length() > 0 && codeField.length() > 0;
                this.submitBtn.setEnabled(enabled);
                // Edits while the phone input is enabled forget the stored phone and password (the
                // automatic login's). The hint is restored only when a password was stored.
                if (phoneField.isEnabled()) {
                    LoginActivity2 ref = (LoginActivity2) this.activityRef;
                    ref.savedPhone = 0L;
                    if (ref.savedPassword != null) {
                        ref.savedPassword = null;
                        codeField.setHint(StringRes.Password);
                    }
                }
                break;
            default:
                Notice notice = (Notice) this.phoneView;
                int state;
                // Empty text and text matching the shared pattern both count as no text: the extra
                // is removed and state 0 is applied. Any other text is stored and state 8 is
                // applied.
                if (s.length() == 0 || PatternHolder.getMatcher().reset(s).matches()) {
                    Bundle extras = notice.extras;
                    if (extras != null) {
                        extras.remove("text");
                    }
                    state = 0;
                } else {
                    String text = s.toString();
                    notice.getExtras().putString("text", text);
                    state = 8;
                }

                // The extra is updated regardless. The buttons change only while codeView is
                // visible.
                if (this.codeView.getVisibility() == View.VISIBLE) {
                    ErrorReporter.applyState(state, this.submitBtn);
                    ErrorReporter.applyState(state, (Button) this.activityRef);
                }
                break;
        }
    }
}
