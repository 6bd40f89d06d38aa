/*
 * Resolves a pending WebView JavaScript dialog when one of its buttons is pressed. It clears the
 * owner's prompt message, pending prompt and pending confirm, then confirms or cancels the stored
 * JsResult. Both kinds run the same steps, so the kind does not change the outcome.
 */
package app.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsResultClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final WebViewBaseActivity owner;
    public final JsResult result;

    public JsResultClickListener(final WebViewBaseActivity owner, final JsResult result, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (kind) {
            case 0: {
                // The owner's state is cleared before resolving and even when there is no result,
                // so a null result still ends the pending dialog on the owner side.
                owner.promptMessage = null;
                owner.pendingPrompt = null;
                owner.pendingConfirm = null;
                final JsResult result = this.result;
                if (result != null) {
                    // The positive button confirms; any other button
                    // cancels. The result must be resolved either way, or the page's JavaScript
                    // dialog stays blocked.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        result.confirm();
                    } else {
                        result.cancel();
                    }
                }
                return;
            }
            // Identical to kind 0, including the BUTTON_POSITIVE check.
            default: {
                owner.promptMessage = null;
                owner.pendingPrompt = null;
                owner.pendingConfirm = null;
                final JsResult result = this.result;
                if (result != null) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        result.confirm();
                    } else {
                        result.cancel();
                    }
                }
                return;
            }
        }
    }
}
