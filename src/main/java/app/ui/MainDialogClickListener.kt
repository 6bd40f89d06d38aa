/*
 * Handles a MainActivity dialog button, with kind choosing the action and text carrying the task
 * or order id.
 */
package app.ui

import activities.MainActivity
import android.content.DialogInterface
import app.App
import app.res.ids.StringRes
import app.util2.ToastUtils
import app.AppState

class MainDialogClickListener(
  val activity: MainActivity,
  val text: String,
  val kind: Int,
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    // Kind 0 starts the task only if text still equals the current task id; otherwise it shows a
    // cancelled message worded by orderType. Kind 2 opens chat only for the current order with
    // flag bit 0x20000 clear. Kind 3 starts unconditionally, and any other kind calls
    // handleArrival. The which argument is ignored.
    when (kind) {
      0 -> {
        val taskIdString = AppState.getCurrentTask().second
        if (text == taskIdString) {
          App.taskStartConfirmed = true
          activity.startTask(text)
        } else {
          val messageResId = if (App.orderType == "service") {
            StringRes.CancelledOrderMsg
          } else {
            StringRes.CancelledRideMsg
          }
          ToastUtils.showToastRes(activity, messageResId, false)
        }
      }
      1 -> MainActivity.sendCallMe(activity, text)
      2 -> {
        val targetId = App.currentOrderId
        var shouldOpenChat = false
        if (text == targetId) {
          val flags = App.orderFlags
          if (flags and 0x20000 == 0) {
            shouldOpenChat = true
          }
        }
        if (shouldOpenChat) {
          activity.openClientMessage(text)
        }
      }
      3 -> {
        activity.startTask(text)
      }
      else -> MainActivity.handleArrival(activity, text)
    }
  }
}
