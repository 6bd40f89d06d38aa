package app.compose;

import android.content.Context;

/**
 * The tile downloads' connection settings (part of the OSM map stand-in): the app's context and
 * the timeout in seconds.
 */
public final class HttpRequest {
    public final Context context;
    public final int timeoutSeconds;

    public HttpRequest(Context context, int timeoutSeconds) {
        this.context = context;
        this.timeoutSeconds = timeoutSeconds;
    }
}
