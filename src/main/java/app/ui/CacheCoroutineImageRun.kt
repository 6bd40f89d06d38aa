package app.ui

import app.lazy.CacheHost
import app.lazy.NoOpListener
import app.request.OrderInfo
import checkout.PaymentCoroutine
import lazy.Layer
import payment.PaymentCallback

// The bundled image loader's run of a request through its interceptor chain, which CacheCoroutine's file
// held and nothing in the app calls: kept beside it and left out of the build with the classes it needs.

private suspend fun runPayment(orderInfo: OrderInfo, cacheHost: CacheHost, paymentCallback: PaymentCallback, listener: NoOpListener, layer: Layer?): Any? {
    val list = cacheHost.data.items
    val hasLayer = layer != null
    return PaymentCoroutine(orderInfo, list, 0, orderInfo, paymentCallback, listener, hasLayer).execute()
}
