/*
 * Loads and stores cached data for the UI, sound and push code, each step a suspend function run
 * on a coroutine. Image loading reads a cache file off the main thread, then switches to
 * Dispatchers.Main to show the bitmap or run a fallback task. Both push helpers hold
 * PushState.lock, so saving the last order id and rewriting the data file never overlap. Sound ids
 * are kept or released under a lock on the SoundManager.
 */
package app.ui

import activities.AdActivity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.media.SoundPool
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.lazy.grid.LazyGridState
import app.AppState
import kotlin.jvm.internal.Ref.IntRef as CacheRequest
import app.carinput.CarInputState
import app.carinput.InputViewModel
import app.carinput.LoadState
import app.util2.ErrorReporter
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import push.PushService
import service.DriverService
import app.sound.FeatureFlags
import app.sound.SoundManager
import app.sound.SoundPoolReleaser
import push.PushState
import app.tasks.SuspendTask

/**
 * Every failure ends at the SuspendTask fallback: no cache directory, no file, a null decode or a
 * thrown error. Only a decoded bitmap returns early.
 */
private suspend fun loadCachedBitmap(activity: AdActivity, text: String, secondArg: String, thirdArg: String) {
    val file = AppState.ensureCacheDirectory(activity)
    if (file != null) {
        try {
            // Cached files are grouped in folders named after their first two characters.
            val prefix = if (text.length > 1) text.substring(0, 2) else text
            val dir = File(file, prefix)
            val target = File(dir, text)
            val bitmap: Bitmap? = if (target.exists()) {
                BitmapFactory.decodeFile(target.absolutePath)
            } else {
                null
            }
            if (bitmap != null) {
                // This call sits inside the try, so an error thrown while it runs is reported and
                // the fallback below still runs.
                withContext(Dispatchers.Main, LoadBitmapCoroutine(bitmap, activity, secondArg, thirdArg, text, null, 0))
                return
            }
        } catch (e: Throwable) {
            ErrorReporter.report(e)
        }
    }
    withContext(Dispatchers.Main, SuspendTask(activity, text, secondArg, thirdArg, null, 1))
}

private suspend fun scrollToText(list: List<String>, state: LazyGridState, carInput: CarInputState, model: InputViewModel, text: String) {
    // A text missing from the list scrolls to position 0 instead of -1.
    val index = list.indexOf(text)
    val target = if (index >= 0) index else 0
    LazyGridState.i(state, target)
    // Each load is started only while its state is NONE.
    if (carInput.loadColors == LoadState.NONE) {
        model.loadModels()
    }
    if (carInput.loadBrandsAndModels == LoadState.NONE) {
        model.loadBrands()
    }
}

private suspend fun storeStreamId(soundManager: SoundManager, soundPool: SoundPool, uri: Uri, index: Int, cacheRequest: CacheRequest, text: String) {
    // The id is read before taking the lock. Inside the lock it is kept only when this uri is the
    // loaded one and not already pending; otherwise it is handed to SoundPoolReleaser on the
    // manager's scope with Dispatchers.IO.
    val value = cacheRequest.element
    synchronized(soundManager) {
        if (uri == soundManager.loadedUri && uri != soundManager.pendingUri) {
            soundManager.pendingUri = uri
            soundManager.pendingHash = text
            soundManager.defaultSoundIds[index] = value
        } else {
            val scope = soundManager.scope
            scope.launch(Dispatchers.IO, block = SoundPoolReleaser(soundPool, value, null, 1))
        }
    }
}

private suspend fun applyLastOrderId(service: PushService, bundle: Bundle) {
    val mutex = PushState.lock
    mutex.withLock {
        val k = PushService.ZERO
        val editor = service.getPreferences().edit()
        var i = 0
        // A missing key gives null and leaves the stored id alone. An empty string clears it, and
        // any other value replaces it only when it differs; i records whether the editor was
        // changed.
        val stringValue = bundle.getString("last_order_id", null)
        if (stringValue != null) {
            if (stringValue.length == 0) {
                if (PushState.lastOrderId != null) {
                    PushState.lastOrderId = null
                    editor.remove("last_order_id")
                    i = 1
                }
            } else {
                if (stringValue != PushState.lastOrderId) {
                    PushState.lastOrderId = stringValue
                    editor.putString("last_order_id", stringValue)
                    i = 1
                }
            }
        }
        // updateFromBundle runs on every call, even when i is already set, and apply is skipped
        // when neither step changed anything.
        val changed = if (!PushState.updateFromBundle(editor, bundle)) i != 0 else true
        if (changed) {
            editor.apply()
        }
    }
}

private suspend fun writeDataFile(service: PushService, data: ByteArray) {
    val mutex = PushState.lock
    mutex.withLock {
        var e2: Throwable? = null
        if (FeatureFlags.diskCheckEnabled) {
            val k = PushService.ZERO
            val file = service.dataFile()
            // The space check asks for twice the payload plus 9216 bytes: a 1000-byte array gives
            // (1000 + 9216) shl 1 = 20432.
            val length = data.size + 9216
            val calculatedSize = (length.toLong() shl 1)
            e2 = ErrorReporter.checkFreeSpace(service, file, calculatedSize)
        }
        var stream: FileOutputStream? = null
        try {
            val k = PushService.ZERO
            val file = service.dataFile()
            // Append is false, so the file is truncated and holds only this data; unsavedSince
            // becomes 0 only after write and flush succeed.
            stream = FileOutputStream(file, false)
            stream.write(data)
            stream.flush()
            PushState.unsavedSince = 0L
        } catch (e3: Throwable) {
            try {
                // The free-space error is reported only when the write error has no cause of its own.
                val causeToThrow = if (e3.cause != null || e2 == null || e2.cause == null) {
                    e3
                } else {
                    e2
                }
                ErrorReporter.report(causeToThrow)
            } catch (e5: Throwable) {
                // If reporting itself throws, the stream is closed before rethrowing; otherwise it
                // is closed after the catch, on both the success and failure paths.
                ErrorReporter.closeQuietly(stream)
                throw e5
            }
        }
        ErrorReporter.closeQuietly(stream)
    }
}

private suspend fun notifyWithBitmap(service: DriverService, text: String, argument: String, secondArg: String, drawable: BitmapDrawable) {
    service.notifyWithDrawable(text, argument, secondArg, drawable)
}

/** Loads an ad's cached image for AdActivity; completion is unused (the caller's launch form). */
fun CacheCoroutine(text: String, activity: AdActivity, secondArg: String, thirdArg: String, completion: Any?): suspend CoroutineScope.() -> Unit = {
    loadCachedBitmap(activity, text, secondArg, thirdArg)
}

/** Hands a cached image to the service on the main thread. */
fun CacheCoroutine(service: DriverService, text: String, argument: String, secondArg: String, drawable: BitmapDrawable): suspend CoroutineScope.() -> Unit = {
    notifyWithBitmap(service, text, argument, secondArg, drawable)
}
