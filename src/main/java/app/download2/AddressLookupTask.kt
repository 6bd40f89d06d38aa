/*
 * Runs one address lookup for a cache key on the writer's dispatcher and returns the found items.
 * It can tag every item with a category name and it records an outcome message in AddressStats. On
 * any failure other than cancellation it flushes the repository after a closed-database error,
 * tries a fallback lookup only to add its value to an error report, drains the scope with an error
 * flag and returns null. The finally block resolves the request through the scope whenever the key
 * is non-zero and the request has never been accessed.
 */
package app.download2

import addressmatch.AddressLoader
import app.connection.ResourceLookup
import search.AddressItem
import app.search.CacheEntryKey
import app.search.FullLocalizedName
import app.search.SimpleLocalizedName
import app.text2.SqliteUtils
import app.util2.ErrorReporter
import java.util.concurrent.CancellationException
import kotlin.time.Duration

class AddressLookupTask(
    private val scope: AddressApi,
    private val request: CacheEntryKey,
    private val maxResults: Int,
    private val latitude: Double,
    private val longitude: Double,
    private val localeInfo: SimpleLocalizedName,
    private val languageInfo: FullLocalizedName
) {
    /**
     * Returns null both when the loader finds nothing and when it fails, so callers cannot tell
     * these apart from the return value alone; the stats message is what separates them.
     */
    suspend fun run(): Array<AddressItem>? {
        val requestId = request.key
        val n = requestId
        val repository = scope.writer
        val pendingKeys = scope.pendingKeys
        // Computed once before loading and passed to both the loader and the fallback; it is true
        // when pendingKeys already holds an entry for this key.
        val isCancelled = pendingKeys[requestId] != null
        try {
            try {
                val dispatcher = repository.dispatcher
                val input = maxResults

                val loader = AddressLoader(
                    repository,
                    input,
                    request,
                    localeInfo,
                    null,
                    languageInfo,
                    isCancelled,
                    latitude,
                    longitude,
                )
                // Both timing arguments are zero; a result that is not an AddressItem array fails
                // this cast and is handled by the generic catch below.
                val places = dispatcher.execute(0L, 0L, loader) as Array<AddressItem>?
                if (places != null && maxResults != 0 && n != maxResults) {
                    // Tagging needs results, a non-zero maxResults and a key that differs from
                    // maxResults: key 7 with maxResults 20 looks up name id 7 and sets it on every
                    // place, while key 20 with maxResults 20 leaves categories as loaded.
                    val poiCategory = ResourceLookup.getNameById(n)
                    if (poiCategory != null) {
                        for (place in places) {
                            place.category = poiCategory
                        }
                    }
                }

                scope.drain(false)
                AddressStats.setMessage(n, maxResults, if (places == null) "addresses_null" else null)

                return places
            } catch (e: CancellationException) {
                throw e

            } catch (error: Throwable) {
                if (SqliteUtils.isDatabaseClosedError(error)) {
                    repository.flush()
                }

                // runCatching keeps a failing fallback from hiding the original error; its value
                // is used only when it is a Long, otherwise the report shows "rev null".
                val workerResult = runCatching {
                    repository.lookupFallback(
                        maxResults,
                        request,
                        localeInfo,
                        null,
                        languageInfo,
                        false,
                        isCancelled
                    )
                }

                val result = workerResult.getOrNull() as? Long
                val errorMessage = "addresses $n, lat $latitude, lon $longitude, rev $result"
                ErrorReporter.reportError(Throwable(errorMessage, error))

                scope.drain(true)
                AddressStats.setMessage(n, maxResults, "addresses_error")

                return null
            }
        } finally {
            // Runs after success, error and cancellation alike.
            if (n != 0 && request.lastAccessed == Duration.ZERO) {
                scope.resolve(maxResults, request, localeInfo, null, languageInfo, false)
            }
        }
    }

}
