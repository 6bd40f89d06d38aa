/*
 * Gets favorites and history for one query through dispatcher.runOn and merges them into one
 * HISTORY_AND_FAVORITE Response. The place list and the result code are derived independently from
 * the two sub-responses, and either sub-response may be null.
 */
package app.download2

import app.search.IStoryGeocoderFailed
import app.search.PlaceSource
import app.search.ResultCacheKey
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import app.config2.runOn

suspend fun DispatchJob.syncCombiner(
    cityId: Int, searchQueryId: Int, cachedResultKey: ResultCacheKey?, placeSource: PlaceSource,
    inStoryGeocoderFailed: IStoryGeocoderFailed
): Response? {
    if (!currentCoroutineContext().isActive) {
        return null
    }

    val favoriteDeferred = dispatcher.runOn {
        favoritesLoader(
            searchQueryId = searchQueryId, cityId = cityId, searchQuery = null,
            placeSource = placeSource, inStoryGeocoderFailed = inStoryGeocoderFailed
        )
    }

    val historyDeferred = dispatcher.runOn {
        // cachedResultKey is passed as null here, whatever value this function received.
        historySyncJob(
            cityId = cityId, searchQueryId = searchQueryId, cachedResultKey = null,
            placeSource = placeSource, inStoryGeocoderFailed = inStoryGeocoderFailed
        )
    }

    val favoriteList = favoriteDeferred?.place
    val historyList = historyDeferred?.place

    val place = when {
        favoriteList != null && historyList != null -> {
            // Favorites come first: favorites [A] and history [B, C] give [A, B, C]. If both lists
            // are null, place is null.
            favoriteList + historyList
        }

        favoriteList != null -> {
            favoriteList
        }

        else -> {
            historyList
        }
    }

    val code = when {
        // A null sub-response has a null code, so it counts as no error; when both are null the
        // code is SUCCESS.
        favoriteDeferred?.code == RequestCode.FAVORITES_ERROR && historyDeferred?.code == RequestCode.HISTORY_ERROR -> {
            RequestCode.HISTORY_AND_FAVORITE_ERROR
        }

        favoriteDeferred?.code == RequestCode.FAVORITES_ERROR -> {
            RequestCode.FAVORITES_ERROR
        }

        historyDeferred?.code == RequestCode.HISTORY_ERROR -> {
            RequestCode.HISTORY_ERROR
        }

        else -> {
            RequestCode.SUCCESS
        }
    }

    // The fifth argument is true only when the combined code is SUCCESS.
    return Response(
        "", "", place, null, code == RequestCode.SUCCESS, false, searchQueryId,
        SearchType.HISTORY_AND_FAVORITE, code
    )
}
