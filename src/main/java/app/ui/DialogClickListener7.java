/*
 * Handles a dialog button for a MainActivity item. Kind 0 tries to open app settings for the text
 * and, on success, stores that text in the item's unusedText. Any other kind tries an uninstall,
 * passing the text for both string parameters. In both branches a false result is passed to
 * onActionFailed with the same item and text.
 */
package app.ui;

import activities.MainActivity;

import android.content.DialogInterface;


public final class DialogClickListener7 implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;
    public final MainPagerAdapter item;
    /**
     * Passed as given to every call below, with no null check here.
     */
    public final String text;

    public DialogClickListener7(MainActivity activity, MainPagerAdapter item, String text, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
        this.text = text;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        String str = this.text;
        MainPagerAdapter mainPagerAdapter = this.item;
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0:
                if (mainActivity.openAppSettings(str)) {
                    mainPagerAdapter.unusedText = str;
                    return;
                } else {
                    mainActivity.onActionFailed(mainPagerAdapter, str);
                    return;
                }
            default:
                if (mainActivity.uninstallApp(mainPagerAdapter, str, str)) {
                    return;
                } else {
                    mainActivity.onActionFailed(mainPagerAdapter, str);
                    return;
                }
        }
    }
}
