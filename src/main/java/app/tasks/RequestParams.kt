package app.tasks

import api.ApiRequest

/**
 * A call with its own body: an object sent as JSON, a byte array, or a file stream of the given
 * length.
 */
class RequestParams @JvmOverloads constructor(
    @JvmField val path: String,
    @JvmField val query: String,
    @JvmField val maxAttempts: Int,
    @JvmField val body: Any? = null,
    @JvmField val length: Int = 0,
) : ApiRequest {
    override fun path() = path
    override fun query() = query
    override fun maxAttempts() = maxAttempts
    override fun body() = body
    override fun streamLength() = length
}
