package addressmatch

import app.config2.Dispatcher
import app.download2.AddressApi
import app.download2.AddressSettings
import app.search.AddressRepository
import app.search.DefaultEmptyState
import app.text2.StorageUtils
import text.isAcceptedRecursively

/**
 * On every fourth call the counter is reset and the writer is closed through [Dispatcher.runTask].
 */
public suspend fun AddressApi.RetryLoadContinuation()
{
    // Pre-increment makes the fourth call the first to exceed 3: counts 1 to 3 pass, and 4
    // triggers.
    if (++AddressSettings.retryCount > 3)
    {
        AddressSettings.retryCount = 0

        // Captured once, so the task closes the writer whose scope runs it.
        val writer = cacheWriter
        Dispatcher.runTask(writer.scope, 0L, 0L) {
            writer.CloseContinuation()
        }
    }
}

public suspend fun CacheWriter.RebuildContinuation()
{
    prepare()
    flush()
    close()
}

public suspend fun CacheWriter.CloseContinuation(): Any?
{
    close()
    return StorageUtils.getFavoritesDb().isAcceptedRecursively()
}

/**
 * Drops the current search state when it belongs to [limit].
 */
public suspend fun CacheWriter.ReleaseStateContinuation(limit: Int)
{
    when (val state = searchState)
    {
        is AddressRepository -> {
            // State owned by another limit stays open and kept.
            if (state.limit == limit)
            {
                state.database.finishTransactionSafely()
                searchState = null
            }
        }
        is DefaultEmptyState, null -> Unit
    }
}
