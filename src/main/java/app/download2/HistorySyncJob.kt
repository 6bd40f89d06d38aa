/*
 * Loads search-history places for one query from cachedCaseList and wraps them in a HISTORY
 * Response. It returns null once the coroutine is no longer active. On any failure other than
 * cancellation it reports the error and returns a HISTORY_ERROR response with no places.
 */
package app.download2

import app.search.IStoryGeocoderFailed
import app.search.PlaceSource
import app.search.ResultCacheKey
import app.util2.Parrot
import app.text2.CaseRegistry
import app.text2.NoHistoryFilter
import app.text2.SqliteUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

suspend fun DispatchJob.historySyncJob(
    cityId: Int, searchQueryId: Int, cachedResultKey: ResultCacheKey?, placeSource: PlaceSource,
    inStoryGeocoderFailed: IStoryGeocoderFailed
): Response? {
    if (!currentCoroutineContext().isActive) {
        return null
    }

    return try {
        val caseKey = CaseRegistry.findOrCreateCase(searchQueryId)

        val favoritePlace = favoriteList.get(searchQueryId)

        // Whether a favorite exists for this query id is passed as the boolean argument.
        val place = cachedCaseList.queryPlaces(
            cityId, caseKey, placeSource, null, inStoryGeocoderFailed, favoritePlace != null, NoHistoryFilter(0)
        )

        Response("", "", place, null, false, false, searchQueryId, SearchType.HISTORY, RequestCode.SUCCESS)
    } catch (e: Throwable) {
        if (e is CancellationException) {
            // Rethrowing keeps cancellation propagating instead of turning it into an error
            // response.
            throw e
        }

        if (SqliteUtils.isDatabaseClosedError(e)) {
            // Only closed-database errors trigger recovery; the error is still reported and
            // answered with HISTORY_ERROR.
            cachedCaseList.recover()
        }

        // logStringBuilder is shared on DispatchJob, so it is cleared before building a message
        // such as "history 42".
        logStringBuilder.clear()

        logStringBuilder
            .append("history ")
            .append(searchQueryId)
        Parrot.report(Throwable(logStringBuilder.toString(), e))

        Response("", "", null, null, false, false, searchQueryId, SearchType.HISTORY, RequestCode.HISTORY_ERROR)
    }
}
