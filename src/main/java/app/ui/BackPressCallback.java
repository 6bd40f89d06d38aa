/*
 * Back-press callback that lets a BaseBackPressActivity handle Back itself when isBackHandled
 * returns true, and otherwise finishes the activity.
 */
package app.ui;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public final BaseBackPressActivity owner;

    public BackPressCallback(BaseBackPressActivity baseBackPressActivity, boolean z) {
        // The flag becomes the callback's initial enabled state in OnBackPressedCallback.
        super(z);
        this.owner = baseBackPressActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        BaseBackPressActivity baseBackPressActivity = this.owner;
        if (baseBackPressActivity.isBackHandled()) {
            baseBackPressActivity.performBackAction();
        } else {
            baseBackPressActivity.finish();
        }
    }
}
