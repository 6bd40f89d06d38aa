package app.assetcache

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import app.tasks.ApiClient
import app.util.CommonUtils
import app.util2.ErrorReporter as Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import kotlin.text.Charsets
import service.DriverService

class ImageCacheWriter(
    private val driverService: DriverService,
    private val cacheEntry: ConfigEntry,
    private val rootDir: File?,
    private val cacheStorage: ApiClient
) {

    suspend fun write(scope: CoroutineScope) {
        val fileName = cacheEntry.path
        val thumbnailMode = cacheEntry.enabled
        val url = cacheEntry.url

        try {
            if (!scope.isActive) return

            var imageDir: File? = null
            var imageFile: File? = null
            var metaFile: File? = null

            val cacheDir = rootDir
            // If no cache directory is available outside thumbnail mode, imageFile stays null, so
            // the download is still shown but reported with code 4.
            if (cacheDir != null && (cacheDir.exists() || cacheDir.mkdirs() || cacheDir.mkdirs())) {
                // Files are spread over subdirectories named by the first two characters of the
                // name, e.g. "ab12.png" goes into "ab"; a shorter name is used whole.
                val prefix = fileName.take(2)
                val fileLocation = File(cacheDir, prefix)
                val absoluteImage = File(fileLocation, fileName)
                imageDir = fileLocation
                imageFile = absoluteImage

                if (absoluteImage.exists()) {
                    // An empty or undecodable file yields no bitmap; it is then deleted so a fresh
                    // copy is downloaded below.
                    val bitmap = if (absoluteImage.length() <= 0L) null else BitmapFactory.decodeFile(absoluteImage.absolutePath)
                    if (bitmap != null) {
                        if (!thumbnailMode) {
                            val entryName = cacheEntry.getName()
                            val drawable = BitmapDrawable(driverService.resources, bitmap)
                            withContext(Dispatchers.Main) {
                                driverService.showImage(entryName, fileName, drawable)
                            }
                        } else {
                            CommonUtils.showServiceIcon(driverService, cacheEntry.getName(), cacheEntry.url, fileName, bitmap)
                        }
                        return
                    }
                    if (!absoluteImage.delete()) absoluteImage.delete()
                }

                if (!scope.isActive) return
            } else if (thumbnailMode) {
                // The thumbnail cache keeps a single image together with the name it was stored under.
                val appDataDir = driverService.getDir("image", 0)
                val absoluteImage = File(appDataDir, "image")
                val nameFile = File(appDataDir, "filename")
                imageDir = appDataDir
                imageFile = absoluteImage
                metaFile = nameFile

                if (absoluteImage.exists() && absoluteImage.length() > 0L && nameFile.exists() && nameFile.length() > 0L) {
                    val isSameFile = try {
                        // A name file that cannot be read counts as a mismatch, which forces a new
                        // download.
                        fileName.toByteArray(Charsets.UTF_8).contentEquals(nameFile.readBytes())
                    } catch (e: Throwable) {
                        false
                    }
                    if (isSameFile) {
                        val bitmap = if (absoluteImage.length() <= 0L) null else BitmapFactory.decodeFile(absoluteImage.absolutePath)
                        if (bitmap != null) {
                            // A cache hit refreshes the modification time of the stored image.
                            absoluteImage.setLastModified(System.currentTimeMillis())
                            CommonUtils.showServiceIcon(driverService, cacheEntry.getName(), cacheEntry.url, fileName, bitmap)
                            return
                        }
                        if (!absoluteImage.delete()) absoluteImage.delete()
                        if (!nameFile.delete()) nameFile.delete()
                    }
                }
            }

            if (cacheEntry.count > 0) {
                // This blocks the current thread for 500 ms rather than suspending.
                SystemClock.sleep(500L)
            }

            val response = cacheStorage.requestWithDefaults(url, null)
            if (!scope.isActive) {
                return
            }

            val downloadedBytes = response.body
            // Only a successful, non-empty body is stored; anything else ends in the code 4 report
            // below.
            if (response.meta.notifyOnChange && downloadedBytes != null && downloadedBytes.isNotEmpty()) {
                val targetDir = imageDir
                val targetFile = imageFile
                val nameFile = metaFile
                var output: FileOutputStream? = null
                try {
                    // The name file is removed before the image is written and recreated only
                    // after it. An interrupted write therefore leaves no name file, and the check
                    // above treats the entry as missing.
                    if (targetFile != null && targetDir != null && prepareImageDir(targetDir) &&
                        (nameFile == null || nameFile.delete() || nameFile.delete())
                    ) {
                        output = FileOutputStream(targetFile, false)
                        output.write(downloadedBytes)
                        output.flush()
                        output.close()
                        if (nameFile != null) {
                            output = FileOutputStream(nameFile, false)
                            output.write(fileName.toByteArray(Charsets.UTF_8))
                            output.flush()
                            output.close()
                        }
                        if (!scope.isActive) return
                    } else {
                        if (!scope.isActive) return
                        // The image could not be cached; report it and still show what was downloaded.
                        if (thumbnailMode) {
                            CommonUtils.notifyService(driverService, cacheEntry.getName(), url, fileName, 2)
                        } else {
                            CommonUtils.syncService(driverService, cacheEntry, false, 4)
                        }
                    }
                } catch (e: OutOfMemoryError) {
                    try {
                        Utils.logError(e)
                        if (thumbnailMode) {
                            CommonUtils.notifyService(driverService, cacheEntry.getName(), url, fileName, 1)
                            return
                        }
                    } finally {
                        Utils.closeQuietly(output)
                    }
                } catch (e: Throwable) {
                    try {
                        Utils.logError(e)
                        if (thumbnailMode) {
                            CommonUtils.notifyService(driverService, cacheEntry.getName(), url, fileName, 2)
                            return
                        }
                    } finally {
                        Utils.closeQuietly(output)
                    }
                }

                // The image is decoded from memory, so it can be shown even when it was not
                // written to disk.
                val bitmap = BitmapFactory.decodeByteArray(downloadedBytes, 0, downloadedBytes.size)
                if (!scope.isActive) return
                if (thumbnailMode) {
                    if (bitmap == null) {
                        CommonUtils.notifyService(driverService, cacheEntry.getName(), url, fileName, 3)
                    } else {
                        CommonUtils.showServiceIcon(driverService, cacheEntry.getName(), url, fileName, bitmap)
                    }
                } else if (bitmap == null) {
                    CommonUtils.syncService(driverService, cacheEntry, false, 3)
                } else {
                    val entryName = cacheEntry.getName()
                    val drawable = BitmapDrawable(driverService.resources, bitmap)
                    withContext(Dispatchers.Main) {
                        driverService.showImage(entryName, fileName, drawable)
                    }
                }
                return
            }

            // Reached when the status is unsuccessful or the body is missing or empty.
            if (!scope.isActive) return
            if (!thumbnailMode) {
                CommonUtils.syncService(driverService, cacheEntry, false, 4)
            } else {
                CommonUtils.notifyService(driverService, cacheEntry.getName(), url, fileName, 4)
            }
        } catch (e: OutOfMemoryError) {
            if (!scope.isActive) return
            if (thumbnailMode) {
                CommonUtils.notifyService(driverService, cacheEntry.getName(), url, fileName, 1)
            } else {
                CommonUtils.syncService(driverService, cacheEntry, true, 1)
            }
        } catch (e: Throwable) {
            // A cancellation thrown from withContext ends up here; the isActive check keeps a
            // cancelled job from reporting anything.
            if (!scope.isActive) return
            if (thumbnailMode) {
                CommonUtils.notifyService(driverService, cacheEntry.getName(), url, fileName, 4)
            } else {
                CommonUtils.syncService(driverService, cacheEntry, false, 4)
            }
        }
    }

    // Makes sure the directory exists; a plain file in its place is removed first.
    private fun prepareImageDir(dir: File): Boolean {
        return if (dir.exists()) {
            // Returns true only if a directory is present at the path when it finishes.
            dir.isDirectory || (Utils.delete(dir) && dir.mkdirs())
        } else {
            dir.mkdirs() || dir.mkdirs()
        }
    }
}
