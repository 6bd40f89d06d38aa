/*
 * Runnable that runs one of two static CrashlyticsCore tasks, passing the stored core and settings
 * provider; kind, fixed at construction, chooses which.
 */
package crash.report;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

public final class CrashlyticsTask implements Runnable {
    public final CrashlyticsCore core;
    // Selects which CrashlyticsCore task runs.
    public final int kind;
    public final SettingsProvider settingsProvider;

    public CrashlyticsTask(CrashlyticsCore crashlyticsCore, SettingsProvider settingsProvider, int kind) {
        this.kind = kind;
        this.core = crashlyticsCore;
        this.settingsProvider = settingsProvider;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only kind 0 calls h; any other value, such as 1 or -1, calls e.
        switch (this.kind) {
            case 0:
                CrashlyticsCore.h(this.core, this.settingsProvider);
                return;
            default:
                CrashlyticsCore.e(this.core, this.settingsProvider);
                return;
        }
    }
}
