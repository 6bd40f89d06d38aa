/*
 * Holds an ApiClient weakly and sends a login request when dispatched. If the client is still
 * alive, dispatch first moves TelemetryCollector.nextHardwareTime 15 seconds past the current
 * elapsed realtime. It then builds a form-style body with the encoded password followed by the
 * client's auth query, and sends it under "login".
 */
package app.tasks;

import android.net.Uri;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

public final class LoginTask implements Callback {

    public final WeakReference connectionRef;
    public final long timestamp;
    public final String password;
    public final int mode;

    public LoginTask(WeakReference connectionRef, long timestamp, String password, int mode) {
        this.connectionRef = connectionRef;
        this.timestamp = timestamp;
        this.password = password;
        this.mode = mode;
    }

    @Override
    public void dispatch() {
        // If the client has been garbage collected, nothing is sent and the telemetry time is left
        // unchanged.
        ApiClient client = (ApiClient) this.connectionRef.get();
        if (client != null) {
            TelemetryCollector.nextHardwareTime = SystemClock.elapsedRealtime() + 15000L;
            String authParams = client.buildAuthQuery(this.mode, this.timestamp, false);
            // The shared scratch builder is cleared first so that earlier contents do not end up
            // in the request body.
            StringBuilder sb = TelemetryCollector.scratchBuilder;
            sb.setLength(0);
            sb.append("password=");
            // Only the password is URI-encoded here, and authParams is appended exactly as
            // buildAuthQuery returns it.
            sb.append(Uri.encode(this.password));
            sb.append('&');
            sb.append(authParams);
            client.send(0, "login", sb.toString());
        }
    }

}
