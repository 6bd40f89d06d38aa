package app.deleteaccount;

import activities.deleteAccount.DeleteAccountActivity;

/**
 * Wraps the DeleteAccountActivity: the actions of its screen (ScreenContentLambda kinds 7 to 9; its back
 * arrow, TaggedInvoker 26, closes it).
 */
public final class ActivityHolder {
    public final DeleteAccountActivity activity;

    public ActivityHolder(DeleteAccountActivity activity) {
        this.activity = activity;
    }
}
