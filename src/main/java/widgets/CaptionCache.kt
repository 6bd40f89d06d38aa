package widgets

/** Captions built in the current language; emptied when the language changes. */
object CaptionCache {
    @JvmField var primaryCaption: CharSequence? = null
    @JvmField var secondaryCaption: CharSequence? = null
}
