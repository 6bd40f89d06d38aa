/*
 * Static one-line helpers that set a system fallback family on a Typeface.CustomFallbackBuilder
 * and the offload-playback flag on an AudioTrack.Builder, changing the builder passed in.
 */
package audio.events;

import android.graphics.Typeface;
import android.media.AudioTrack;

public abstract class AudioBuilderHelper {
    public static void applyFallback(Typeface.CustomFallbackBuilder customFallbackBuilder, String familyName) {
        customFallbackBuilder.setSystemFallback(familyName);
    }

    public static void applyOffload(AudioTrack.Builder builder, boolean offload) {
        builder.setOffloadedPlayback(offload);
    }
}
