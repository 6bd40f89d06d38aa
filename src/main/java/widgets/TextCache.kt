package widgets

/** Texts of the shared panels built in the current language; emptied when the language changes. */
object TextCache {
    @JvmField var titleText: CharSequence? = null
    @JvmField var headerText: CharSequence? = null
    @JvmField var bodyText: CharSequence? = null
    @JvmField var footerText: CharSequence? = null
    @JvmField var hintText: CharSequence? = null
}
