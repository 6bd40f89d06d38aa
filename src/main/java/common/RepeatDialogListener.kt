package common

import activities.LoginWebViewActivity
import android.content.DialogInterface

/** "Repeat" after the page's renderer was lost: the screen starts over. */
class RepeatDialogListener(private val activity: LoginWebViewActivity, private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.renderProcessGone = false
        activity.renderGoneDetail = null
        activity.recreate()
    }
}
