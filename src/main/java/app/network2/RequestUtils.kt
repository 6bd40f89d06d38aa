package app.network2

/** Request helpers; defaultTag is built in the current language and dropped when the language changes. */
object RequestUtils {
    @JvmField var defaultTag: String? = null
}
