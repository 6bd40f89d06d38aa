package animators

import android.view.View
import app.util2.DelegateResetEffect
import app.util2.WindowInsetsHolder2

/**
 * Follows a state for a view. Kinds 1 and 3 take a text field's emptiness (InputTextWatcher's
 * callback): kind 3 enables its button only while there is text, kind 1 marks its view activated
 * while there is text. Kind 14 is the insets holder's effect: leaving the composition drops the
 * holder's insets listener (DelegateResetEffect).
 */
class TextViewUpdater(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            14 -> return DelegateResetEffect(target as WindowInsetsHolder2)
            3 -> (target as View).isEnabled = !(value as Boolean)
            else -> (target as View).isActivated = !(value as Boolean)
        }
        return Unit
    }
}
