package labels

/** Labels built in the current language; emptied when the language changes. */
object LabelCache {
    @JvmField var primaryLabel: CharSequence? = null
    @JvmField var secondaryLabel: CharSequence? = null
}
