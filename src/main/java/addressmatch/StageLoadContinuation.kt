package addressmatch

import app.search.CacheEntryKey
import app.search.FullLocalizedName
import app.search.SimpleLocalizedName

/**
 * Suspending wrapper around [loadStage].
 */
public suspend fun CacheWriter.StageLoadContinuation(limit: Int, key: CacheEntryKey, simpleName: SimpleLocalizedName?, fullName: FullLocalizedName?, refresh: Boolean, silent: Boolean) = loadStage(limit, key, simpleName, null, fullName, refresh, silent)
