/*
 * Provides Android file helpers for copying databases. The app's internal and external db
 * directories are found once from the Context held by InstanceCache and then cached.
 * PlatformFileRef delegates are wrapped in java.io streams and file operations, and disk space can
 * be measured or reserved. copyDbFromAssets ties these together: it finds a packaged asset, writes
 * it into a ".tmp" sibling of the target (inflating it when it starts with the GZIP header), then
 * renames that file onto the target. A FileEntry gets the real java.io call, while a
 * DirectoryEntry gets false, 0 or null from most queries, and any helper reaching requireContext
 * throws if no Context is stored.
 */
@file:JvmName("StorageUtils")

package app.text2

import android.content.Context
import android.content.res.AssetManager
import android.os.Build
import android.os.storage.StorageManager
import app.util.CommonUtils.resolveResourceUri
import filekit.DirectoryEntry
import filekit.FileEntry
import filekit.InstanceCache
import filekit.PlatformFileRef
import filekit.exists
import filekit.getAbsolutePath
import filekit.toDbRef
import filekit.toPathRef
import io.github.vinceglb.filekit.exceptions.FileKitCoreNotInitializedException
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.Socket
import java.util.zip.GZIPInputStream
import org.jetbrains.compose.resources.MissingResourceException

/**
 * StorageManager.allocateBytes and getUuidForPath need API 26, so the allocation paths below check
 * this first.
 */
internal val isAtLeastO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

/**
 * Returns the Context stored in InstanceCache.instanceRef; if none is stored it throws
 * FileKitCoreNotInitializedException, so every helper that reaches it fails the same way.
 */
private fun requireContext(): Context =
    InstanceCache.instanceRef.get() as Context?
        ?: throw FileKitCoreNotInitializedException(
            "FileKit Core not initialized properly. "
                    + "You may have disabled App Startup in your app. "
                    + "Please check the documentation: "
                    + "https://filekit.mintlify.app/core/setup#android-setup"
        )

/**
 * Each is filled on its first successful lookup and never cleared, so later calls reuse the first
 * resolved directory.
 */
private var internalDbDir: PlatformFileRef? = null
private var externalDbDir: PlatformFileRef? = null

internal fun getInternalDbDir(): PlatformFileRef {
    // getDir creates the private "db" directory if it is missing and returns a non-null File, so
    // the !! below holds after this line.
    internalDbDir = internalDbDir ?: requireContext().getDir("db", Context.MODE_PRIVATE)
        .toDbRef()
    return internalDbDir!!
}

internal fun getExternalDbDir(): PlatformFileRef? {
    // getExternalFilesDir can return null when external storage is unavailable; null is not
    // cached, so the next call looks it up again.
    externalDbDir = externalDbDir
        ?: requireContext().getExternalFilesDir("db")?.toDbRef()
    return externalDbDir
}

/**
 * Opens the file read-only; a DirectoryEntry is opened through its path, and the !! throws if that
 * path is null.
 */
internal fun PlatformFileRef.openRandomAccess(): RandomAccessFile = when (val entry = this.delegate) {
    is FileEntry -> RandomAccessFile(entry.file, "r")
    is DirectoryEntry -> {
        RandomAccessFile(File(entry.file.path!!), "r")
    }
}

internal fun PlatformFileRef.openInputStream(): FileInputStream = when (val entry = this.delegate) {
    is FileEntry -> FileInputStream(entry.file)
    is DirectoryEntry -> {
        FileInputStream(File(entry.file.path!!))
    }
}

/**
 * With append true, writes go to the end of an existing file; with false, the file is truncated
 * first.
 */
internal fun PlatformFileRef.openOutputStream(append: Boolean): FileOutputStream = when (val entry = this.delegate) {
    is FileEntry -> FileOutputStream(entry.file, append)
    is DirectoryEntry -> {
        FileOutputStream(File(entry.file.path!!), append)
    }
}

/**
 * Returns false when the file already exists and for any DirectoryEntry; an IOException from
 * java.io propagates.
 */
internal fun PlatformFileRef.createNewFile(): Boolean = when (val entry = this.delegate) {
    is FileEntry -> entry.file.createNewFile()
    is DirectoryEntry -> false
}

/**
 * Renames only when both sides are FileEntry; any DirectoryEntry returns false without touching
 * disk. copyDbFromAssets uses this to move its temp file onto the target.
 */
internal fun PlatformFileRef.renameTo(target: PlatformFileRef): Boolean = when (val entry = this.delegate) {
    is FileEntry -> when (val targetEntry = target.delegate) {
        is FileEntry -> entry.file.renameTo(targetEntry.file)
        is DirectoryEntry -> false
    }
    is DirectoryEntry -> false
}

internal const val noMediaFileName = ".nomedia"

/**
 * getDatabasePath only builds a path under the app's database directory; the files need not exist
 * yet.
 */
