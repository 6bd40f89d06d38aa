/*
 * Checks each named asset in a map against its file and checksum file in a cache directory, and
 * downloads again any that are missing, mismatched or the wrong size. verify first ensures the
 * directory exists and prunes unused files. It then walks the map in index order, either deleting
 * and refetching a broken pair or resuming a short file from its current length. Every problem is
 * appended to one StringBuilder, which is handed to a DeclineListener on the main dispatcher at
 * the end. A cancelled scope returns early and skips that hand-off.
 */
package app.assetcache

import android.util.ArrayMap
import app.AppState
import app.model2.FileInfo
import app.sound.ApiFactory
import app.util2.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import service.DriverService
import java.io.File
import java.io.FileInputStream

class AssetVerifier(
    private val driver: DriverService,
    private val assetDir: File,
    private val retries: Int,
    private val assets: ArrayMap<String, FileInfo>,
) {

    suspend fun verify(scope: CoroutineScope) {
        val errors = StringBuilder()
        val deviceId = AppState.getUUID(driver, true)

        // If the directory is absent and cannot be created, only storage_read_only is reported and
        // no asset is examined.
        if (!assetDir.exists() && !assetDir.mkdir()) {
            ApiFactory.appendStatus("storage_read_only", null, errors)
            withContext(Dispatchers.Main, DeclineListener(driver, retries, errors))
            return
        }

        try {
            ApiFactory.removeUnusedFiles(scope, assetDir, assets)
        } catch (e: Throwable) {
            // A failure while pruning falls back to deleting the directory, so the checks below
            // then flag assets for repair.
            ErrorReporter.deleteDirectory(assetDir)
        }

        val n = assets.size
        for (i in 0 until n) {
            if (!scope.isActive) return
            val item = assets.valueAt(i)
            val name = item.name
            if (name.isNullOrEmpty()) continue
            val md5File = File(assetDir, "$name.md5")
            val assetFile = File(assetDir, name)
            val expectedSize = item.size
            val md5Expected = item.md5
            // The order of the checks matters: md5Matches runs only once the checksum file exists,
            // is a file and has a length below Int.MAX_VALUE, because it sizes its buffer from
            // that length.
            var needsRepair = !assetDir.exists() || !assetDir.isDirectory
                    || !md5File.exists() || !md5File.isFile
                    || !assetFile.exists() || !assetFile.isFile
                    || md5Expected.isNullOrEmpty()
                    || md5File.length() >= Int.MAX_VALUE
                    || !md5Matches(md5File, md5Expected)
            if (needsRepair) {
                ErrorReporter.deleteFile(assetFile)
                ErrorReporter.deleteFile(md5File)
                item.flags = 1
                ApiFactory.downloadSound(scope, driver, assetFile, md5File, name, item, 0L, deviceId, errors)
                if (!scope.isActive) return
                continue
            }

            val fileSize = assetFile.length()
            // Example: with an expected size of 1000, a 400-byte file resumes at offset 400, while
            // a 1200-byte file is deleted and fetched from 0.
            if (fileSize != expectedSize) {
                if (fileSize < expectedSize) {
                    // Partially downloaded: resume from the current length.
                    item.flags = 1
                    ApiFactory.downloadSound(scope, driver, assetFile, md5File, name, item, fileSize, deviceId, errors)
                } else {
                    // Larger than expected: start over.
                    ErrorReporter.deleteFile(assetFile)
                    ErrorReporter.deleteFile(md5File)
                    item.flags = 1
                    ApiFactory.downloadSound(scope, driver, assetFile, md5File, name, item, 0L, deviceId, errors)
                }
                if (!scope.isActive) return
            }
        }

        val failures = errors
        withContext(Dispatchers.Main, DeclineListener(driver, retries, failures))
    }

    // True when the stored checksum file holds the expected MD5 (case-insensitive).
    private fun md5Matches(md5File: File, expected: String): Boolean {
        var fis: FileInputStream? = null
        return try {
            // The checksum file is read whole; an empty file leaves read at 0 and therefore never
            // matches.
            val buffer = ByteArray(md5File.length().toInt())
            fis = FileInputStream(md5File)
            val target = buffer.size
            var read = 0
            // A single read may return fewer bytes than requested, so the loop continues until the
            // buffer is full or the stream ends.
            while (target - read > 0) {
                val chunk = fis.read(buffer, read, target - read)
                if (chunk < 0) break
                read += chunk
            }
            read > 0 && expected.equals(String(buffer, 0, read, Charsets.UTF_8), ignoreCase = true)
        } catch (e: Throwable) {
            ErrorReporter.report(e)
            false
        } finally {
            ErrorReporter.closeQuietly(fis)
        }
    }
}
