/*
 * Holds the settings of one notification channel and builds a NotificationChannel from them.
 * createChannel takes the name from a string resource and copies importance, lights, vibration and
 * badge, then sets the sound according to soundRes.
 */
package app.sound;

import android.app.NotificationChannel;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.net.Uri;

import app.App;

import kotlin.Lazy;
import app.AppState;

public final class ChannelSpec {
   public final String id;
   public final int nameRes;
   public final int importance;
   public final boolean lights;
   public final boolean vibration;
   public final boolean showBadge;
   /**
    * 0 keeps the system default sound, a negative value turns sound off, and a positive value is a
    * raw resource id used as the channel sound.
    */
   public final int soundRes;
   public final int order;

   public ChannelSpec(String id, int nameRes, int importance, boolean lights, boolean vibration, boolean showBadge, int soundRes, int order) {
      this.id = id;
      this.nameRes = nameRes;
      this.importance = importance;
      this.lights = lights;
      this.vibration = vibration;
      this.showBadge = showBadge;
      this.soundRes = soundRes;
      this.order = order;
   }

   public final NotificationChannel createChannel(App application, Resources resources) {
      NotificationChannel channel = new NotificationChannel(this.id, resources.getString(this.nameRes), this.importance);
      channel.enableLights(this.lights);
      channel.enableVibration(this.vibration);
      channel.setShowBadge(this.showBadge);
      int soundRes = this.soundRes;
      if (soundRes != 0) {
         Uri sound;
         AudioAttributes attributes;
         if (soundRes < 0) {
            channel.setSound(null, null);
         } else {
            // Reuses the shared builder from AppState, so it is cleared first to keep leftover
            // text out of the URI.
            StringBuilder builder = AppState.getSharedStringBuilder();
            builder.setLength(0);
            builder.append("android.resource://").append(application.getPackageName()).append("/raw/").append(resources.getResourceEntryName(soundRes));
            sound = Uri.parse(builder.toString());
            // The audio attributes come from a lazily created shared instance, which is built on
            // its first getValue.
            attributes = (AudioAttributes)((Lazy)AppState.notificationAudioAttributes).getValue();
            channel.setSound(sound, attributes);
         }
      }

      return channel;
   }
}
