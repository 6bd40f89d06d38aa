package addressmatch

import app.search.CacheEntryKey
import app.search.FullLocalizedName
import app.search.LocationLayerPresenter
import app.search.SimpleLocalizedName

/**
 * Suspending wrapper around [loadFinal].
 */
public suspend fun CacheWriter.FinalizeLoadContinuation(
    limit: Int, key: CacheEntryKey, time: Long, presenter: LocationLayerPresenter,
    simpleName: SimpleLocalizedName?, fullName: FullLocalizedName?, refresh: Boolean
) = loadFinal(limit, key, time, presenter, simpleName, null, fullName, refresh)
