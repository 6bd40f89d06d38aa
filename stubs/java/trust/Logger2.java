// Stands in for OkHttp's platform logger (okhttp3.internal.platform.Platform, bundled with the app under trust/):
// the calls its connection code makes; messages go to the Android log.
package trust;

import android.util.Log;

public class Logger2 {
    public static final Logger2 instance = new Logger2();

    /** Logs a message at the given level (4 info, 5 warning), with its cause when there is one. */
    public void log(int level, String message, Throwable t) {
        Log.println(level, "OkHttp", t == null ? message : message + "\n" + Log.getStackTraceString(t));
    }

    /** Reports a connection that was not closed; origin is the stack trace taken where it was opened, if any. */
    public void logLeak(Object origin, String message) {
        log(5, message, origin instanceof Throwable ? (Throwable) origin : null);
    }
}
