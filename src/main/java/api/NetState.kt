package api

/**
 * Network state shared by the calls: the session flag sent with each call and the time until
 * which a throttled server takes no calls.
 */
object NetState {
    @JvmField @Volatile var sessionFlag = false
    @JvmField @Volatile var throttleUntil = 0L
}
