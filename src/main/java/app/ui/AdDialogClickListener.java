package app.ui;

import activities.AdActivity;

import android.content.DialogInterface;

/**
 * Dialog handler for an ad image or link. Kind 1 disables the buttons and starts an ad-removal
 * task with the link. Every other kind (the download progress dialog) drops the pending download of the image named by
 * the link.
 */
public final class AdDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AdActivity activity;
    public final String link;

    public AdDialogClickListener(AdActivity adActivity, String link, int kind) {
        this.kind = kind;
        this.activity = adActivity;
        this.link = link;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        String str = this.link;
        AdActivity adActivity = this.activity;
        switch (kind) {
            case 0:
                adActivity.removePendingImage(str);
                return;
            case 1:
                // The buttons are disabled before the removal task starts. This listener never
                // re-enables them.
                adActivity.setButtonsEnabled(false);
                new AdRemoveResultCallback(adActivity).execute(str, true);
                return;
            default:
                adActivity.removePendingImage(str);
                return;
        }
    }
}