internal fun getFavoritesDb() = requireContext().getDatabasePath("favorites").toDbRef()
internal fun getHistoryDb() = requireContext().getDatabasePath("history").toDbRef()

@JvmField internal val isAtLeastApi36 = Build.VERSION.SDK_INT >= 36

internal fun PlatformFileRef.isWritable(): Boolean = when (val entry = this.delegate) {
    is FileEntry -> entry.file.canWrite()
    is DirectoryEntry -> false
}

// Sums the sizes of the files in this directory, descending at most ten levels
internal fun PlatformFileRef.directorySize(depth: Int): Long {
    var total = 0L
    // hasEnoughSpace starts at depth 0, so levels 0 through 10 are summed and deeper levels add
    // nothing; a null listFiles result (not a directory, or an I/O error) gives 0.
    if (depth <= 10) {
        when (val entry = this.delegate) {
            is FileEntry -> {
                val files = entry.file.listFiles()
                if (files != null) {
                    for (file in files) {
                        val length: Long
                        if (file.isFile) {
                            length = file.length()
                        } else {
                            // Entries that are neither files nor directories are skipped.
                            if (!file.isDirectory) continue
                            var skip = true
                            try {
                                // A subdirectory is entered only when its canonical path equals
                                // its parent's canonical path joined with its name, which leaves
                                // out links that point elsewhere; if canonicalizing throws, skip
                                // stays true.
                                skip = file.canonicalPath != File(file.parentFile!!.canonicalFile, file.name).path
                            } catch (e: IOException) {
                            }
                            if (skip) continue
                            length = file.toDbRef().directorySize(depth + 1)
                        }
                        total += length
                    }
                    return total
                }
            }
            is DirectoryEntry -> {}
        }
    }
    return 0L
}

/**
 * Space the directory already uses counts as available. For example, 60,000,000 free bytes plus
 * 50,000,000 used inside gives 110,000,000, which passes the 100,000,000-byte bound.
 */
internal fun PlatformFileRef.hasEnoughSpace(): Boolean = when (val entry = this.delegate) {
    is FileEntry -> entry.file.freeSpace + directorySize(0) >= 100_000_000L
    is DirectoryEntry -> false
}

internal fun Context.tryAllocateSpace(
    target: PlatformFileRef,
    size: Long,
): Throwable? {
    when (val entry = target.delegate) {
        is FileEntry -> {
            // Allocation is tried only when usableSpace is below size; otherwise null is returned
            // at once.
            if (entry.file.usableSpace < size) {
                val error: Throwable? = when (val allocTarget = target.delegate) {
                    is FileEntry -> {
                        // If no StorageManager is available, nothing is allocated and null
                        // results.
                        val storageManager = getSystemService(Context.STORAGE_SERVICE) as StorageManager?
                        if (storageManager != null) {
                            val file = allocTarget.file
                            // One retry when the first allocation attempt fails
                            runCatching {
                                storageManager.allocateBytes(storageManager.getUuidForPath(file), size)
                            }.exceptionOrNull()?.let {
                                runCatching {
                                    storageManager.allocateBytes(storageManager.getUuidForPath(file), size)
                                }.exceptionOrNull()
                            }
                        } else {
                            null
                        }
                    }
                    is DirectoryEntry -> null
                }
                // A failure is returned only when its exception has a cause; a successful retry,
                // or an exception without a cause, ends in null.
                if (error?.cause != null) return error
            }
        }
        is DirectoryEntry -> {}
    }
    return null
}

/**
 * Below API 26 no allocation is tried and null is returned.
 */
internal fun PlatformFileRef.tryAllocateIfSupported(size: Long): Throwable? =
    if (isAtLeastO) requireContext().tryAllocateSpace(this, size) else null

