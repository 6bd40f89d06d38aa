/*
 * Wraps single platform calls and constructors in static methods, each forwarding its arguments
 * straight to the framework object and returning the result. A few values are fixed here: the
 * channel ids "default" and "foreground2", the navigation channel's id, name and importance 2, and
 * the receiver flag values 4 and 2. The class holds no state between calls.
 */
package app.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.os.IBinder;
import android.os.StrictMode;
import android.util.DisplayMetrics;

import com.google.android.gms.internal.measurement.zzql;

import service.DriverService;

import app.push.BinderProvider;

// Android API compat helpers
public abstract class AndroidApiHelper {
    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder policyBuilder) {
        policyBuilder.detectUnbufferedIo();
    }

    public static Notification.Builder createNotificationBuilder(Context context) {
        // Uses the fixed channel id "default"; use createNotificationBuilderForChannel to pick
        // another id.
        return new Notification.Builder(context, "default");
    }

    public static Notification.Builder createNotificationBuilderForChannel(Context context, String channel) {
        return new Notification.Builder(context, channel);
    }

    public static Notification.Builder createDriverNotificationBuilder(DriverService driverService, String channel) {
        return new Notification.Builder(driverService, channel);
    }

    public static NotificationChannel createNavigationChannel() {
        // Creates the channel with id "NAVIGATION_NOTIFICATION_CHANNEL" and the visible name
        // "Navigation Notifications"; it still has to be registered with the notification manager
        // before notifications can use it.
        return new NotificationChannel("NAVIGATION_NOTIFICATION_CHANNEL", "Navigation Notifications", 2);
    }

    public static JobWorkItem createJobWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, ColorSpace colorSpace) {
        // Passes no DisplayMetrics and true for hasAlpha, so every bitmap made here asks for an
        // alpha channel in the given color space.
        return Bitmap.createBitmap((DisplayMetrics) null, width, height, config, true, colorSpace);
    }

    public static IBinder getBinder(BinderProvider binderProvider) {
        return binderProvider.getBinder();
    }

    public static void setForegroundChannel(Notification.Builder builder) {
        // Overwrites any channel id already set on the builder with "foreground2".
        builder.setChannelId("foreground2");
    }

    public static void enqueueJobWorkItem(JobScheduler jobScheduler, JobInfo jobInfo, JobWorkItem jobWorkItem) {
        jobScheduler.enqueue(jobInfo, jobWorkItem);
    }

    public static void registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // The third argument is the receiver flags value, fixed here at 4; registerLegacyReceiver
        // below passes 2 instead.
        context.registerReceiver(broadcastReceiver, intentFilter, 4);
    }

    public static void registerLegacyReceiver(Context context, zzql receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, 2);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        // Writes the public field directly, so the passed configuration is changed in place and
        // nothing is returned.
        configuration.colorMode = colorMode;
    }
}
