package app.ui

import android.view.View
import android.widget.TextView

/**
 * The fields and buttons of a form that a running request locks, and the progress indicator of the
 * title bar it turns on meanwhile. Missing views are passed as null.
 */
class InputLock(
    @JvmField val views: Array<View?>,
    @JvmField val progress: (Boolean) -> Unit
) {
    constructor(first: View?, second: View?, third: View?, fourth: View?, progress: (Boolean) -> Unit) :
        this(arrayOf(first, second, third, fourth), progress)

    /** The form of the registration screen; the flags are not read. */
    constructor(first: View?, second: View?, third: View?, fourth: View?, progress: (Boolean) -> Unit, flags: Int) :
        this(arrayOf(first, second, third, fourth), progress)

    constructor(first: View?, second: View?, third: View?, fourth: View?, fifth: View?, progress: (Boolean) -> Unit) :
        this(arrayOf(first, second, third, fourth, fifth), progress)

    fun setLocked(locked: Boolean) {
        for (view in views) view?.isEnabled = !locked
        progress(locked)
    }

    /** Shows the message as the hint of the first text field, where the form expects what it asks for. */
    fun showMessage(message: CharSequence?) {
        val field = views.firstOrNull { it is TextView } as TextView? ?: return
        field.hint = message
    }
}
