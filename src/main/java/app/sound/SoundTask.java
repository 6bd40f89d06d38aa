/*
 * Timer task that plays the sound at index through SoundManager.playSound each time it runs, with
 * a short volume ramp on the first runs. Both variant values run identical code. settings.element
 * is read on every run, so it sees whatever array the reference holds at that moment.
 */
package app.sound;

import android.media.SoundPool;

import app.util2.VibrationHelper;

import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.TimerTask;

public final class SoundTask extends TimerTask {
    public final int variant;
    public final int[] sounds;
    public final int index;
    public final SoundManager player;
    public final SoundPool soundPool;
    public final ObjectRef settings;
    public final VibrationHelper volume;
    public final boolean loop;
    /**
     * Number of ramp steps used so far; only runs with a non-zero sound id advance it.
     */
    public int step;

    public SoundTask(int[] sounds, final int index, final SoundManager player, final SoundPool soundPool, final ObjectRef settings, final VibrationHelper volume, final boolean loop, final int variant) {
        this.variant = variant;
        this.sounds = sounds;
        this.index = index;
        this.player = player;
        this.soundPool = soundPool;
        this.settings = settings;
        this.volume = volume;
        this.loop = loop;
    }

    // The first two runs take their level from the ramp, later runs play at full level.
    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                int soundId = this.sounds[this.index];
                // A zero id skips playing and leaves step unchanged, so the ramp starts with the
                // first run that actually plays.
                if (soundId != 0) {
                    float[] ramp = SoundManager.volumeScales;
                    int step = this.step;
                    float level;
                    // The first playing run uses volumeScales[0] and the second volumeScales[1];
                    // from the third on, step stays 2 and the level is 1.0. This needs
                    // volumeScales to hold at least two entries.
                    if (step >= 2) {
                        level = 1.0F;
                    } else {
                        this.step = step + 1;
                        level = ramp[step];
                    }
                    this.player.playSound(this.soundPool, soundId, (int[]) this.settings.element, this.index, this.volume, level, this.loop);
                }
                return;
            }
            default: {
                // Same steps as variant 0.
                int soundId = this.sounds[this.index];
                if (soundId != 0) {
                    float[] ramp = SoundManager.volumeScales;
                    int step = this.step;
                    float level;
                    if (step >= 2) {
                        level = 1.0F;
                    } else {
                        this.step = step + 1;
                        level = ramp[step];
                    }
                    this.player.playSound(this.soundPool, soundId, (int[]) this.settings.element, this.index, this.volume, level, this.loop);
                }
                return;
            }
        }
    }
}
