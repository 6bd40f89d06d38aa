package common

import activities.LoginWebViewActivity
import android.content.DialogInterface
import android.webkit.JsResult

/** The buttons of a page's alert or confirm on the login page: OK confirms, any other button cancels. */
class JsResultDialogListener(private val activity: LoginWebViewActivity, private val result: JsResult?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.pendingMessage = null
        activity.pendingConfirmResult = null
        activity.pendingResult = null
        // A result left open would keep the page's script waiting.
        if (which == DialogInterface.BUTTON_POSITIVE) result?.confirm() else result?.cancel()
    }
}
