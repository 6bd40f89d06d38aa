/*
 * Static wrappers that each forward one value to an Android media metrics builder or a
 * notification builder, so callers set each field with a single call. Most of them return void.
 * The two player setters return whatever the platform PlaybackMetrics setter returns, which allows
 * chaining.
 */
package metrics;

import android.app.Notification;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

/** Helper class for accessing {@link android.media.metrics.PlaybackMetrics}. */
public abstract class PlaybackMetricsHelper {
  public static PlaybackMetrics.Builder setPlayerName(PlaybackMetrics.Builder builder){
    // The player name is a fixed string, so every builder passed in gets the same value.
    return builder.setPlayerName("AndroidXMedia3");
  }
  public static PlaybackMetrics.Builder setPlayerVersion(PlaybackMetrics.Builder builder){
    // The version string is fixed here, so it changes only when this line is edited.
    return builder.setPlayerVersion("1.10.1");
  }

  public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int flags){
    builder.setTrackChangeReason(flags);
  }

  public static void setTrackWidth(TrackChangeEvent.Builder builder, int width){
    builder.setWidth(width);
  }

  public static void setTrackHeight(TrackChangeEvent.Builder builder, int height){
    builder.setHeight(height);
  }

  public static void setChannelCount(TrackChangeEvent.Builder builder, int channelCount){
    builder.setChannelCount(channelCount);
  }

  public static void setContainerMimeType(TrackChangeEvent.Builder builder, String mimeType){
    builder.setContainerMimeType(mimeType);
  }

  public static void setSampleMimeType(TrackChangeEvent.Builder builder, String mimeType){
    builder.setSampleMimeType(mimeType);
  }

  public static void setCodecName(TrackChangeEvent.Builder builder, String codecName){
    builder.setCodecName(codecName);
  }

  public static void setBitrate(TrackChangeEvent.Builder builder, int bitrate){
    builder.setBitrate(bitrate);
  }

  public static void setDrmType(PlaybackMetrics.Builder builder, int oem){
    builder.setDrmType(oem);
  }

  /**
   * Always asks for the foreground service notification to be shown immediately; callers cannot
   * choose another behavior.
   */
  public static void setForegroundBehavior(Notification.Builder builder){
    builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
  }
}
