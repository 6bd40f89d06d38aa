/*
 * Downloads an update package in resumable chunks, then checks its size and checksum before
 * reporting completion. When no target package is set, it also checks the signatures' checksums.
 * The run first claims the shared UpdateStateHolder under its lock, so no other run proceeds while
 * updateInfo is set, and the outer finally releases that claim. In between, it checks the pause
 * preference, the installed version, free space and any partial file. It then appends bytes from
 * UpdateService.fetchFromUrl and reports each outcome through UpdateService notifications,
 * checking scope.isActive before most steps so that cancellation ends the run without a report.
 */
package app.download

import android.net.Uri
import android.os.SystemClock
import app.UpdateService
import app.sound.FeatureFlags
import app.util2.ErrorReporter
import kotlin.jvm.internal.Ref.BooleanRef as FlagHolder
import kotlin.jvm.internal.Ref.ObjectRef as ResponseHolder
import updates.UpdateInfoStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.io.FileOutputStream

/**
 * Downloads update package
 */
class UpdateDownloadJob(

        private val updateService: UpdateService,
        private val infoHolder: UpdateStateHolder

) {

    /**
     * Returns early at many points, and only a run that passes every check reaches
     * notifyDownloadComplete. The two holder refs carry the self-update flag and the loaded info
     * out of the synchronized block.
     */
    suspend fun run(scope: CoroutineScope) {
        val sharedPreferences = updateService.getPrefs()
        val flag = FlagHolder()
        val buffer = ResponseHolder<Any?>()

        synchronized(infoHolder) {
            // A non-null updateInfo means another run holds the job, so this one returns before
            // the try and leaves that claim in place.
            if (infoHolder.updateInfo != null) {
                return
            }

            val signaturesChecksums = updateService.getSignaturesChecksum()

            // True when no target package is set, and the version and signature checks below apply
            // only then.
            flag.element = updateService.targetPackage == null

            val updateInfo = UpdateInfoStore.load(sharedPreferences)

            buffer.element = updateInfo

            if (flag.element) {
                // In that case the stored info must be valid and must carry the same signatures'
                // checksums as the current package. Otherwise the info is reported invalid and the
                // claim at updateInfo is never taken.
                if (!updateInfo.isValid() || signaturesChecksums.isNullOrEmpty()
                        || signaturesChecksums != (buffer.element as UpdatePackageInfo).signaturesChecksums) {
                    updateService.onInvalidUpdateInfo()
                    return
                }
            }

            infoHolder.updateInfo = buffer.element as UpdatePackageInfo
            updateService.cancelNotification(-1)
        }

        val info = buffer.element as UpdatePackageInfo
        val sb = StringBuilder()

        try {
            synchronized(updateService.getPauseLock()) {
                // Read while holding the pause lock, so this check does not interleave with other
                // code synchronized on that lock.
                val isPaused = sharedPreferences.getBoolean("pause", false)

                if (isPaused) {
                    updateService.notifyPaused(info)
                    return
                }
            }

            if (!scope.isActive) return

            val currentVersion = updateService.currentVersionCode

            // A value of -1 means the current version is unknown, so a self-update cannot be
            // compared and stops here.
            if (flag.element && currentVersion == -1L) {
                updateService.clearDownloadFailed()
                ErrorReporter.log(scope, "can not get application's current version")
                return
            }

            if (!scope.isActive) return

            // The offered version is already installed, so stored state is cleared instead of
            // downloading.
            if (flag.element && info.versionCode == currentVersion) {
                updateService.clearPreferences(sharedPreferences)
                updateService.clearDownloadFailed()
                return
            }

            val updatePackage = updateService.getUpdateDir()
            val fileName = updateService.getDownloadFileName(info)
            val file = updateService.findOrCreateUpdateFile(updatePackage, fileName)

            if (!scope.isActive) return

            var remaining = info.fileSize

            // A partial file is counted toward the bytes already present only when the directory
            // exists.
            if (updatePackage.exists()) {
                remaining -= file.length()
            } else if (!updatePackage.mkdirs() && !updatePackage.mkdirs()) {
                updateService.clearDownloadFailed()
                updateService.notifyDownloadFailed(info, 0L)
                return
            }

            val availableSpace = updatePackage.getUsableSpace()

            // Demands 20% headroom: with 10,000,000 bytes remaining, at least 12,000,000 must be
            // usable.
            if (6 * remaining / 5 > availableSpace) {
                updateService.clearDownloadFailed()
                updateService.notifyInsufficientSpace(info, availableSpace, remaining)
                return
            }

            if (!scope.isActive) return

            // A partial file that fails validation ends the run. isDowngradeAllowed decides
            // whether it is reported as a failed resume or whether the notification and
            // preferences are cleared.
            if (!updateService.validatePartialFile(file, info.fileSize, info.checksum, scope.coroutineContext)) {
                updateService.clearDownloadFailed()

                if (updateService.isDowngradeAllowed) {
                    updateService.notifyResumeFailed(info, file.length())
                } else {
                    updateService.cancelNotification(-1)
                    updateService.clearPreferences(sharedPreferences)
                }

                return
            }

            val totalSize = info.fileSize

            val stream: FileOutputStream
            var allocationError: Throwable? = null

            try {
                if (!scope.isActive) return

                if (FeatureFlags.flagValue) {
                    // Requests twice the package size plus 9216, so a 1,000 byte package gives
                    // (1000 + 9216) shl 1 = 20432. The returned error is kept only to explain a
                    // later failure in the catch below.
                    allocationError = ErrorReporter.reserveSpace(updateService, file, (totalSize + 9216) shl 1)
                    if (!updatePackage.exists() && !updatePackage.mkdirs()) {
                        updatePackage.mkdirs()
                    }
                }

                if (!scope.isActive) return

                // Opens in append mode, so bytes already on disk are kept and writing continues at
                // file.length().
                stream = FileOutputStream(file, true)
                updateService.notifyDownloading(info)
            } catch (throwable: Throwable) {
                if (!scope.isActive) return

                var th = throwable
                val error = allocationError

                // prefer the allocation failure when it explains the problem better
                if (throwable.cause == null && error?.cause != null) {
                    th = error
                }

                updateService.logError(th)
                updateService.notifyDownloadFailed(info, file.length())

                return
            }

            try {
                sb.setLength(0)

                sb.append(updateService.mUpdateSource)
                sb.append(info.packageName)

                val packageInfoQuery = updateService.mFileDownloadSuffix

                // The suffix is joined with '&' if the URL already has a '?' past its first
                // character, and with '?' otherwise, followed by the URI-encoded locale.
                if (packageInfoQuery.length > 0) {
                    val indexOf = sb.indexOf("?")

                    sb.append(if (indexOf > 0) '&' else '?')

                    sb.append(packageInfoQuery)
                    sb.append("&locale=")

                    sb.append(Uri.encode(updateService.getLocale()))
                }

                val url = sb.toString()
                val extraParam = info.lastModified
                // Resumes from the current file length, and lastModified is sent with every
                // request.
                var seek = file.length()
                var retried = false
                var nextProgressTime = 0L
                // Each request asks for 512000 bytes until a failure shrinks the size.
                var chunkSize = 512000L

                while (seek < totalSize) {
                    if (!scope.isActive) return

                    // Never asks past the end: with totalSize 1,200,000 and seek 1,000,000, the
                    // request is 200,000 bytes.
                    val length = Math.min((totalSize - seek).toDouble(), chunkSize.toDouble()).toLong()

                    val chunk = updateService.fetchFromUrl(url, seek, length, extraParam)

                    if (!scope.isActive) return

                    // A null chunk is a failed fetch. Because retried is never reset, a second
                    // null at any later point ends the run.
                    if (chunk == null) {
                        if (retried) {
                            if (updateService.isDowngradeAllowed) {
                                updateService.notifyDownloadFailed(info, file.length())
                            } else {
                                updateService.cancelNotification(-1)
                                updateService.clearPreferences(sharedPreferences)
                            }

                            return
                        }

                        // a failed chunk is retried once with a smaller chunk size
                        chunkSize /= 10
                        // After the first failure, chunkSize drops from 512000 to 51200 and stays
                        // there for the rest of the loop.
                        retried = true

                        continue
                    }

                    // An empty chunk ends the loop early, and the size check after the loop then
                    // reports the shortfall.
                    if (chunk.isEmpty()) {
                        break
                    }

                    stream.write(chunk, 0, chunk.size)
                    // Flushing each chunk keeps file.length() in step with the bytes written,
                    // which failure reports and later resumes read.
                    stream.flush()

                    seek += chunk.size
                    val currentTime = SystemClock.elapsedRealtime()

                    // Progress is sent at most once per 900 ms, and the first chunk always
                    // notifies because nextProgressTime starts at 0.
                    if (currentTime >= nextProgressTime) {
                        nextProgressTime = currentTime + 900
                        updateService.notifyDownloadProgress(info, seek, totalSize)
                    }
                }
            } catch (throwable2: Throwable) {
                // Errors raised after cancellation are neither logged nor reported.
                if (scope.isActive) {
                    updateService.logError(throwable2)

                    if (updateService.isDowngradeAllowed) {
                        updateService.notifyDownloadFailed(info, file.length())
                    } else {
                        updateService.cancelNotification(-1)
                        updateService.clearPreferences(sharedPreferences)
                    }
                }

                return
            } finally {
                // Runs on every exit from the loop, including the cancellation returns.
                ErrorReporter.closeQuietly(stream)
            }

            if (!scope.isActive) return

            // Looked up again so that the length reflects what is now on disk.
            val downloadedFile = updateService.findOrCreateUpdateFile(updatePackage, fileName)
            val downloadedLength = downloadedFile.length()

            if (downloadedLength != info.fileSize) {
                ErrorReporter.log(scope, "downloaded file size (" + downloadedLength
                        + ") is different from package info (" + info.fileSize + ")")

                if (updateService.isDowngradeAllowed) {
                    updateService.notifyDownloadFailed(info, downloadedLength)
                } else {
                    updateService.cancelNotification(-1)
                    updateService.clearPreferences(sharedPreferences)
                }

                return
            }

            updateService.clearDownloadFailed()

            val result = VerificationResult()
            // A null checksum is passed to verifyFile as null bytes.
            val checksumBytes = info.checksum?.toByteArray(Charsets.UTF_8)

            if (!updateService.verifyFile(downloadedFile, checksumBytes, result)) {
                updateService.notifyVerificationFailed(info, result.message)
                return
            }

            val signaturesChecksums = updateService.getSignaturesChecksum()

            if (flag.element) {
                // In a self-update, failing to read the current package's checksums stops the run
                // without a completion notification.
                if (signaturesChecksums == null || signaturesChecksums.length == 0) {
                    ErrorReporter.log(scope, "can not retrieve signatures' checksums from current package")
                    return
                }

                // Signatures are compared only when requiresSignatureCheck returns true for this
                // package.
                if (updateService.requiresSignatureCheck(info) && signaturesChecksums != info.signaturesChecksums) {
                    ErrorReporter.log(scope, "signatures' checksums of downloaded file do not match current package: \""
                            + info.signaturesChecksums + "\" and \"" + signaturesChecksums + "\" respectively")
                    return
                }
            }

            updateService.notifyDownloadComplete(info)
        } finally {
            // Releases the claim taken at the start so a later run can proceed. A cancelled run
            // also clears the failed-download state.
            synchronized(infoHolder) {
                infoHolder.updateInfo = null

                if (!scope.isActive) {
                    updateService.clearDownloadFailed()
                }
            }
        }
    }


}
