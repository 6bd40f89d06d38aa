package app.tasks

import java.lang.ref.WeakReference

/**
 * A sync parked until the network is up (App.deferredUpdate): sends it through its request, if
 * that is still alive.
 */
class DeferredUpdate(
    @JvmField val request: WeakReference<*>,
    @JvmField val lastMessageId: Long,
    @JvmField val token: String?,
    @JvmField val pushState: String?,
    @JvmField val flags: Int,
    @JvmField val options: Array<*>?,
) : Runnable {
    override fun run() {
        (request.get() as ApiClient?)?.sendNow(lastMessageId, token, pushState, flags, options)
    }
}
