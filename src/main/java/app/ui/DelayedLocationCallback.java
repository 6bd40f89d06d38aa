/*
 * Handles the reply to a PendingRequest for a Driver, together with the payload, time, tag and
 * sources that request was made with. The constructor snapshots App.lastLocation and prepares a
 * TaskRunner bound to the owner and this callback. onResult treats notifyOnChange with a non-null
 * driver as success: it resets the owner's error and retry counters, clears the shared location
 * fields still holding the snapshot, and passes the driver and the stored values to
 * applySyncResponse. Any other result resets ApiClient and may post the TaskRunner after a delay.
 */
package app.ui;

import android.location.Location;

import app.App;
import app.LocalizedApplication;
import app.callback.TaskRunner;
import app.model2.Driver;
import app.tasks.ApiClient;
import app.tasks.ConfigData;
import app.util2.MainThread;
import config.RouteConfig;
import config.RouteOption;
import kotlin.Lazy;

public final class DelayedLocationCallback extends PendingRequest {
    public RouteOption[] sources;
    public String tag;
    public Location lastLocation;
    public final BaseMessagesActivity owner;
    public Object payload;
    public final long requestTime;
    public final TaskRunner locationTimeoutTask;

    public DelayedLocationCallback(final BaseMessagesActivity owner, Object payload, long requestTime, String tag, RouteOption[] sources) {
        super(owner, Driver.class, true);
        this.owner = owner;
        this.sources = sources;
        this.payload = payload;
        this.requestTime = requestTime;
        this.tag = tag;
        // Kept as a snapshot so onResult can compare instances: the shared fields are cleared only
        // if they still hold this exact Location and weren't replaced in the meantime.
        this.lastLocation = App.lastLocation;
        this.locationTimeoutTask = new TaskRunner(11, owner, this);
    }

    @Override
    public final void onResult(Object driver, ConfigData configData) {
        String params;
        final Driver driver2 = (Driver) driver;
        final BaseMessagesActivity owner = this.owner;
        if (configData.notifyOnChange && driver2 != null) {
            RouteOption[] sources = this.sources;
            // Identity check: only the RouteConfig.DEFAULT_SOURCES array itself is copied to
            // currentSources, not an equal copy.
            if (sources == RouteConfig.DEFAULT_SOURCES) {
                RouteConfig.currentSources = sources;
            }
            App.pendingRetries = 0;
            owner.errorCount = 0;
            owner.retryAttempts = 0;
            BaseMessagesActivity.sessionLocked = true;
            Location location = this.lastLocation;
            // The location awaiting report is cleared only when the snapshot is non-null and still
            // the same instance as App.lastLocation.
            if (!(location == null || location != App.lastLocation)) {
                LocalizedApplication.lastLocation = null;
            }
            Location location2 = this.lastLocation;
            if (location2 != null && location2 == App.reportedLocation) {
                App.reportedLocation = null;
            }
            owner.syncInProgress = false;
            owner.applySyncResponse(driver2, this.payload, this.requestTime, this.tag, true);
            return;
        }
        // Also reached when notifyOnChange is set but the driver is null.
        ApiClient.resetState();
        if (owner.shouldRetryConnection(configData)) {
            // 1000 ms by default. 5000 ms when vibrate is set, or when tracking with null or empty
            // tag.
            long delayMs = 1000;
            if (configData.vibrate) {
                delayMs = 5000;
            } else if (configData.isTracking && ((params = this.tag) == null || params.length() == 0)) {
                delayMs = 5000;
            }
            MainThread.postDelayed2(delayMs, this.locationTimeoutTask);
        }
    }
}
