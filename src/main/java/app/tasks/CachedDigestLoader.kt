package app.tasks

import kotlin.ranges.IntRange
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Loads the bytes behind a URL and, when an expected digest is given,
 * checks the loaded bytes against it (the bundled HTTP client's fetch is kept beside this file,
 * left out of the build); the companion holds the client's shared state.
 */
abstract class CachedDigestLoader {

    companion object {
        @Volatile
        @JvmField
        var sLastUpdate: Long = 0L

        @Volatile
        @JvmField
        var sRunning: Boolean = false

        @Volatile
        @JvmField
        var sPaused: Boolean = false

        val DEFAULT_TIMEOUT_MS: Duration = 10_000L.toDuration(
            DurationUnit.MILLISECONDS
        )

        val RETRY_INTERVAL_MS: Duration = 1.toDuration(
            DurationUnit.SECONDS
        )

        /** Status codes 500 to 599. */
        @JvmField
        val SERVER_ERROR_RANGE: IntRange = 500..599
    }
}