internal suspend fun copyDbFromAssets(
    id: Int,
    target: PlatformFileRef,
): DbStatus {
    val basePath = target.getAbsolutePath()
    // The copy reaches target only through the final rename, so an interrupted copy leaves the
    // target as it was.
    val tempPath = basePath + ".tmp"
    val tempFile = tempPath.toPathRef()
    var input: InputStream? = null
    var output: FileOutputStream? = null
    var allocationError: Throwable? = null
    try {
        val journal = (basePath + "-journal").toPathRef()
        // When a "-journal" sibling of the target exists, awaitUnlocked is called, and called
        // again if it returns false.
        if (journal.exists()) {
            if (!awaitUnlocked(journal)) awaitUnlocked(journal)
        }
        val path = try {
            // The ".gz" asset is preferred; the resolved URI becomes an asset path by stripping
            // the android_asset prefix, and if neither asset exists the result is DB_NOT_PRESENT
            // before any file is opened.
            resolveResourceUri("files/db/$id.db.gz")!!.removePrefix("file:///android_asset/")
        } catch (e: MissingResourceException) {
            try {
                resolveResourceUri("files/db/$id.db")!!.removePrefix("file:///android_asset/")
            } catch (e: MissingResourceException) {
                return DbStatus.DB_NOT_PRESENT
            }
        }
        val context = requireContext()
        val assets = context.assets
        var stream: InputStream = try {
            assets.open(path, AssetManager.ACCESS_STREAMING)
        } catch (e: FileNotFoundException) {
            return DbStatus.DB_NOT_PRESENT
        }
        input = stream
        // false truncates any temp file left by an earlier attempt.
        output = FileOutputStream(tempPath, false)
        // Streams without mark support are reopened instead of reset each time the code must
        // return to the start.
        val markSupported = stream.markSupported()
        // Peeks at the first two bytes for the GZIP magic number, then rewinds
        val isGzip = try {
            if (markSupported) stream.mark(0)
            // Builds the first two bytes little-endian: 0x1f then 0x8b gives 0x8b1f. A stream
            // shorter than two bytes never matches and is copied as plain data.
            var magic = 0
            var index = 0
            while (true) {
                val read = stream.read()
                if (read < 0) break
                if (index == 0) {
                    magic = read and 0xff
                } else {
                    magic = magic or ((read and 0xff) shl 8)
                    break
                }
                index++
            }
            if (markSupported) {
                stream.reset()
            } else {
                closeQuietly(stream)
                stream = assets.open(path, AssetManager.ACCESS_STREAMING)
                input = stream
            }
            magic == 0x8b1f
        } catch (e: Throwable) {
            if (markSupported) {
                stream.reset()
            } else {
                closeQuietly(stream)
                stream = assets.open(path, AssetManager.ACCESS_STREAMING)
                input = stream
            }
            false
        }
        val array = ByteArray(10 * 1024)
        allocationError = if (isAtLeastO) {
            try {
                if (markSupported) stream.mark(0)
                // Measures the asset by reading it to the end; for GZIP this is the compressed
                // size.
                var total = 0L
                while (true) {
                    val read = stream.read(array)
                    if (read < 0) break
                    if (read > 0) total += read
                }
                if (markSupported) {
                    stream.reset()
                } else {
                    closeQuietly(stream)
                    stream = assets.open(path, AssetManager.ACCESS_STREAMING)
                    input = stream
                }
                // Reserves room for the copy, more when it still has to be unpacked
                val required = if (isGzip) 6 * total else 2 * total
                // For example, a 1,000,000-byte gz asset asks for 6,000,000 bytes and a plain one
                // for 2,000,000; an empty asset skips allocation. A failure is only kept for
                // reporting, and copying goes on.
                if (total > 0L) context.tryAllocateSpace(tempFile, required) else null
            } catch (e: Throwable) {
                if (markSupported) {
                    stream.reset()
                } else {
                    closeQuietly(stream)
                    stream = assets.open(path, AssetManager.ACCESS_STREAMING)
                    input = stream
                }
                null
            }
        } else {
            null
        }
        if (isGzip) {
            // Wraps the rewound stream so the output receives the inflated bytes.
            stream = GZIPInputStream(stream)
            input = stream
        }
        while (true) {
            val read = stream.read(array)
            if (read < 0) break
            if (read > 0) output.write(array, 0, read)
        }
        closeQuietly(stream)
        // Nulling input and output after closing them keeps the finally block from closing them a
        // second time.
        input = null
        output.flush()
        closeQuietly(output)
        output = null
        // SUCCESS only when the rename succeeds; a failed rename leaves the temp file in place and
        // returns ERROR.
        return if (tempFile.renameTo(target)
        ) DbStatus.SUCCESS else DbStatus.ERROR
    } catch (e: FileNotFoundException) {
        // A missing or uncreatable file returns ERROR without reporting anything.
        return DbStatus.ERROR
    } catch (e: Throwable) {
        var cause = e
        // When the thrown exception has no cause but the earlier allocation failure has one, the
        // allocation failure is reported instead.
        if (cause.cause == null && allocationError != null && allocationError.cause != null) {
            cause = allocationError
        }
        // If TrackExceptionProvider is not set, IllegalStateException escapes from this catch; the
        // finally block still runs.
        val tracker = TrackExceptionProvider.trackException
            ?: throw IllegalStateException("TrackExceptionProvider wasn't initialized")
        tracker.invoke(Throwable("copy db from assets $id", cause))
        return DbStatus.ERROR
    } finally {
        closeQuietly(input, output)
        // Whatever the outcome, a remaining temp file is waited on with awaitUnlocked, and the
        // call is repeated if it returns false.
        if (tempFile.exists()) {
            if (!awaitUnlocked(tempFile)) awaitUnlocked(tempFile)
        }
    }
}

internal fun closeQuietly(vararg closeables: Closeable?) {
    // Null entries are skipped; a Socket is closed only while connected; runCatching swallows
    // close errors, so one failure doesn't stop the rest from closing.
    for (closeable in closeables) {
        if (closeable == null) continue
        if (closeable is Socket) {
            runCatching { if (closeable.isConnected) closeable.close() }
        } else {
            runCatching { closeable.close() }
        }
    }
}
