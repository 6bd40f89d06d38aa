/*
 * Static helpers that switch off audio spatialization on an AudioAttributes.Builder, one by
 * flagging content unspatialized, the other by setting behavior never.
 */
package audio;

import android.media.AudioAttributes;

public abstract class AudioHelper {

    public static void disableContentSpatialized(AudioAttributes.Builder builder) {
        builder.setIsContentSpatialized(false);
    }

    public static void setSpatializationNever(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_NEVER);
    }

}
