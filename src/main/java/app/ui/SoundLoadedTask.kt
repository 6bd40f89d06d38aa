package app.ui

import android.media.SoundPool
import android.net.Uri
import app.sound.SoundManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * A downloaded replacement sound has loaded into the default pool (PhotoCaptureJob kind 2): on the
 * main thread its id goes into the pool's last slot and the sound counts as pending, unless another
 * file was asked for meanwhile, in which case the loaded sound is unloaded again.
 */
class SoundLoadedTask(
    private val manager: SoundManager,
    private val soundPool: SoundPool,
    private val uri: Uri,
    private val index: Int,
    private val soundId: Ref.IntRef,
    private val hash: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        synchronized(manager) {
            if (uri != manager.loadedUri || soundPool !== manager.defaultPool) {
                soundPool.unload(soundId.element)
                return
            }
            manager.defaultSoundIds[index] = soundId.element
            manager.pendingUri = uri
            manager.pendingHash = hash
        }
    }
}
