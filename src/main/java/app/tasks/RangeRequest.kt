package app.tasks

import android.content.Context
import okhttp3.Request

/**
 * A plain GET of one piece of a file (a sound, an asset) outside the session: the piece goes in the Range header
 * besides the URL's own _start and _length; the reply's bytes and state come back in a Payload.
 */
open class RangeRequest(context: Context, responseType: Class<*>) : ApiClient(context, responseType) {
    @JvmField var rangeStart = 0L
    @JvmField var rangeLength = 0L

    fun setRange(start: Long, length: Long) {
        rangeStart = start
        rangeLength = length
    }

    override fun requestMethod(): String? = "GET"

    override fun beforeRequest(builder: Request.Builder) {
        if (rangeLength > 0) builder.header("Range", "bytes=" + rangeStart + "-" + (rangeStart + rangeLength - 1))
    }

    /** One piece of url; log, when given, hears the URL asked. */
    suspend fun request(url: String, log: StringBuilder?): Payload {
        log?.append(url)?.append('\n')
        return request(false, url, null, false, null, 0, null, null, this, false)
    }
}
