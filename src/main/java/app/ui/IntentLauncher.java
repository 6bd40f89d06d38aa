/*
 * Runnable that starts an activity from the given context as a new task with clear-top, and only
 * while App.showPhoneSet is set. A failed start is reported, not thrown. The first run through
 * that branch schedules one repeat five seconds later, and retried keeps the repeat from
 * scheduling another.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import app.App;

import app.util2.ErrorReporter;
import app.util2.MainThread;

public final class IntentLauncher implements Runnable {
    public final Context context;
    public final Intent intent;
    public boolean retried;
    public final int mode;

    public IntentLauncher(Context context, Intent intent, int mode) {
        this.mode = mode;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (App.showPhoneSet) {
            try {
                this.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.context.startActivity(this.intent);
            } catch (Throwable th) {
                ErrorReporter.reportError(th);
            }
            if (!this.retried) {
                this.retried = true;
                MainThread.postDelayed2(5000L, this);
            }
        }
    }
}
