/*
 * Adapts the networkapi Call contract onto an HTTP client of type lpt1. execute converts the
 * Request, runs it synchronously, reads the body up to the configured size and wraps the status,
 * headers, URL and optional timing metrics into a Response. When metrics are enabled, a copy of
 * the client is built with an event listener, so timings are recorded without changing the shared
 * client. Any thrown error becomes an error Response instead of propagating.
 */
package io.appmetrica.analytics.networkokhttp.impl

import app.callback.nul
import app.compose.Do
import io.appmetrica.analytics.coreutils.internal.io.InputStreamUtils
import io.appmetrica.analytics.coreutils.internal.time.SystemTimeProvider
import io.appmetrica.analytics.networkapi.Call
import io.appmetrica.analytics.networkapi.NetworkCallMetrics
import io.appmetrica.analytics.networkapi.NetworkClientSettings
import io.appmetrica.analytics.networkapi.Request
import io.appmetrica.analytics.networkapi.Response
import ug.break_
import ug.com1
import ug.com4
import ug.lpt1
import ug.lpt3
import ug.lpt9
import yg.goto_

class OkHttpCall(
    private val okHttpClient: lpt1,
    private val request: Request,
    private val settings: NetworkClientSettings
) : Call() {

    override fun execute(): Response {
        // Comparing with true treats a null collectMetrics as disabled.
        val listener = if (settings.collectMetrics == true) {
            d_2(SystemTimeProvider())
        } else null

        // Metrics are collected through a client copy that reports every call to the listener
        val client = if (listener != null) {
            // The builder starts from the existing client, so the copy keeps its other settings
            // and only field e, the listener factory, is replaced.
            val builder = okHttpClient.b()
            builder.e = eventListenerFactory(listener)
            lpt1(builder)
        } else okHttpClient

        return try {
            val okResponse = goto_(client, buildOkRequest(request), false).h()
            // readSafelyApprox limits how much of the body is read to settings.maxResponseSize.
            val body = InputStreamUtils.readSafelyApprox(settings.maxResponseSize, b_2(okResponse))
            Response.Builder(true, okResponse.d, body)
                .withHeaders(okResponse.f.toMap())
                .withUrl(okResponse.a.a.h)
                .withMetrics(
                    if (listener != null) listener.toNetworkCallMetrics()
                    else null
                )
                .build()
        } catch (throwable: Throwable) {
            // Any Throwable, including one raised while reading the body, yields a failed Response
            // that still carries the metrics gathered so far.
            Response.Builder(throwable)
                .withMetrics(
                    if (listener != null) listener.toNetworkCallMetrics()
                    else null
                )
                .build()
        }
    }

    companion object {
        /**
         * Each phase is built by passing a pair of the listener's fields to d_2.a, and adjacent
         * pairs share an endpoint, such as i closing the time to first byte and opening the
         * response phase.
         */
        private fun d_2.toNetworkCallMetrics(): NetworkCallMetrics = NetworkCallMetrics.Builder()
            .withDnsLookup(d_2.a(b, c))
            .withTcpConnect(d_2.a(d, e))
            .withTlsHandshake(d_2.a(f, g))
            .withTimeToFirstByte(d_2.a(h, i))
            .withResponse(d_2.a(i, j))
            .withProtocol(k)
            .withConnectionReused(l)
            .build()

        private fun eventListenerFactory(listener: d_2) = nul(listener, 19)

        // Every call made by the metrics client gets the same listener
        @JvmStatic
        fun createEventListener(listener: d_2, call: ug.Int): com1 = listener

        /**
         * Values for a repeated header name are appended to one list in arrival order, so two
         * entries with the same name give a two-element list.
         */
        private fun com4.toMap(): Map<String, List<String>> =
            mutableMapOf<String, MutableList<String>>().also { map ->
                repeat(size) {
                    map.getOrPut(c(it)) { mutableListOf() }.add(k(it))
                }
            }

        private fun buildOkRequest(request: Request): lpt3 = lpt3(
            Do().also { okRequestBuilder ->
                okRequestBuilder.n(request.url)
                // GET and HEAD are sent without a body, while every other method passes
                // request.body through lpt9.c.
                when (request.method) {
                    Request.Method.GET -> okRequestBuilder.i("GET", null)
                    Request.Method.HEAD -> okRequestBuilder.i("HEAD", null)
                    Request.Method.POST,
                    Request.Method.PUT,
                    Request.Method.PATCH,
                    Request.Method.DELETE,
                    Request.Method.OPTIONS ->
                        okRequestBuilder.i(
                            request.method.methodName,
                            lpt9.c(break_.Companion, request.body, null, 0, 7)
                        )
                }
                // Headers are added one at a time through c in the request's iteration order.
                request.headers.forEach { (key, value) ->
                    okRequestBuilder.c(key, value)
                }
            }
        )
    }
}
