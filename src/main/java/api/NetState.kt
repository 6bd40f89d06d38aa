package api

/**
 * Network state shared by the calls: the session flag sent with each call, the time until
 * which a throttled server takes no calls, and the address whose markup page (the network
 * operator's) came instead of a reply.
 */
object NetState {
    @JvmField @Volatile var sessionFlag = false
    @JvmField @Volatile var throttleUntil = 0L
    @JvmField @Volatile var htmlUrl: String? = null
}
