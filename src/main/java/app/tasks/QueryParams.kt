package app.tasks

import android.net.Uri

/**
 * Builds the query strings of the calls.
 */
object QueryParams {
    /** Appends key=value with the value URL-encoded, so & or = in it cannot split the query. */
    @JvmStatic
    fun appendEncodedParam(key: String, value: String?, builder: StringBuilder) {
        builder.append(key).append('=')
        if (value != null) {
            builder.append(Uri.encode(value))
        }
    }

    /** Appends what the server handed this install for its session: host key, session id and flag. */
    @JvmStatic
    fun appendSession(url: StringBuilder, hostKey: String?, session: String?, sessionFlag: Boolean) {
        if (!hostKey.isNullOrEmpty()) {
            url.append("&hk=").append(Uri.encode(hostKey))
        }
        if (!session.isNullOrEmpty()) {
            url.append("&s=").append(Uri.encode(session))
        }
        if (sessionFlag) {
            url.append("&sf=1")
        }
    }
}
