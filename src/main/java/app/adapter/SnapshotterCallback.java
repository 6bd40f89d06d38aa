/*
 * Relays three style events to static Snapshotter methods. Each event is passed together with a
 * weak reference rather than with a snapshotter itself.
 */
package app.adapter;

import com.mapbox.maps.Snapshotter;
import com.mapbox.maps.StyleDataLoaded;
import com.mapbox.maps.StyleDataLoadedCallback;
import com.mapbox.maps.StyleImageMissing;
import com.mapbox.maps.StyleImageMissingCallback;
import com.mapbox.maps.StyleLoaded;
import com.mapbox.maps.StyleLoadedCallback;

import java.lang.ref.WeakReference;

public final class SnapshotterCallback implements StyleDataLoadedCallback, StyleLoadedCallback, StyleImageMissingCallback {

    /**
     * Held weakly, so this callback does not keep its referent reachable, and the target may
     * already be cleared when an event arrives.
     */
    public final WeakReference snapshotterRef;

    public SnapshotterCallback(WeakReference weakReference) {
        this.snapshotterRef = weakReference;
    }

    public void run(StyleDataLoaded callback) {
        Snapshotter.f(this.snapshotterRef, callback);
    }

    public void run(StyleImageMissing callback) {
        Snapshotter.d(this.snapshotterRef, callback);
    }

    public void run(StyleLoaded callback) {
        Snapshotter.h(this.snapshotterRef, callback);
    }
}
