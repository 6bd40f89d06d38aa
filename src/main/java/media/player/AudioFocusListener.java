/*
 * Turns platform audio focus changes into calls on the media3 AudioFocusManager and, when one is
 * set, on its player control. Each handled change ends in a call to b on the manager with its own
 * number.
 */
package media.player;

import android.media.AudioManager;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.audio.AudioFocusManager;

import util.NameFormatter;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusManager audioFocusManager;

    public AudioFocusListener(AudioFocusManager manager) {
        this.audioFocusManager = manager;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        AudioFocusManager audioFocusManager = this.audioFocusManager;
        // getClass() throws NullPointerException here if no manager was given, before any case
        // runs.
        audioFocusManager.getClass();
        switch (i) {
            case -3:
            case -2:
                // -3 is a loss where ducking is allowed; unless audio attributes are set with a
                // equal to 1, it calls b(4) and stops, and otherwise it goes on to the -2
                // handling.
                if (i != -2) {
                    AudioAttributes audioAttributes = audioFocusManager.d;
                    if (audioAttributes == null || audioAttributes.a != 1) {
                        audioFocusManager.b(4);
                        return;
                    }
                }
                AudioFocusManager.PlayerControl playerControl = audioFocusManager.c;
                if (playerControl != null) {
                    playerControl.b(0);
                }
                audioFocusManager.b(3);
                return;
            // -1 is a lasting loss, so a() runs after the player control is passed -1 and before
            // b(1).
            case -1:
                AudioFocusManager.PlayerControl playerControl2 = audioFocusManager.c;
                if (playerControl2 != null) {
                    playerControl2.b(-1);
                }
                audioFocusManager.a();
                audioFocusManager.b(1);
                return;
            // 0 and any value not listed are only logged.
            case 0:
            default:
                NameFormatter.logValue(i, "Unknown focus change type: ", "AudioFocusManager");
                return;
            case 1:
                audioFocusManager.b(2);
                AudioFocusManager.PlayerControl playerControl3 = audioFocusManager.c;
                if (playerControl3 != null) {
                    playerControl3.b(1);
                    return;
                }
                return;
        }
    }
}
