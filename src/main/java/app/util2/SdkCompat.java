/*
 * Wraps single Android platform calls in static methods, one API per method, while two methods do
 * nothing at all. None of the methods checks the running SDK level before making its call.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.RouteDiscoveryPreference;
import android.os.IBinder;
import android.os.UserHandle;
import android.os.ext.SdkExtensions;

import com.google.common.collect.ImmutableList;

import java.util.List;

public abstract class SdkCompat {

    public static void noOpInit() {
    }

    public static void noOpRelease() {
    }

    /**
     * Requests the suggested IPC size and discards the value.
     */
    public static void getMaxIpcSize() {
        IBinder.getSuggestedMaxIpcSizeBytes();
    }

    public static int getExtensionVersion30() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static int getExtensionVersion31() {
        return SdkExtensions.getExtensionVersion(31);
    }

    public static int getExtensionVersionLatest() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    /**
     * The false argument turns off active scanning for the preference.
     */
    public static RouteDiscoveryPreference.Builder newPreferenceBuilder(ImmutableList preferredFeatures) {
        return new RouteDiscoveryPreference.Builder(preferredFeatures, false);
    }

    public static boolean bindServiceAsUser(Context context, Intent intent, ServiceConnection connection, UserHandle user) {
        return context.bindServiceAsUser(intent, connection, 4225, user);
    }

    /**
     * A null package name, pid 0 and a limit of 0 request every recorded exit reason for the
     * caller's own package.
     */
    public static List getProcessExitReasons(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }
}
