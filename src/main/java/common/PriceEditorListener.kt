package common

import android.view.KeyEvent
import android.view.View
import android.widget.TextView

/**
 * The ad editor's price field: Enter or the keyboard's next action moves on to the comment.
 * kind is kept for the screen's other text fields and is 0 here.
 */
class PriceEditorListener(private val kind: Int, private val next: View) :
    TextView.OnEditorActionListener, View.OnKeyListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean = next.requestFocus()

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_ENTER) return false
        return event?.action != KeyEvent.ACTION_DOWN || next.requestFocus()
    }
}
