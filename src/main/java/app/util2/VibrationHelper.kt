/*
 * Plays one-shot vibrations of a set length on a background thread, with at most two running
 * across the process. The vibrator comes from VibratorManager or the older service, depending on
 * FeatureFlags.hasVibratorManager, and is null if the lookup fails, making vibrate a no-op. Each
 * call takes a slot in the shared counter, holds it for the duration and releases it in finally.
 */
package app.util2

import android.content.Context
import android.media.AudioAttributes
import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import app.sound.FeatureFlags
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VibrationHelper constructor(context: Context, durationMillis: Long) {
    @JvmField
    val vibrator: Vibrator? = try {
        if (FeatureFlags.hasVibratorManager) (checkNotNull(context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)) as VibratorManager).defaultVibrator
        else checkNotNull(context.getSystemService(Context.VIBRATOR_SERVICE)) as Vibrator
    } catch (error: Throwable) {
        null
    }

    @JvmField
    var duration: Long = durationMillis

    fun vibrate() {
        val v = vibrator ?: return
        // at most two vibrations run at the same time
        if (counter.incrementAndGet() > 2) {
            // Rolling back means a refused call holds no slot: a third overlapping call sees 3,
            // drops it back to 2 and returns.
            counter.decrementAndGet()
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val effect = VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE)
                if (FeatureFlags.hasVibratorManager) {
                    if (VibrationHelper.vibrationAttributes == null) VibrationHelper.vibrationAttributes = VibrationAttributes.Builder().setUsage(VibrationAttributes.USAGE_ALARM).build()
                    v.vibrate(effect, VibrationHelper.vibrationAttributes!!)
                } else {
                    if (VibrationHelper.audioAttributes == null) VibrationHelper.audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build()
                    v.vibrate(effect, VibrationHelper.audioAttributes)
                }
                // vibrate returns at once, so waiting out the duration keeps the slot counted
                // while the motor runs.
                delay(duration)
            } finally {
                counter.decrementAndGet()
            }
        }
    }

    companion object {
        @JvmField
        val counter = AtomicInteger()
        @JvmField
        val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(2))

        @JvmField
        var vibrationAttributes: VibrationAttributes? = null
        @JvmField
        var audioAttributes: AudioAttributes? = null
    }
}
