// Stands in for AndroidX core's JobIntentService (served only as an AAR): a plain Service base; callers use the
// binder of its job engine.
package androidx.core.app;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public abstract class JobIntentService extends Service {
    /** The engine that serves the job scheduler: its binder is what the platform binds to. */
    public static final class JobServiceEngineImpl {
        private final Binder binder = new Binder();

        public IBinder getBinder() {
            return binder;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
