/*
 * Creates an OkHttpCall for each request, all sharing one lpt1 client that e_2.a builds from the
 * settings unless a client is passed in; @JvmOverloads gives Java callers a constructor taking
 * only the settings.
 */
package io.appmetrica.analytics.networkokhttp.impl

import io.appmetrica.analytics.networkapi.Call
import io.appmetrica.analytics.networkapi.NetworkClient
import io.appmetrica.analytics.networkapi.NetworkClientSettings
import io.appmetrica.analytics.networkapi.Request
import ug.lpt1

internal class OkHttpNetworkClient @JvmOverloads constructor(
    settings: NetworkClientSettings,
    private val okHttpClient: lpt1 = e_2.a(settings)
) : NetworkClient(settings) {

    override fun newCall(request: Request): Call = OkHttpCall(
        okHttpClient = okHttpClient,
        request = request,
        settings = settings
    )

    /**
     * Only the settings appear in the text, not the client.
     */
    override fun toString(): String {
        return "OkHttpNetworkClient(" +
                "settings=$settings" +
                ')'
    }
}
