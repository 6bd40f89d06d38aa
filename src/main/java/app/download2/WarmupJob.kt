/*
 * Warms the case list cache for one query and then saves the list. It does nothing if the
 * coroutine is inactive or the query's case is not enabled. Any failure other than cancellation is
 * reported together with the cache revision, and is followed by updateCaseList(true) instead of a
 * save.
 */
package app.download2

import addressmatch.CaseListCache
import app.search.IStoryGeocoderFailed
import app.search.PlaceSource
import app.search.ResultCacheKey
import app.util2.Parrot
import app.text2.CaseRegistry
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

suspend fun DispatchJob.warmupJob(
    cityId: Int, searchQueryId: Int, cachedResultKey: ResultCacheKey?, placeSource: PlaceSource,
    inStoryGeocoderFailed: IStoryGeocoderFailed
) {
    if (!currentCoroutineContext().isActive) {
        return
    }

    val caseKey = CaseRegistry.findOrCreateCase(searchQueryId).takeIf { it.enabled } ?: return
    val favoritePlace = favoriteList.get(searchQueryId)

    try {
        CaseListCache.warmUp(
            cachedCaseList, cityId, caseKey, 1, placeSource, null, inStoryGeocoderFailed, favoritePlace != null
        )
        // Reached only if warmUp did not throw, so a failed warm-up never saves the list.
        updateCaseList(false)
        saveCaseList()
    } catch (cancel: CancellationException) {
        throw cancel
    } catch (e: Throwable) {
        logStringBuilder.clear()
        logStringBuilder.append("warmup ").append(searchQueryId)
            .append(", rev ").append(
                runCatching {
                    cachedCaseList.readRevision(
                        cityId, caseKey, placeSource, null, inStoryGeocoderFailed, false, favoritePlace != null
                    )
                }.getOrNull()
            )
        Parrot.report(Throwable(logStringBuilder.toString(), e))
        updateCaseList(true)
    }
}
