/*
 * Handles the buttons and the cancelling of four dialogs, picked by kind: a balance dialog (0), a
 * JavaScript prompt in a WebViewBaseActivity (1), a login reminder (2) and a JavaScript prompt in
 * a LoginWebViewActivity (any other value). target must be the matching activity subclass. view
 * and payload hold the dialog's widgets or the pending prompt result. Each path hides the soft
 * keyboard for its fields and ends by calling scheduleUpdate on the activity.
 */
package app.ui;

import activities.BalanceActivity;
import activities.BaseActivity;
import activities.LoginActivity2;
import activities.LoginWebViewActivity;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.widget.EditText;

import util.PhoneEditTextExt;

public final class DialogButtonListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    // Selects which dialog this listener serves.
    public final int kind;
    public final BaseActivity target;
    public final Object payload;
    public final View view;

    public DialogButtonListener(BaseActivity target, EditText text, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.view = text;
        this.payload = payload;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                // For kinds 0 and 2, cancelling acts like the negative button.
                onClick(dialogInterface, DialogInterface.BUTTON_NEGATIVE);
                return;
            case 1: {
                // A prompt must be resolved even when it is cancelled, because the page's script
                // waits on it; cancel makes its prompt() return null. A null payload is skipped.
                BaseActivity webViewBaseActivity = (WebViewBaseActivity) this.target;
                webViewBaseActivity.hideSoftInput((EditText) this.view);
                JsResult jsResult = (JsPromptResult) this.payload;
                if (jsResult != null) {
                    jsResult.cancel();
                }
                webViewBaseActivity.scheduleUpdate();
                return;
            }
            case 2:
                onClick(dialogInterface, DialogInterface.BUTTON_NEGATIVE);
                return;
            default: {
                // Same steps as kind 1, for the login web view.
                BaseActivity loginWebViewActivity = (LoginWebViewActivity) this.target;
                loginWebViewActivity.hideSoftInput((EditText) this.view);
                JsResult jsResult2 = (JsPromptResult) this.payload;
                if (jsResult2 != null) {
                    jsResult2.cancel();
                }
                loginWebViewActivity.scheduleUpdate();
                return;
            }
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0: {
                // view is optional here, but payload is used without a null check and must be a
                // View.
                BaseActivity balanceActivity = (BalanceActivity) this.target;
                View view = this.view;
                if (view != null) {
                    balanceActivity.hideSoftInput(view);
                    // Both fields end up disabled and unfocused, whichever button was pressed.
                    view.setEnabled(false);
                    view.clearFocus();
                }
                View view2 = (View) this.payload;
                balanceActivity.hideSoftInput(view2);
                view2.setEnabled(false);
                view2.clearFocus();
                balanceActivity.scheduleUpdate();
                return;
            }
            case 1: {
                // view must be the prompt's EditText. Its text is read only when the user
                // confirms.
                EditText editText = (EditText) this.view;
                BaseActivity webViewBaseActivity = (WebViewBaseActivity) this.target;
                webViewBaseActivity.hideSoftInput(editText);
                JsPromptResult jsResult = (JsPromptResult) this.payload;
                if (jsResult != null) {
                    // Only the positive button confirms with the typed text. Any
                    // other button cancels the prompt.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        jsResult.confirm(editText.getText().toString());
                    } else {
                        jsResult.cancel();
                    }
                }
                webViewBaseActivity.scheduleUpdate();
                return;
            }
            case 2: {
                // which is ignored here, as in kind 0, so every button and a cancel all take the
                // same path.
                LoginActivity2 loginActivity2 = (LoginActivity2) this.target;
                // Forgets the reminder's phone field before hiding both keyboards.
                loginActivity2.phoneField = null;
                loginActivity2.hideSoftInput((PhoneEditTextExt) this.view);
                loginActivity2.hideSoftInput((EditText) this.payload);
                ProfileDialogViews profileDialogViews = loginActivity2.views;
                // If the profile dialog views exist and their phone field is still empty, focus
                // and the keyboard move to that field.
                if (profileDialogViews != null && profileDialogViews.phoneField.length() <= 0) {
                    profileDialogViews.phoneField.requestFocus();
                    loginActivity2.showSoftInput(profileDialogViews.phoneField);
                }
                loginActivity2.scheduleUpdate();
                return;
            }
            default: {
                EditText editText2 = (EditText) this.view;
                // Mirrors kind 1 for the login web view.
                BaseActivity loginWebViewActivity = (LoginWebViewActivity) this.target;
                loginWebViewActivity.hideSoftInput(editText2);
                JsPromptResult jsResult2 = (JsPromptResult) this.payload;
                if (jsResult2 != null) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        jsResult2.confirm(editText2.getText().toString());
                    } else {
                        jsResult2.cancel();
                    }
                }
                loginWebViewActivity.scheduleUpdate();
                return;
            }
        }
    }
}
