package app.sound

import android.media.SoundPool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Plays a sound variant (mono or stereo) as a batch of playback attempts, one after another.
 *
 * Each attempt is launched as its own job on the IO dispatcher of the owner's scope, and this function
 * waits up to 5 seconds for it before moving on. Failures and timeouts are ignored.
 *
 * When [variant] == 0 (mono):
 *   - Runs 13 attempt jobs.
 *   - Starts a new stereo generation and launches the stereo batch (variant 1), waiting up to 5 seconds for it.
 *   - After 500 ms, runs the mono reset job on the Main dispatcher.
 *
 * When [variant] == 1 (stereo):
 *   - Runs 13 attempt jobs.
 *   - After 500 ms, runs the stereo reset job on the Main dispatcher.
 *
 * If the relevant generation counter no longer equals [soundId] (i.e. a newer batch has started), this
 * function returns at once, without the delay or the reset job.
 *
 * @param variant Channel/variant selector; 0 = mono, 1 = stereo.
 * @param soundId Generation token for this batch; compared against the relevant generation counter.
 * @param owner The [SoundManager] whose scope runs the playback jobs.
 * @param target Second [SoundManager] passed through to each playback attempt.
 * @param soundPool The SoundPool passed through to each playback attempt.
 */
internal suspend fun retrySound(variant: Int, soundId: Int, owner: SoundManager, target: SoundManager, soundPool: SoundPool) {
    // Attempts run in the owner's scope, so they keep running if the calling coroutine is
    // cancelled.
    val scope = owner.scope

    if (variant == 0) {
        // Mono variant: one attempt after another, each with a 5-second timeout.

        for (i in 0 until 13) {
            // A newer batch bumps monoGeneration; this batch then stops at once and skips the
            // delay and the reset job.
            if (soundId != SoundManager.monoGeneration) return

            // Schedule one mono playback attempt.
            val job = scope.launch(Dispatchers.IO) {
                PlayAttemptJob(owner, i, target, soundPool, soundId)
            }
            // Timing out only stops waiting; the launched attempt keeps running while the next one
            // starts.
            runCatching { withTimeout(5000L) { job.join() } }
        }

        // Start a new stereo generation and run its batch, waiting up to 5 seconds for it.
        val nextId = ++SoundManager.stereoGeneration

        // The stereo batch can run up to 13 attempts of 5 s each, but this waits only 5 s before
        // carrying on.
        val job = scope.launch(Dispatchers.IO) {
            retrySound(1, nextId, owner, target, soundPool)
        }
        runCatching { withTimeout(5000L) { job.join() } }

        // The 500 ms pause comes after the stereo wait, so the mono reset runs at least 500 ms
        // after the last attempt.
        delay(500L)

        withContext(Dispatchers.Main) {
            // Reset the mono generation flag after the retry window expires.
            FlagResetJob(soundId, owner, 0)
        }
    } else {
        // Stereo variant: one attempt after another, each with a 5-second timeout.
        for (i in 0 until 13) {
            // Stops if a newer stereo batch has taken over, and then no stereo reset runs.
            if (soundId != SoundManager.stereoGeneration) return

            val job = scope.launch(Dispatchers.IO) {
                PlayAttemptJob(owner, target, i, soundPool, soundId)
            }
            runCatching { withTimeout(5000L) { job.join() } }
        }

        delay(500L)

        withContext(Dispatchers.Main) {
            // Reset the stereo generation flag after the retry window expires.
            FlagResetJob(soundId, owner, 1)
        }
    }
}
