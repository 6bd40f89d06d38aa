/*
 * One listener class serves two roles, set by its constructor. Kind 0 handles a group of language
 * buttons: only the clicked one is checked, and target, when set to a Button, is enabled and
 * relabelled in that language. Kind 1 steps a registration form back by one step from steps 2
 * through 5.
 */
package app.ui

import activities.RegisterActivity
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import app.util2.ErrorReporter
import app.res.ids.StringRes as ShareIds
import java.util.ArrayList

class RegisterStepClickListener : View.OnClickListener {
  val kind: Int
  val payload: Any
  var target: KeyEvent.Callback?

  constructor(buttons: ArrayList<CheckedTextView>) {
    kind = 0
    payload = buttons
    // The language constructor leaves target null, so the next button is updated only after target
    // is assigned.
    target = null
  }

  constructor(activity: RegisterActivity, step: RegisterFormViews) {
    kind = 1
    payload = step
    target = activity
  }
  override fun onClick(selected: View?) {
    when (kind) {
      0 -> {
        val buttons = payload as ArrayList<CheckedTextView>
        for (button in buttons) {
          ErrorReporter.setCheckedState(button, button == selected)
        }
        val nextButton = target as Button? ?: return
        nextButton.setEnabled(true)
        // The button tag holds a language code, and any unlisted code gets the English label.
        val language = selected?.tag as? String ?: return
        val nextLabelRes = when (language) {
          "ru" -> ShareIds.Continue_RU
          "kk" -> ShareIds.Continue_KK
          "hy" -> ShareIds.Continue_HY
          "ka" -> ShareIds.Continue_KA
          "tr" -> ShareIds.Continue_TR
          "id" -> ShareIds.Continue_ID
          else -> ShareIds.Continue_EN
        }
        // The relabel is skipped when the next button's tag already holds the chosen resource id.
        val currentLabelRes = nextButton.tag as? Int
        if (currentLabelRes != null && currentLabelRes == nextLabelRes) return
        nextButton.setText(nextLabelRes)
      }
      else -> {
        val form = payload as RegisterFormViews
        val activity = target as RegisterActivity
        var step = RegisterActivity.currentStep(form)
        // Step 1 and any other value leave the form unchanged. Example: step 3 clears focus and
        // calls showStep(2, false) with movingForward set to false.
        if (step == 2 || step == 3 || step == 4 || step == 5) {
          activity.movingForward = false
          activity.clearInputFocus()
          --step
          activity.showStep(step, false)
        }
      }
    }
  }
}
