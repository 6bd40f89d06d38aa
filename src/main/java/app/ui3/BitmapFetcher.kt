/*
 * Loads an image for an ImageAsset from a file cache or, failing that, by download, and hands the
 * decoded Bitmap or a miss to the MainPagerAdapter on the main dispatcher. fetch first chooses the
 * night or regular URL and its matching hash. It then tries the cache file named after that URL,
 * checking its bytes against the hash when one is given. On a cache miss it downloads up to three
 * times, verifies and decodes the bytes, writes them back to the cache file and reports with
 * processBitmap. Cancellation is checked between steps and ends the fetch without any callback.
 */
package app.ui3

import app.ui.MainPagerAdapter
import activities.BaseDriverActivity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.model2.ImageAsset
import app.sound.Globals
import app.tasks.ApiClient
import app.util2.ErrorReporter
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class BitmapFetcher(val usesAltSource: Boolean,
                             val request: ImageAsset,
                             val cacheDir: File,
                             val client: BaseDriverActivity,
                             val deviceId: String,
                             val context: MainPagerAdapter
) {

    suspend fun CoroutineScope.fetch() {
        // The night URL is used only when usesAltSource is set and imageNight is non-null and
        // non-empty; otherwise the regular image is used, and a null result ends the fetch with no
        // callback.
        val image = if (usesAltSource) request.imageNight?.ifEmpty { null }
            ?: request.image else request.image
        image ?: return

        // The cache file name comes only from the URL, so the same URL always reads and writes the
        // same file in cacheDir.
        val cacheFile = File(cacheDir, Globals.encodeBase64Trimmed(image))
        // hashNight is paired only with a night URL that was actually chosen; if the alternate
        // source was asked for but imageNight is empty, the regular hash matches the regular image
        // that was picked.
        val expectedHash = if (usesAltSource && !request.imageNight.isNullOrEmpty()) request.hashNight else request.hash
        // A null hashMethod turns off verification for both the cache and the download; an empty
        // or missing hashMethod defaults to "MD5", so a hash "ab12" with hashMethod "" is checked
        // with MD5.
        val hashMethod = if (expectedHash.isNullOrEmpty()) null
            else request.hashMethod?.ifEmpty { null } ?: "MD5"

        var cachedBitmap: Bitmap? = null
        if (cacheFile.exists()) {
            // A directory at the cache path is deleted so the later write can create a file; the
            // fetch then goes on to download.
            if (cacheFile.isDirectory) {
                ErrorReporter.deleteDirectory(cacheFile)
            } else {
                val len = cacheFile.length()
                // An empty file, or one too long for a ByteArray index, is treated as a miss and
                // left in place for the download to overwrite.
                if (len > 0 && len < Int.MAX_VALUE) {
                    val imageBytes = ByteArray(len.toInt())
                    var totalRead = 0
                    try {
                        cacheFile.inputStream().use { input ->
                            while (totalRead < imageBytes.size) {
                                // read may return fewer bytes than asked, so the loop keeps
                                // reading at totalRead; a negative result means end of file and
                                // stops early with a short count.
                                val n = input.read(imageBytes, totalRead, imageBytes.size - totalRead)
                                if (n < 0) break
                                if (!coroutineContext.isActive) return
                                if (n > 0) totalRead += n
                            }
                        }
                    } catch (ex: Throwable) {
                        // A read error is logged, and the check below runs on the totalRead bytes
                        // obtained before it.
                        ErrorReporter.logError(ex)
                    }
                    val validContent = if (hashMethod != null) {
                        try {
                            val digest = MessageDigest.getInstance(hashMethod)
                            digest.update(imageBytes, 0, totalRead)
                            val computed = ErrorReporter.bytesToHex(digest.digest())
                            // The match is exact String equality, so expectedHash must use the
                            // same letter case as bytesToHex output.
                            expectedHash == computed
                        } catch (ex: Throwable) {
                            // A digest failure, such as an algorithm name MessageDigest does not
                            // know, counts as valid content rather than rejecting the file.
                            ErrorReporter.logError(ex); true
                        }
                    } else true

                    if (!validContent) {
                        if (!cacheFile.delete()) cacheFile.delete()
                    } else {
                        try {
                            cachedBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, totalRead)
                            if (cachedBitmap != null) {
                                launch(Dispatchers.Main) {
                                    // The trailing 0 marks a cache hit; the download path passes
                                    // 1.
                                    context.processBitmap(request, cachedBitmap!!, usesAltSource, 0)
                                }
                                return
                            } else {
                                if (!cacheFile.delete()) cacheFile.delete()
                            }
                        } catch (ex: OutOfMemoryError) {
                            ErrorReporter.logError(ex)
                            launch(Dispatchers.Main) { context.onBannerLoadMiss(request, usesAltSource) }
                            return
                        } catch (ex: Throwable) {
                            ErrorReporter.logError(ex)
                            if (!cacheFile.delete()) cacheFile.delete()
                        }
                    }
                }
            }
        }

        // Download
        val apiClient = ApiClient(client, ByteArray::class.java)
        // The device id is appended as a query parameter: "a.png" becomes "a.png?udid=" plus the
        // id, and "a.png?v=2" becomes "a.png?v=2&udid=" plus the id.
        val baseUrl = if (image.indexOf('?') < 0) "$image?udid=" else "$image&udid="
        val url = baseUrl + deviceId

        // Three attempts, with it running 0 to 2; return@repeat moves on to the next attempt.
        repeat(3) {
            if (!coroutineContext.isActive) return
            val resp = apiClient.requestWithDefaults(url, null)
            if (!coroutineContext.isActive) return
            val bytes = resp.body
            // An empty or unflagged response reports a miss on every attempt, so this path can
            // call onBannerLoadMiss up to three times.
            if (!resp.meta.notifyOnChange || bytes == null || bytes.isEmpty()) {
                launch(Dispatchers.Main) { context.onBannerLoadMiss(request, usesAltSource) }
                return@repeat
            }
            val byteCount = bytes.size

            val validContent = if (hashMethod != null) {
                try {
                    val digest = MessageDigest.getInstance(hashMethod)
                    digest.update(bytes, 0, byteCount)
                    val computed = ErrorReporter.bytesToHex(digest.digest())
                    expectedHash == computed
                } catch (ex: Throwable) {
                    ErrorReporter.logError(ex); true
                }
            } else true

            // A hash mismatch retries the download
            if (!validContent) {
                // A hash mismatch reports a miss only after the third attempt, when it is 2.
                if (it == 2) launch(Dispatchers.Main) { context.onBannerLoadMiss(request, usesAltSource) }
                return@repeat
            }

            // An OutOfMemoryError gives null and is reported by the null check below; both
            // outcomes end the fetch without further attempts.
            val bitmapObj = try {
                BitmapFactory.decodeByteArray(bytes, 0, byteCount)
            } catch (ex: OutOfMemoryError) {
                ErrorReporter.logError(ex); null
            } catch (ex: Throwable) {
                ErrorReporter.logError(ex)
                launch(Dispatchers.Main) { context.onBannerLoadMiss(request, usesAltSource) }
                return
            }

            if (bitmapObj == null) {
                launch(Dispatchers.Main) { context.onBannerLoadMiss(request, usesAltSource) }
                return
            }

            // Save to cache
            for (attempt in 0 until 2) {
                if (!coroutineContext.isActive) return
                try {
                    // mkdirs returns false if the directory already exists, so exists is checked
                    // again; if it still cannot be created, the write is skipped and the loop
                    // ends.
                    if (cacheDir.exists() || cacheDir.mkdirs() || cacheDir.exists()) {
                        // Opening with append false overwrites any older cache content.
                        FileOutputStream(cacheFile, false).use { out ->
                            out.write(bytes, 0, byteCount)
                            out.flush()
                        }
                    }
                    break
                } catch (ex: Throwable) {
                    ErrorReporter.logError(ex)
                }
            }

            // The bitmap is delivered even when both cache writes failed.
            launch(Dispatchers.Main) {
                context.processBitmap(request, bitmapObj!!, usesAltSource, 1)
            }
            return
        }
    }
}
