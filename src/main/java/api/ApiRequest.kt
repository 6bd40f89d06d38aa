package api

/**
 * One call as RequestExecutor sends it: the path under the server's base URL, the query that
 * follows the common parameters, how many extra attempts it may take, and its body (none, a
 * byte array, a file stream of streamLength bytes, or an object sent as Gson JSON).
 */
interface ApiRequest {
    fun path(): String
    fun query(): String
    fun maxAttempts(): Int
    fun body(): Any?
    fun streamLength(): Int
}
