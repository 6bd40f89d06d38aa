package app.sound

import android.media.SoundPool
import kotlinx.coroutines.CoroutineScope

/** Unloads a sound that was loaded but is no longer wanted from its pool; completion and kind are unused. */
fun SoundPoolReleaser(soundPool: SoundPool, soundId: Int, completion: Any?, kind: Int): suspend CoroutineScope.() -> Unit = {
    soundPool.unload(soundId)
}
