/*
 * Runnable that forwards its three strings, in order, to the activity's notifyDriverService with
 * false as the last argument.
 */
package app.ui;

import activities.AdActivity;

public final class AdActionRunnable implements Runnable {
    public final String arg1;
    public final String arg2;
    public final String arg3;
    public final AdActivity activity;
    public final int kind;

    public AdActionRunnable(AdActivity activity, String arg1, String arg2, String arg3, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        // Every kind reaches the same notifyDriverService call with the same arguments, so kind
        // does not change what run does.
        int kind = this.kind;
        String arg3 = this.arg3;
        String arg2 = this.arg2;
        String arg1 = this.arg1;
        AdActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int flags = AdActivity.DEFAULT_FLAGS;
                activity.notifyDriverService(arg1, arg2, arg3, false);
                return;
            }
            case 1: {
                int flags = AdActivity.DEFAULT_FLAGS;
                activity.notifyDriverService(arg1, arg2, arg3, false);
                return;
            }
            default: {
                int flags = AdActivity.DEFAULT_FLAGS;
                activity.notifyDriverService(arg1, arg2, arg3, false);
                return;
            }
        }
    }
}
