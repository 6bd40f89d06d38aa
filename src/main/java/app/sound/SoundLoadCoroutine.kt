/*
 * Decides whether the downloaded replacement for the speed-limit sound must be loaded into the
 * default pool, and starts that load. It compares the md5 of the file entry in App.resourceFiles
 * with the hash of the bundled sound, and otherwise drops any pending replacement through
 * clearPending. When a new load is needed, it releases the replacement slot, records the file URI
 * in loadedUri and launches PhotoCaptureJob on IO with the current default generation.
 */
package app.sound

import android.content.Context
import android.net.Uri
import app.App
import app.ui.PhotoCaptureJob
import app.util2.ErrorReporter
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.res.ids.RawRes
import app.AppState

class SoundLoadCoroutine(private val manager: SoundManager, private val context: Context) {
  suspend fun run() {
    val fileInfo = App.resourceFiles?.get("speed_off_limit")
    // A missing entry, or one with nonzero flags, drops the pending replacement.
    if (fileInfo == null || fileInfo.flags != 0) {
      manager.clearPending()
      return
    }
    val soundFile = fileInfo.name
    if (soundFile == null || soundFile.length <= 0) {
      manager.clearPending()
      return
    }
    val expectedHash = fileInfo.md5
    if (expectedHash == null) {
      manager.clearPending()
      return
    }
    // Read only while nothing is cached: one read into a 32-byte buffer, decoded whole as UTF-8;
    // end of stream or any exception yields null, and the stream is closed in every case.
    val currentHash = SoundManager.resourceHash ?: run {
      var stream: InputStream? = null
      try {
        stream = context.resources.openRawResource(RawRes.speed_off_limit_2022_v3_md5)
        val buffer = ByteArray(32)
        if (stream.read(buffer) >= 0) {
          val result = String(buffer, Charsets.UTF_8)
          SoundManager.resourceHash = result
          result
        } else {
          null
        }
      } catch (e: Throwable) {
        ErrorReporter.report(e)
        null
      } finally {
        ErrorReporter.closeQuietly(stream)
      }
    }
    // Equal hashes mean the download matches the bundled sound.
    if (expectedHash == currentHash) {
      manager.clearPending()
      return
    }
    // A load for this hash is already pending, so it is not restarted.
    if (expectedHash == manager.pendingHash) return

    val targetPool = manager.defaultPool
    // With 14 slots this is 13, the slot that play uses for event 14 when it holds a sound.
    val index = manager.defaultStreamIds.size - 1
    manager.releaseStream(targetPool, manager.defaultStreamIds, manager.defaultSoundIds, index)
    if (targetPool != null) {
      val soundDir = AppState.resourceDir(context)
      val uri = Uri.fromFile(File(soundDir, soundFile))
      manager.loadedUri = uri
      val gen = SoundManager.defaultGeneration
      manager.scope.launch(Dispatchers.IO, block = PhotoCaptureJob(manager, gen, targetPool, manager, uri, index, expectedHash))
    } else {
      // Without a default pool nothing can load, so the recorded URI is cleared.
      if (manager.loadedUri != null) {
        manager.loadedUri = null
      }
    }
  }
}
