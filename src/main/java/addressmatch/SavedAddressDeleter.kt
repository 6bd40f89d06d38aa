/*
 * Deletes one saved address from the favorites or the history database, chosen by the address
 * state. It stops early when no database is found or the draft has neither a name nor a key. The
 * deletion runs through the database's a call with a holder carrying the draft details, failures
 * other than cancellation go to the shared tracker, and the matching cache is refreshed
 * afterwards.
 */
package addressmatch

import androidx.room3.a
import com.ixnevel.data.db.SavedAddressesDatabase
import app.download2.CityNameReference
import app.text2.CityQueryKind
import common.FavoriteState
import app.text2.HistoryState
import java.util.concurrent.CancellationException
import app.search.Place
import tasks.runGuarded

class SavedAddressDeleter(
    private val address: CityQueryKind,
    private val repository: AddressRepository,
    private val draft: Place,
    private val maxResults: Int
) {
    suspend operator fun invoke() {
        val addressState = address
        // The elvis return covers both branches, so a missing favorites or history database ends
        // the call quietly.
        val source: SavedAddressesDatabase = when (addressState) {
            is FavoriteState -> {
                repository.findFavorite()
            }

            is HistoryState -> {
                repository.findHistory(addressState)
            }
        } ?: return

        val name = draft.name
        val key = draft.key
        val hasKey = !key.isNullOrEmpty()
        val hasName = !name.isNullOrEmpty()
        if (
            name.isNullOrEmpty() &&
            key.isNullOrEmpty()
        ) {
            return
        }

        runCatching {
            source.a(
                CoroutineContextHolder(
                    maxResults = maxResults,
                    repository = repository,
                    draft = draft,
                    address = addressState,
                    name = name,
                    sourceName = key,
                    key = null,
                    flags = hasName,
                    count = hasKey
                )
            )
        }.onFailure { error ->
            if (error is CancellationException) throw error

            // Cancellation is rethrown above so coroutine cancellation still propagates; any other
            // error is wrapped with a prefix naming the source, plus the name when present.
            val prefix = when (addressState) {
                is FavoriteState -> "Delete saved address \"f\" "
                is HistoryState -> "Delete saved address \"h\" "
            }

            val prepared = Throwable(
                if (hasName) {
                    prefix + name
                } else {
                    prefix
                },
                error
            )

            val tracker = CityNameReference.instance
                ?: throw IllegalStateException("TrackExceptionProvider wasn't initialized")
            tracker.invoke(prepared)
        }

        // This step runs even after a failed deletion, because the failure handler only reports
        // the error unless it is a cancellation or the tracker is uninitialized.
        when (addressState) {
            is FavoriteState -> {
                runGuarded(repository.guard, block = RepositoryTask(0, repository, null))
            }

            is HistoryState -> {
                repository.historyCache = null
            }
        }
    }
}
