/*
 * Handles a dialog button click for LoginActivity2, with the action chosen by mode. Mode 0 runs
 * handleUpdateAction(6, 1) and then clears pendingUpdate. Modes 1 and 3 both call
 * openRegisterScreen. Mode 2 switches to the login form and focuses the phone field. Any other
 * mode focuses the password field and requests the keyboard. The which index is ignored.
 */
package app.ui;

import activities.LoginActivity2;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import app.util2.ErrorReporter;
import util2.PhoneEditText;
import app.util2.MainThread;

import util.PhoneEditTextExt;

public final class LoginDialogListener implements DialogInterface.OnClickListener {
    public final LoginActivity2 activity;
    public final int mode;

    public LoginDialogListener(LoginActivity2 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LoginActivity2 activity = this.activity;
        switch (this.mode) {
            case 0: {
                Integer continueText = LoginActivity2.continueTextId;
                // pendingUpdate is cleared only after this call returns.
                activity.handleUpdateAction(6, 1);
                activity.pendingUpdate = null;
                return;
            }
            case 1: {
                Integer continueText = LoginActivity2.continueTextId;
                activity.openRegisterScreen();
                return;
            }
            case 2: {
                Integer continueText = LoginActivity2.continueTextId;
                // Skipped once the activity is destroyed. Otherwise it switches from the pane that
                // leads to the login to the login form: toLoginPane GONE (8), loginPane VISIBLE (0).
                if (!activity.destroyed) {
                    ProfileDialogViews views = activity.views;
                    if (views != null) {
                        ErrorReporter.setVisibility(View.GONE, views.toLoginPane);
                        ErrorReporter.setVisibility(View.VISIBLE, views.loginPane);
                        PhoneEditTextExt phoneInput = views.phoneField;
                        // The phone field is attached before it takes focus, using the activity's
                        // darkTheme value.
                        PhoneEditText.attach(phoneInput, activity, activity.darkTheme);
                        phoneInput.requestFocus();
                        // The keyboard is requested 100 ms later through ShowKeyboardTask in mode
                        // 0, after the focus request above.
                        MainThread.postDelayed2(100L, new ShowKeyboardTask(activity, phoneInput, 0));
                        // The progress indicator is hidden last, and only when the views exist.
                        activity.setProgressVisibility(false);
                    }
                }

                return;
            }
            case 3: {
                Integer continueText = LoginActivity2.continueTextId;
                activity.openRegisterScreen();
                return;
            }
            default: {
                ProfileDialogViews views = activity.views;
                if (views != null) {
                    EditText codeInput = views.passwordField;
                    codeInput.requestFocus();
                    // The caret goes to the end of the current text; with 4 characters typed this
                    // calls setSelection(4).
                    codeInput.setSelection(codeInput.length());
                    activity.showSoftInput(codeInput);
                    // The keyboard is requested now, and a ShowKeyboardRunnable built with mode 1
                    // is posted to run after 333 ms.
                    MainThread.postDelayed2(333L, new ShowKeyboardRunnable(activity, codeInput, 1));
                }
                return;
            }
        }
    }
}
