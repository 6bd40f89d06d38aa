/*
 * Static wrappers around platform and java.time calls. They cover tagging thread traffic, building
 * a notification on the update2 channel, a one-shot vibration at default amplitude, ISO date
 * formatting, conversion to a UTC offset and setting text justification.
 */
package app.selection;

import android.app.Notification;
import android.net.TrafficStats;
import android.os.VibrationEffect;
import android.text.StaticLayout;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import update.BaseUpdateService;

public abstract class SystemCompat {
    static final int TAG_DOWNLOAD = -191;

    public static int resetStatsTag() {
        // Returns the thread's previous tag, so a caller can restore it after the tagged work.
        return TrafficStats.getAndSetThreadStatsTag(TAG_DOWNLOAD);
    }

    public static Notification.Builder createUpdateNotificationBuilder(BaseUpdateService context) {
        return new Notification.Builder(context, "update2");
    }

    public static VibrationEffect oneShotVibration(long duration) {
        // -1 is the platform's default amplitude, so only the duration varies.
        return VibrationEffect.createOneShot(duration, -1);
    }

    public static String formatIsoDate(LocalDateTime date) {
        // Only the date part is kept, as year-month-day. The time of day is dropped.
        return date.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static OffsetDateTime toUtcOffset(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static void setJustification(StaticLayout.Builder builder, int mode) {
        builder.setJustificationMode(mode);
    }
}
