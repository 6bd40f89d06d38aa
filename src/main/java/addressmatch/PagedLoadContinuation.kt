package addressmatch

import app.search.CacheEntryKey
import app.search.FullLocalizedName
import app.search.SimpleLocalizedName
import app.text2.ValueHolder

/**
 * Suspending wrapper around [loadPaged].
 */
public suspend fun CacheWriter.PagedLoadContinuation(
    limit: Int, key: CacheEntryKey, city: String, name: String?, page: Int,
    simpleName: SimpleLocalizedName, fullName: FullLocalizedName?, refresh: Boolean, holder: ValueHolder?,
    onYield: suspend () -> Unit
) = loadPaged(limit, key, city, name, page, simpleName, null, fullName, refresh, holder, onYield)
