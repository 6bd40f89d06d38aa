package app.tasks

import kotlin.ranges.IntRange
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.util2.ErrorReporter

/**
 * Loads the bytes behind a URL and, when an expected digest is given,
 * checks the loaded bytes against it.
 */
abstract class CachedDigestLoader {

    /**
     * Results: Callbacks for an empty url (no request is made), BaseOrderActivity on a digest
     * mismatch, FallbackSession when the wrapper holds no bytes, otherwise the parsed response
     * unchanged.
     */
    suspend fun fetchVerified(url: String, expectedDigest: String?, algorithm: String?): Any? {
        if (url.isEmpty()) return Callbacks
        // Throws unless this instance is also a RequestSender.
        var resultBytes: Any = RequestSender.parseResponse(this as RequestSender, url)
        if (resultBytes is Wrapper) {
            val bytes = resultBytes.value as ByteArray?
            if (bytes != null) {
                if (expectedDigest != null) {
                    // A null expectedDigest skips verification entirely. A null algorithm falls
                    // back to MD5.
                    val algo = algorithm ?: "MD5"
                    // Checks the whole array. SwitchFunction(0) drops any Throwable it receives.
                    val matches = ErrorReporter.verifyDigest(bytes, expectedDigest, algo, bytes.size, SwitchFunction(0))
                    if (!matches) return BaseOrderActivity
                }
                return resultBytes
            }
            return FallbackSession()
        }
        return resultBytes
    }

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
