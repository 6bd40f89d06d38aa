/*
 * Runs an autocomplete fetch through the host and turns the outcome into an AddressResult of kind
 * ADDRESSES. A completed fetch gives SUCCESS, and any failure other than cancellation gives ERROR.
 * The ValueHolder is passed into the fetch so that error messages can include whatever revision it
 * recorded. A timeout is reported and marks the host failed, but it is still rethrown. The finally
 * block runs on every exit, including rethrows, and may release the request.
 */
package app.download2

import app.search.CacheEntryKey
import app.search.SimpleLocalizedName
import app.search.FullLocalizedName
import app.text2.ValueHolder
import app.text2.isDatabaseClosedError
import app.text2.normalizeText
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import app.util2.ErrorReporter

/**
 * Searches cached address suggestions for the current query.
 */
private class AutocompleteLoader(
    private val cacheHost: DispatchJob,
    private val requestId: Int,
    private val requestSpec: CacheEntryKey,
    private val listener: SimpleLocalizedName,
    private val retryPolicy: FullLocalizedName,
    private val hint: Any?,
    private val locale: String,
    private val query: String,
    private val source: AddressKind,
) {

    suspend fun run(): AddressResult {
        val localRetryCounter = requestSpec.key
        val localCache = cacheHost.builder
        val value = ValueHolder<Long>(null)

        try {
            try {
                val cacheResult = cacheHost.fetchAutocomplete(requestId, requestSpec, listener, retryPolicy, null, locale, query, value, source)
                val result = cacheResult.items
                val responseValue = cacheResult.status
                // A response that has a status but no items gets that status marked invalid.
                if (result == null && responseValue != null) {
                    responseValue.valid = false
                }
                // A completed fetch clears the host's failure flag; both error paths set it to
                // true.
                cacheHost.markFailed(false)
                return AddressResult(
                    cacheResult.title,
                    cacheResult.subtitle,
                    result,
                    cacheResult.sourceId,
                    cacheResult.isFavorite,
                    cacheResult.visible,
                    cacheResult.rank,
                    AddressKind.ADDRESSES,
                    ResultCode.SUCCESS
                )
            } catch (requestStarted: Throwable) {
                if (requestStarted is CancellationException) {
                    // TimeoutCancellationException is a CancellationException subtype, so it has
                    // to be checked inside this branch to get reported before the rethrow.
                    if (requestStarted is TimeoutCancellationException) {
                        localCache.setLength(0)
                        ErrorReporter.reportError(Throwable(localCache.append("autocomplete timeout ").append(localRetryCounter).append(", query \"").append(query).append("\", rev ").append(value.value).toString(), requestStarted))
                        cacheHost.markFailed(true)
                    }
                    throw requestStarted
                }
                // After a closed-database error, the repository retry is awaited before the
                // failure is reported.
                if (requestStarted.isDatabaseClosedError()) cacheHost.repository.awaitRetry()
                cacheHost.builder.apply {
                    setLength(0)
                    append("autocomplete ")
                    append(localRetryCounter)
                    append(", query \"")
                    append(query)
                    append("\", rev ")
                    append(value.value)
                    ErrorReporter.reportError(Throwable(this.toString(), requestStarted))
                }
                cacheHost.markFailed(true)
                query.normalizeText(listener.name)
                // The error result puts locale and query in the title and subtitle slots and the
                // request key in the rank slot, with no items.
                return AddressResult(locale, query, null, null, true, false, localRetryCounter, AddressKind.ADDRESSES, ResultCode.ERROR)
            }
        } finally {
            // Release the request when it was never accessed or is no longer valid
            if (localRetryCounter != 0 && (requestSpec.lastAccessed == 0L || !requestSpec.valid)) {
                // A key of 0 never triggers release. For example, key 5 with lastAccessed 0 is
                // released, but key 5 that was accessed and is still valid is kept.
                cacheHost.releaseRequest(requestId, requestSpec, listener, null, retryPolicy, false)
            }
        }
    }
}
