/*
 * Fetches favorites for one id through the repository and wraps them in an AddressResult of kind
 * FAVORITE. It returns null when the Dispatcher is disabled for the current coroutine context. A
 * null fetch result still returns SUCCESS, with no items, but schedules reloadFavorites on the
 * host scope. A non-null result resets favoritesFailureCount. Failures other than cancellation are
 * reported, may first wait on the favorites retry, schedule the same reload and return
 * FAVORITES_ERROR.
 */
package app.download2

import app.bridge.scheduleRefresh
import app.config2.Dispatcher
import app.search.FullLocalizedName
import app.search.SimpleLocalizedName
import app.text2.CaseRegistry
import app.text2.CityQueryKind
import app.text2.isDatabaseClosedError
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import app.util2.ErrorReporter

/**
 * Loads favorite addresses without combining them with city suggestions.
 */
private class FavoritesLoader(
    private val cacheHost: DispatchJob,
    private val favoriteId: Int,
    private val attempt: Int,
    private val stage: SimpleLocalizedName,
    private val policy: FullLocalizedName,
) {

    suspend fun run(): AddressResult? {
        if (!Dispatcher.isEnabled(coroutineContext)) {
            return null
        }
        val localResultHolder = cacheHost.repository
        var localHttpClient: Throwable? = null
        try {
            val requestCache = CaseRegistry.findOrCreateCase(favoriteId)
            // Only whether an update is pending for this id is passed to the fetch, not the
            // pending entry itself.
            val pendingUpdates = cacheHost.pending.get(favoriteId) != null
            val resolvedResult = localResultHolder.fetchFavorites(attempt, requestCache, stage, null, policy, pendingUpdates, CityQueryKind.NONE)
            if (resolvedResult != null) {
                favoritesFailureCount = 0
            } else {
                scheduleRefresh(cacheHost.scope) { cacheHost.reloadFavorites() }
            }
            return AddressResult("", "", resolvedResult, null, false, false, favoriteId, AddressKind.FAVORITE, ResultCode.SUCCESS)
        } catch (thr: Throwable) {
            localHttpClient = thr
        }
        val t = localHttpClient ?: return null
        // Cancellation propagates instead of producing an error result.
        if (t is CancellationException) throw t
        if (t.isDatabaseClosedError()) localResultHolder.awaitFavoritesRetry()
        val stringBuilder = cacheHost.builder
        stringBuilder.setLength(0)
        // The shared builder was cleared just above, so the message holds only the prefix and the
        // id.
        ErrorReporter.reportError(Throwable(stringBuilder.append("favorites ").append(favoriteId).toString(), t))
        scheduleRefresh(cacheHost.scope) { cacheHost.reloadFavorites() }
        return AddressResult("", "", null, null, false, false, favoriteId, AddressKind.FAVORITE, ResultCode.FAVORITES_ERROR)
    }
}
