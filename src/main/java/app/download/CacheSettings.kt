package app.download

/**
 * The update service's connection messages (as opposed to update events): a client registers with
 * -1 (the service answers -1 with the client's id in arg2) and leaves with -2.
 */
enum class CacheSettings(@JvmField val code: Int) {
    REGISTER(-1),
    UNREGISTER(-2),
}
