package common

import android.view.KeyEvent
import android.view.View
import android.widget.TextView

/**
 * The ad editor's name field: Enter or the keyboard's next action moves on to the price field, or
 * to the comment when the category takes no price (the price field hidden). kind is kept for the
 * screen's other text fields and is 0 here.
 */
class NameEditorListener(private val price: View, private val comment: View, private val kind: Int) :
    TextView.OnEditorActionListener, View.OnKeyListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean = moveOn()

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_ENTER) return false
        return event?.action != KeyEvent.ACTION_DOWN || moveOn()
    }

    private fun moveOn(): Boolean =
        if (price.visibility == View.VISIBLE) price.requestFocus() else comment.requestFocus()
}
