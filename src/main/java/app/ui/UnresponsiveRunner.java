/*
 * Runs one of two actions on the owning web view activity, chosen by kind: kind 0 takes back the
 * renderer-unresponsive dialog, and any other kind queues it. Neither acts while the activity is
 * paused or destroyed. Both rely on the 0x8000 (32768) bit in iconRes to mark that dialog.
 */
package app.ui;

import android.content.res.Resources;

import activities.BaseActivity;

import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.res.ids.StringRes;

import java.util.ArrayList;

public final class UnresponsiveRunner implements Runnable {
    public final int kind;
    public final RenderProcessClient owner;

    public UnresponsiveRunner(RenderProcessClient webViewManager, int kind) {
        this.kind = kind;
        this.owner = webViewManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseActivity baseActivity = (WebViewBaseActivity) this.owner.activity;
                if (!baseActivity.paused && !baseActivity.destroyed) {
                    ArrayList arrayList = baseActivity.dialogQueue;
                    // Scans from newest to oldest, removes only the first entry found with the
                    // 0x8000 bit, then returns. Only when that entry was at index 0 are the
                    // dialogs dismissed and an update scheduled; removing a later entry just drops
                    // it from the queue.
                    for (int index = kotlin.collections.CollectionsKt.getLastIndex(arrayList); -1 < index; index--) {
                        if ((((DialogParams) arrayList.get(index)).iconRes & 0x8000) != 0) {
                            arrayList.remove(index);
                            if (index == 0) {
                                baseActivity.dismissDialogs();
                                baseActivity.scheduleUpdate();
                                return;
                            }
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                WebViewBaseActivity baseActivity2 = (WebViewBaseActivity) this.owner.activity;
                // Returns without queuing when hasDialogFlag(32768) is true; 32768 equals 0x8000,
                // the bit that case 0 looks for.
                if (baseActivity2.paused || baseActivity2.destroyed || baseActivity2.hasDialogFlag(32768)) {
                    return;
                }
                Resources resources = baseActivity2.getResources();
                DialogParams obtain = DialogParamsPool.obtain(resources.getString(StringRes.WebViewRendererUnresponsiveWaitQst));
                obtain.positiveText = resources.getString(StringRes.DoWait);
                obtain.negativeText = resources.getString(StringRes.Exit);
                obtain.neutralListener = new ConfirmDialogListener(baseActivity2, 0);
                // This tag is what lets case 0 find and remove this dialog.
                obtain.iconRes = 32768;
                baseActivity2.enqueueDialog(obtain);
                return;
        }
    }
}
