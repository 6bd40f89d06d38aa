package app.deleteaccount;

import activities.deleteAccount.DeleteAccountActivity;

/**
 * Wraps the DeleteAccountActivity so Compose can remember one holder and pass it to the screen content.
 */
public final class ActivityHolder {
    public final DeleteAccountActivity activity;

    public ActivityHolder(DeleteAccountActivity activity) {
        this.activity = activity;
    }
}
