package app.tasks

import app.util2.ErrorReporter

// CachedDigestLoader's fetch for the bundled HTTP client's cached downloads, which nothing in the app
// calls: kept beside it and left out of the build with the classes it needs (the client's request
// sender, its response wrapper and result markers).

/**
 * Results: Callbacks for an empty url (no request is made), BaseOrderActivity on a digest
 * mismatch, FallbackSession when the wrapper holds no bytes, otherwise the parsed response
 * unchanged.
 */
suspend fun CachedDigestLoader.fetchVerified(url: String, expectedDigest: String?, algorithm: String?): Any? {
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
