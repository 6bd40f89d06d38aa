package app.dispatch2;

import android.content.Context;

import app.tasks.PrefsBundleSync;

import kotlin.jvm.functions.Function0;

/**
 * The SBP screen's access to the app's preferences, where it keeps the last payee ("wbss"): kind 3 gives the
 * preferences (SbpViewModel reads them), kind 4 an editor of them (WithdrawResultCallback writes it).
 */
public final class DispatchItem implements Function0 {
    public final Context context;
    public final int kind;

    public DispatchItem(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 3) {
            return PrefsBundleSync.prefsHolder.getPrefs(this.context);
        }
        return PrefsBundleSync.prefsHolder.getEditor(this.context);
    }
}
