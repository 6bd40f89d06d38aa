/*
 * Handles the AppInit response to a registration request started by RegisterActivity. At
 * construction it records the app's current location and network location. On a valid response it
 * clears LocalizedApplication.lastLocation if App.location still equals the recorded location, and
 * clears App.networkLocation under the same check. It then acts only if the request is still the
 * activity's current one: it shows the message-sent screen, shows the form again, or reports the
 * failure in a dialog or a string resource.
 */
package app.ui;

import activities.RegisterActivity;

import android.location.Location;

import app.App;
import app.AppState;
import app.LocalizedApplication;

import app.model2.AppInit;
import app.model2.Driver;

import app.sound.DialogParams;
import app.sound.DialogParamsPool;


import app.tasks.ConfigData;
import app.tasks.TelemetryCollector;

import app.res.ids.StringRes;

public final class RegisterLocationCallback
extends PendingRequest {
    public final RegisterActivity activity;
    public final int requestId;
    public final int flags;
    public final Tags filter;
    public final long timestamp;
    public final String label;
    public final Location savedLocation;
    public final Location savedNetworkLocation;

    public RegisterLocationCallback(RegisterActivity activity, int requestId, int flags,
                                    Tags filter, long timestamp, String label) {
        super(activity, AppInit.class, true);
        this.requestId = requestId;
        this.flags = flags;
        this.filter = filter;
        this.timestamp = timestamp;
        this.label = label;
        this.activity = activity;
        // These snapshots let onResult tell whether the locations were replaced while the request
        // was in flight.
        this.savedLocation = App.location;
        this.savedNetworkLocation = App.networkLocation;
    }

    @Override
    public final void onResult(Object result, ConfigData config) {
        AppInit response = (AppInit) result;

        // This runs before the request-id check, so a superseded response still resets
        // registerRetryCount and the location caches.
        if (config.notifyOnChange && response != null) {
            App.registerRetryCount = 0;
            Location saved = this.savedLocation;
            if (saved != null && (saved = saved.equals(App.location) ? saved : null) != null) {
                LocalizedApplication.lastLocation = null;
            }
            saved = this.savedNetworkLocation;
            if (saved != null && (saved = saved.equals(App.networkLocation) ? saved : null) != null) {
                App.networkLocation = null;
            }
        }

        RegisterActivity activity = this.activity;
        // A response whose id differs from activity.registerRequestId is ignored from here on.
        if (this.requestId != activity.registerRequestId) {
            return;
        }
        activity.registerPending = false;

        // An invalid or empty response shows the form again unless the activity is paused, and
        // saves the config for telemetry.
        if (!config.notifyOnChange || response == null) {
            if (!activity.paused) {
                activity.showRegisterForm();
            }
            TelemetryCollector.saveConfig(activity, config);
            return;
        }

        // Both counters are reset once a valid response arrives.
        activity.errorCount = activity.retryCount = 0;
        int code = response.success;
        // A positive success code records the flags and tags and moves on. Zero or below is a
        // failure, and a negative code also resets the registration.
        if (code > 0) {
            activity.registerFlags = this.flags;
            Tags tags = this.filter;
            activity.registerTags = tags;
            Driver driver = response.init;
            // Without a Driver in the response, the form is shown again rather than the
            // message-sent screen.
            if (driver != null) {
                activity.setFormEnabled(true);
                activity.setCircleProgressBarVisible(false);
                activity.setMessageSentScreen(driver, tags, this.timestamp,
                                              this.label, true);
            } else {
                if (!activity.paused) {
                    activity.showRegisterForm();
                }
            }
            activity.updateFormState(false);
        } else {
            activity.setFormEnabled(true);
            activity.setCircleProgressBarVisible(false);
            if (code < 0) {
                activity.resetRegistration();
            }
            String message;
            // A non-empty server message is queued as a dialog. Otherwise a string resource is
            // shown: for example, code -2 gives RegisterResetMsg and code 0 gives ErrorTryAgain.
            if ((message = response.message) != null && message.length() != 0) {
                DialogParams dialog = DialogParamsPool.obtain(message);
                dialog.iconRes = 1;
                dialog.titleRes = -1;
                activity.enqueueDialog(dialog);
            } else {
                activity.showStringResource(code < 0 ? StringRes.RegisterResetMsg
                                                     : StringRes.ErrorTryAgain);
            }
        }
    }
}
