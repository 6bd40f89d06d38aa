/*
 * Holds a response's integer code, request and response times, headers, an optional body and an
 * untyped delegate. The custom toString prints every field in declaration order, in the same form
 * as a data class.
 */
package app.network2

import app.network2.NetworkBody
import app.network2.DispatcherHolder

data class NetworkResponse(
    val code: Int,
    val requestMillis: Long,
    val responseMillis: Long,
    val headers: DispatcherHolder,
    val body: NetworkBody?,
    val delegate: Any?,
) {
    override fun toString(): String
        {
            return "NetworkResponse(code=" + code +
                   ", requestMillis=" + requestMillis + ", responseMillis=" + responseMillis + ", headers=" + headers + ", body=" + body +
                   ", delegate=" + delegate + ")";
        }
}
