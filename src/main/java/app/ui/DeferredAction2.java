/*
 * A Runnable for a messages activity that does one of two jobs, chosen by kind. Kind 0 shuts down
 * location services through the application context. Any other kind may recreate the activity.
 */
package app.ui;

import app.AppState;
import app.LocalizedApplication;
import app.tasks.TelemetryCollector;
import app.sound.FeatureFlags;

public final class DeferredAction2 implements Runnable {
    public final int kind;
    public final BaseMessagesActivity host;

    public DeferredAction2(BaseMessagesActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                AppState.shutdownLocationServices(host.getApplicationContext());
                return;

            default:
                BaseMessagesActivity outer = host;
                // Recreation is skipped while the activity is finishing or changing configuration,
                // and whenever the recreateOnChange flag is off.
                if (!outer.isFinishing() && !outer.isChangingConfigurations() && FeatureFlags.recreateOnChange) {
                    // Recreate only when the activity's theme (darkTheme) differs from the app's pending one.
                    if (outer.darkTheme ^ LocalizedApplication.hasPendingChange
                            && !TelemetryCollector.hasValidAppId(outer)) {
                        outer.recreate();
                    }
                }
        }
    }
}
