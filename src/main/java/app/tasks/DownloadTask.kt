/*
 * Runs one HTTP exchange and records its outcome in session.meta, and on success in session.body.
 * It derives a per-call OkHttp client only when timeout, bytes or proxy need it, then builds the
 * request with the cookie, a body and a method, and executes it. The status code sorts the result
 * into success, 403, codes in rejectedStatusCodes, 423 or other failure, and each sets its own
 * flags and timing. Exceptions map to status -2 for memory exhaustion and -3 for SSL or network
 * failures. A response that arrived is closed on every path.
 */
package app.tasks

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.FileInputStream
import java.net.Proxy
import java.security.cert.CertificateException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException

/**
 * The task is itself a suspend function of a CoroutineScope, so it runs by being invoked with the
 * scope whose activity it checks.
 */
class DownloadTask(
    private val client: ApiClient,
    private val session: Payload,
    private val callback: ApiClient?,
    private val url: String,
    private val stream: FileInputStream?,
    private val clientMode: Boolean,
    private val strictMode: Boolean,
    private val bytes: ByteArray?,
    private val timeout: Long,
    private val proxy: Proxy?,
    private val cookie: String?,
    private val length: Int,
    private val json: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = session.meta
        // Strict handling is requested only for https URLs, so for plain http the second argument
        // is false whatever strictMode is.
        var httpClient = client.buildClient(clientMode, url.startsWith("https://") && strictMode)
        var responseHolder: Response? = null
        // Stays set while the body is streamed from the file; a failure then counts as a network error
        var uploadStream: FileInputStream? = stream
        try {
            // Returning here leaves state untouched, since nothing has been written yet.
            if (client.cancelled || !scope.isActive) {
                return
            }

            // The builder stays null unless a per-call setting is needed, so in the common case
            // the shared client is reused unchanged. Each block below creates it only if it does
            // not exist yet.
            var httpRequest: OkHttpClient.Builder? = null
            // Example: a client call timeout of 10000 ms with timeout 15000 yields a derived
            // builder with 15000 ms.
            if (httpClient.callTimeoutMillis.toLong() != timeout) {
                httpRequest = httpClient.newBuilder()
                httpRequest.callTimeout(timeout, TimeUnit.MILLISECONDS)
            }

            if (bytes != null) {
                if (httpRequest == null) {
                    httpRequest = httpClient.newBuilder()
                }
                // Any non-null bytes get this read timeout, even an empty array, which is then
                // sent without a body.
                httpRequest.readTimeout(30000L, TimeUnit.MILLISECONDS)
            }

            if (proxy != null) {
                if (httpRequest == null) {
                    httpRequest = httpClient.newBuilder()
                }
                httpRequest.proxy(proxy)
            }

            val httpRequest2 = Request.Builder()
            httpRequest2.url(url)
            httpRequest2.get()
            client.applyUserAgent(httpRequest2)
            // Timing starts before execute, so on success the measured time covers the call and
            // the full body read.
            val snapshot = SystemClock.elapsedRealtime()

            if (cookie != null) {
                httpRequest2.addHeader("Cookie", cookie)
            }

            val mediaType = if (json) "application/json" else "application/octet-stream"
            // A file body is used only when length is positive. Otherwise uploadStream is cleared,
            // so a later failure is judged by the response instead.
            if (stream != null && length > 0) {
                // The callback's method replaces the default only when it is non-empty. A null
                // callback or an empty string keeps POST.
                val method = callback?.requestMethod()?.takeIf { it.isNotEmpty() } ?: "POST"
                httpRequest2.method(method, FileRequestBody(mediaType, stream, length))
                httpRequest2.header("Content-Length", length.toString())
            } else {
                uploadStream = null
                if (bytes != null && bytes.isNotEmpty()) {
                    val method = callback?.requestMethod()?.takeIf { it.isNotEmpty() } ?: "POST"
                    httpRequest2.method(method, bytes.toRequestBody(mediaType.toMediaType(), 0, bytes.size))
                    httpRequest2.header("Content-Length", bytes.size.toString())
                } else {
                    val method = callback?.requestMethod()?.takeIf { it.isNotEmpty() } ?: "GET"
                    httpRequest2.method(method, null)
                }
            }

            // beforeRequest sees the builder after the method, body and headers are set, and can
            // still change any of them.
            callback?.beforeRequest(httpRequest2)

            if (httpRequest != null) {
                httpClient = httpRequest.build()
            }

            // execute blocks until the response headers arrive, so cancellation is only noticed by
            // the checks before and after it.
            val result = httpClient.newCall(httpRequest2.build()).execute()
            responseHolder = result
            state.connected = true
            if (client.cancelled || !scope.isActive) {
                return
            }

            val code = result.code
            state.statusCode = code
            if (code == 200 || code == 206) {
                // The whole body is read into memory. An OutOfMemoryError here is caught below as
                // status -2.
                session.body = result.body.bytes()
                state.timing = SystemClock.elapsedRealtime() - snapshot
                if (callback != null) {
                    state.responseHeaders = result.headers.toMultimap()
                }
                state.notifyOnChange = true
                return
            }
            if (code == 403) {
                state.timing = -403L
                state.isTracking = true
                return
            }
            if (code in rejectedStatusCodes) {
                state.timing = -code.toLong()
                state.vibrate = true
                return
            }
            if (code == 423) {
                state.timing = -423L
                if (strictMode) {
                    onResourceLocked(false)
                }
                return
            }
            // Failed requests store the negated status code instead of the elapsed time
            state.timing = if (code > 0) -code.toLong() else -1L
            // The Location header is kept only for codes 1 to 399, such as a 302 that was not
            // followed.
            if (code in 1 until 400) {
                runCatching {
                    val location = result.headers["Location"]
                    if (!location.isNullOrEmpty()) {
                        state.location = location
                    }
                }
            }
        } catch (e: OutOfMemoryError) {
            state.statusCode = -2
            state.outOfMemory = true
        } catch (e: SSLException) {
            state.statusCode = -3
            // 2 when the handshake failed on a certificate, 1 otherwise
            var cause: Throwable? = e
            var kind: Int
            // The loop walks the cause chain but not the exception itself. Example: an
            // SSLException caused by a CertificateException gives 2.
            while (true) {
                cause = cause?.cause
                if (cause == null) {
                    kind = 1
                    break
                }
                if (cause is CertificateException) {
                    kind = 2
                    break
                }
            }
            state.errorKind = kind
        } catch (e: Throwable) {
            if (client.cancelled || !scope.isActive) {
                return
            }
            // With a file upload in use, any failure becomes -3, even if a response had already
            // arrived.
            if (uploadStream != null) {
                state.statusCode = -3
                return
            }
            // responseHolder is set only after execute returns, so null means the call itself
            // failed.
            val failed = responseHolder
            if (failed == null) {
                state.statusCode = -3
                return
            }
            // A response exists, so the failure came later, for example while reading the body.
            // The code is classified with the same rules as above, with header copies guarded.
            val code = failed.code
            state.statusCode = code
            if (code == 403) {
                state.timing = -403L
                state.isTracking = true
                if (callback != null) {
                    runCatching { state.responseHeaders = failed.headers.toMultimap() }
                }
                return
            }
            if (code in rejectedStatusCodes) {
                state.timing = -code.toLong()
                state.vibrate = true
                if (callback != null) {
                    runCatching { state.responseHeaders = failed.headers.toMultimap() }
                }
                return
            }
            if (code == 423) {
                state.timing = -423L
                if (strictMode) {
                    onResourceLocked(false)
                }
                return
            }
            state.timing = if (code > 0) -code.toLong() else -1L
            if (code in 1 until 400) {
                runCatching {
                    val location = failed.headers["Location"]
                    if (!location.isNullOrEmpty()) {
                        state.location = location
                    }
                }
            }
        } finally {
            // Closing here covers the early returns too. Errors from close are discarded.
            runCatching { responseHolder?.close() }
        }
    }
}
