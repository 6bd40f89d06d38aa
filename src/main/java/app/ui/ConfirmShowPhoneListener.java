package app.ui;

import android.content.DialogInterface;

import app.model2.AppConfig;

/**
 * The question whether clients may see the driver's phone: Yes (mode 0) and No (mode 1) both go on
 * to the main screen, which keeps the answer.
 */
public final class ConfirmShowPhoneListener implements DialogInterface.OnClickListener {
    public final BaseMessagesActivity owner;
    public final AppConfig config;
    public final long remotePhone;
    public final boolean force;
    public final String token;
    public final int mode;

    public ConfirmShowPhoneListener(BaseMessagesActivity owner, AppConfig config, long remotePhone, boolean force, String token, int mode) {
        this.owner = owner;
        this.config = config;
        this.remotePhone = remotePhone;
        this.force = force;
        this.token = token;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.openMainScreen(mode == 0 ? 1 : 0, config, remotePhone, force, token);
    }
}
