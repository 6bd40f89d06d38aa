/*
 * Handles a check box toggle: checking unchecks every listed box, focuses the phone field and
 * enables submit only when the phone parses to LookupSuccess. Unchecking hides the keyboard, moves
 * focus to focusTarget and clears the field.
 */
package app.ui

import activities.BalanceActivity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import app.util2.ErrorReporter
import app.util2.IntParcelable
import app.util2.LookupSuccess
import util.PhoneEditTextExt

class CheckBoxToggleListener(
    val activity: BalanceActivity,
    val focusTarget: View,
    val checkBoxes: Array<CheckBox?>,
    val phoneField: PhoneEditTextExt,
    val submitButton: Button
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            for (checkBox in checkBoxes) {
                // Every slot must be non-null or !! throws, and the loop runs over all boxes no
                // matter which one fired.
                checkBox!!.isChecked = false
            }

            // Enter phone.
            phoneField.requestFocus()
            val phone = phoneField.text.toString()
            val lookupResult = ErrorReporter.parsePhone(phone, 0)
            val status = lookupResult.status
            // An IntParcelable status disables submit and LookupSuccess enables it; there is no
            // other status.

            if (status is IntParcelable) {
                submitButton.isEnabled = false
            } else if (status == LookupSuccess) {
                submitButton.isEnabled = true
            } else {
                throw NoWhenBranchMatchedException()
            }
        } else {
            // Clear state.
            activity.hideSoftInput(phoneField)
            focusTarget.requestFocus()
            // The text is reset only when it is not empty, so an empty field is left untouched.
            if (phoneField.length() > 0) {
                phoneField.setText("")
            }
        }
    }
}
