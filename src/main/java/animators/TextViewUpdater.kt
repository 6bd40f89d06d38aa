package animators

import android.view.View

/**
 * Follows a text field's emptiness (InputTextWatcher's callback, true while empty): kind 3 enables
 * its button only while there is text, kind 1 marks its view activated while there is text.
 */
class TextViewUpdater(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val empty = value as Boolean
        when (kind) {
            3 -> (target as View).isEnabled = !empty
            else -> (target as View).isActivated = !empty
        }
    }
}
