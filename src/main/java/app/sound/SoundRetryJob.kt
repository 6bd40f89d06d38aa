package app.sound

import android.media.SoundPool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Loads the event sounds into a pool (variant 0 the default pool, 1 the enforced one), one slot
 * after another.
 *
 * Each attempt is launched as its own job on the IO dispatcher of the owner's scope, and this function
 * waits up to 5 seconds for it before moving on. Failures and timeouts are ignored.
 *
 * When [variant] == 0 (default pool):
 *   - Runs 13 load jobs.
 *   - Starts a new enforced generation and launches the enforced batch (variant 1), waiting up to 5 seconds for it.
 *   - After 500 ms, runs the default reset job on the Main dispatcher.
 *
 * When [variant] == 1 (enforced pool):
 *   - Runs 13 load jobs.
 *   - After 500 ms, runs the enforced reset job on the Main dispatcher.
 *
 * If the relevant generation counter no longer equals [soundId] (i.e. a newer batch has started), this
 * function returns at once, without the delay or the reset job.
 *
 * @param variant Pool selector; 0 = default, 1 = enforced.
 * @param soundId Generation token for this batch; compared against the relevant generation counter.
 * @param owner The [SoundManager] whose scope runs the load jobs.
 * @param target The [SoundManager] that keeps the loaded ids.
 * @param soundPool The SoundPool the sounds are loaded into.
 */
internal suspend fun retrySound(variant: Int, soundId: Int, owner: SoundManager, target: SoundManager, soundPool: SoundPool) {
    // Attempts run in the owner's scope, so they keep running if the calling coroutine is
    // cancelled.
    val scope = owner.scope

    if (variant == 0) {
        // Default pool: one slot after another, each with a 5-second timeout.

        for (i in 0 until 13) {
            // A newer batch bumps defaultGeneration; this batch then stops at once and skips the
            // delay and the reset job.
            if (soundId != SoundManager.defaultGeneration) return

            // Schedule the load of one slot.
            val job = scope.launch(Dispatchers.IO) {
                loadSlot(0, owner, i, target, soundPool, soundId)
            }
            // Timing out only stops waiting; the launched attempt keeps running while the next one
            // starts.
            withTimeoutOrNull(5000L) { job.join() }
        }

        // Start a new enforced generation and run its batch, waiting up to 5 seconds for it.
        val nextId = ++SoundManager.enforcedGeneration

        // The enforced batch can run up to 13 attempts of 5 s each, but this waits only 5 s before
        // carrying on.
        val job = scope.launch(Dispatchers.IO) {
            retrySound(1, nextId, owner, target, soundPool)
        }
        withTimeoutOrNull(5000L) { job.join() }

        // The 500 ms pause comes after the enforced wait, so the default reset runs at least 500 ms
        // after the last attempt.
        delay(500L)

        withContext(Dispatchers.Main) {
            // Reset the default loading flag after the retry window expires.
            FlagResetJob(soundId, owner, null, 0).invokeSuspend(Unit)
        }
    } else {
        // Enforced pool: one slot after another, each with a 5-second timeout.
        for (i in 0 until 13) {
            // Stops if a newer enforced batch has taken over, and then no enforced reset runs.
            if (soundId != SoundManager.enforcedGeneration) return

            val job = scope.launch(Dispatchers.IO) {
                loadSlot(1, owner, i, target, soundPool, soundId)
            }
            withTimeoutOrNull(5000L) { job.join() }
        }

        delay(500L)

        withContext(Dispatchers.Main) {
            // Reset the enforced generation flag after the retry window expires.
            FlagResetJob(soundId, owner, null, 1).invokeSuspend(Unit)
        }
    }
}

/**
 * Loads the sound of event slot [index] into [soundPool] and records its id in [target]'s ids for
 * that pool (variant 0 the default pool, 1 the enforced one), unless a newer batch has started.
 */
private fun loadSlot(variant: Int, owner: SoundManager, index: Int, target: SoundManager, soundPool: SoundPool, generation: Int) {
    val resId = SoundManager.soundResourceFor(SoundManager.eventTypes[index])
    if (resId == 0) return
    val id = soundPool.load(owner.context, resId, 1)
    synchronized(target) {
        val current = if (variant == 0) SoundManager.defaultGeneration else SoundManager.enforcedGeneration
        if (id == 0 || generation != current) return
        if (variant == 0) target.defaultSoundIds[index] = id else target.enforcedSoundIds[index] = id
    }
}
