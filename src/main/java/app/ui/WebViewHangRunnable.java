/*
 * Shows or withdraws the login web view screen's dialog that asks whether to keep waiting for an
 * unresponsive renderer. Both modes do nothing while the activity is paused or destroyed. The
 * 0x8000 bit in iconRes marks this dialog in the activity's queue: the show path checks it with
 * hasDialogFlag to avoid a duplicate, and the withdraw path uses it to find the entry to remove.
 */
package app.ui;

import activities.BaseActivity;
import activities.LoginWebViewActivity;

import android.content.res.Resources;

import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.res.ids.StringRes;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

/**
 * Runnable for the unresponsive-renderer dialog of the web view login screen.
 * Mode 0 removes the queued dialog marked with {@code 0x8000}; the other mode
 * queues that dialog unless it is already present.
 */
public final class WebViewHangRunnable implements Runnable {

    /** Variant selector. */
    public final int mode;
    public final RenderProcessClient host;

    public WebViewHangRunnable(RenderProcessClient host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                BaseActivity activity = (LoginWebViewActivity) this.host.activity;
                if (activity.paused || activity.destroyed) {
                    break;
                }
                // Remove the last queued dialog marked with 0x8000.
                ArrayList dialogs = activity.dialogQueue;
                // Walks from the end toward index 0; for an empty queue getLastIndex is -1 and the
                // loop never runs.
                int index = CollectionsKt.getLastIndex(dialogs);
                while (-1 < index) {
                    DialogParams p = (DialogParams) dialogs.get(index);
                    if ((p.iconRes & 0x8000) != 0) {
                        dialogs.remove(index);
                        // Only removing the head entry dismisses the dialogs and schedules an
                        // update; entries further back are just dropped from the queue.
                        if (index == 0) {
                            activity.dismissDialogs();
                            activity.scheduleUpdate();
                        }
                        // Stops at the first match from the end, so at most one marked entry is
                        // removed per run.
                        break;
                    }
                    --index;
                }
                break;
            }
            default: {
                LoginWebViewActivity activity = (LoginWebViewActivity) this.host.activity;
                if (activity.paused || activity.destroyed
                        || activity.hasDialogFlag(0x8000)) {
                    break;
                }
                Resources res = activity.getResources();
                DialogParams p = DialogParamsPool.obtain(res.getString(StringRes.WebViewRendererUnresponsiveWaitQst));
                p.positiveText = res.getString(StringRes.DoWait);
                p.negativeText = res.getString(StringRes.Exit);
                p.neutralListener = new DialogClickListener4(activity, 1);
                // Setting the marker bit is what lets later runs find this dialog or skip adding
                // another.
                p.iconRes = 0x8000;
                activity.enqueueDialog(p);
                break;
            }
        }
    }
}
