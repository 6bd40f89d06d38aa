/*
 * Answers a yes/no question about one address source: it asks the repository for the state
 * matching this kind, cache key and names, and only when that state is an address record does it
 * hand the record and the start time to the repository's count check.
 */
package addressmatch

import app.search.AddressRecord
import app.search.CacheEntryKey
import app.search.DefaultEmptyState
import app.search.FullLocalizedName
import app.search.SimpleLocalizedName

class AddressCountChecker(
    private val repository: AddressRepository,
    private val kind: Int,
    private val cacheKey: CacheEntryKey,
    private val localizedName: SimpleLocalizedName,
    private val fullName: FullLocalizedName,
    private val useCache: Boolean,
    private val since: Long
) {
    suspend operator fun invoke(): Boolean {
        val state = repository.fetchState(
            kind = kind,
            key = cacheKey,
            localizedName = localizedName,
            language = null,
            fullName = fullName,
            flags = false,
            andUpdate = useCache
        )

        // An empty default state and a missing state both give false, so the count check never
        // runs without a real record.
        return when (state) {
            is AddressRecord -> repository.countFor(state, Long.MAX_VALUE, since)
            is DefaultEmptyState,
            null -> false
        }
    }
}
