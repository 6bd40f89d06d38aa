/*
 * Fetches an authorization value for one request key and, when it is non-null, either starts a
 * tracked background RoutePoint or moves an existing pending one to foreground. The host's pending
 * map and shared StringBuilder are shared state, and the builder is cleared before each use.
 */
package app.download2

import android.os.SystemClock
import app.search.CacheEntryKey
import app.search.FullLocalizedName
import app.search.SimpleLocalizedName
import common.Clock
import app.text2.isDatabaseClosedError
import app.util2.ClockSync
import java.util.concurrent.CancellationException
import app.util2.ErrorReporter

/**
 * One-shot authorization fetch for a request.
 */
private class AuthCacheLoader(
    private val cacheHost: DispatchJob,
    private val requestSpec: CacheEntryKey,
    private val requestId: Int,
    private val listener: SimpleLocalizedName,
    private val retryPolicy: FullLocalizedName,
    private val cacheable: Boolean,
) {

    suspend fun run() {
        // Returns without fetching or reporting while Clock.lastUpdate is zero or negative.
        if (Clock.lastUpdate <= 0L) return
        val localCache = cacheHost.repository
        val cacheResult = ResponseHolder<Long>()
        val requestKey = requestSpec.key
        cacheResult.run {
            var requestStarted: Throwable? = null
            try {
                val localPendingUpdates = cacheHost.pending
                val pendingRequest = localPendingUpdates.get(requestKey)
                // The last argument tells fetchAuth whether an entry is already pending for this
                // key. The result is stored in cacheResult first, so a later failure report can
                // include it.
                val updatedServerTime = localCache.fetchAuth(requestId, requestSpec, listener, null, retryPolicy, cacheable, pendingRequest != null)
                value = updatedServerTime
                if (updatedServerTime != null) {
                    // A key gets a new RoutePoint only when nothing is pending for it; otherwise
                    // the existing entry is reused.
                    if (pendingRequest == null) {
                        val currentServerTime = ClockSync.getServerTime()
                        val entry = requestSpec
                        val myLastUpdated = entry.lastAccessed
                        // Not stale only while the server time lies within the timeout window after the last access
                        val cacheDuration = !(myLastUpdated != 0L && currentServerTime != 0L && currentServerTime - myLastUpdated >= 0 && currentServerTime - (myLastUpdated + longTimeoutMs) <= 0)
                        // The deadline is on the uptime clock, for example uptime 1000 plus
                        // defaultTimeoutMs 500 gives 1500.
                        val timeLimit = SystemClock.uptimeMillis() + defaultTimeoutMs
                        val backgroundTask = RoutePoint(cacheHost, (updatedServerTime as Number).toLong(), listener, null, retryPolicy, cacheable, requestKey, timeLimit, cacheDuration)
                        // The entry is put in the map before launch, so a later run for the same
                        // key finds it pending.
                        localPendingUpdates.put(requestKey, backgroundTask)
                        backgroundTask.launchBackgroundTask()
                    } else {
                        pendingRequest.markForeground()
                    }
                }
            } catch (thr: Throwable) {
                requestStarted = thr
            }
            val failure = requestStarted ?: return
            // Cancellation is rethrown instead of being reported.
            if (failure is CancellationException) throw failure
            if (failure.isDatabaseClosedError()) localCache.awaitRetry()
            val stringBuilder = cacheHost.builder
            stringBuilder.setLength(0)
            ErrorReporter.reportError(Throwable(stringBuilder.append("auth ").append(requestKey).append(", rev ").append(cacheResult.value).toString(), failure))
            DownloadProgress.setMessage(requestKey, requestId, "auth")
        }
    }
}
