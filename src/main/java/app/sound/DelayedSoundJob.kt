package app.sound

import android.media.SoundPool
import api.ApiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Coroutine job that schedules a single [SoundPool] playback.
 *
 * Launches the playback on the IO dispatcher of the owner's second scope and waits up to 1000 ms for it.
 *
 * @param owner The [SoundManager] whose coroutine scope schedules this job.
 * @param soundPool The [SoundPool] used to start playback.
 * @param soundId SoundPool sound identifier to play.
 * @param volume Playback volume.
 * @param streamIds Per-channel stream-ID array passed to the playback.
 * @param index Channel slot index passed to the playback.
 */
internal suspend fun delayedSound(
    owner: SoundManager,
    soundPool: SoundPool,
    soundId: Int,
    volume: Float,
    streamIds: IntArray,
    index: Int,
) {
    // This uses limitedScope, not the scope the retry batches use.
    val scope = owner.limitedScope
    // Waits on the launched playback for at most 1000 ms.
    ApiState.awaitWithTimeout(
        scope.launch(
            Dispatchers.IO,
            block = PlaySoundCoroutine(soundPool, soundId, volume, streamIds, index, null) as suspend CoroutineScope.() -> Unit,
        ),
        1000L,
    )
}
