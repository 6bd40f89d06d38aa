/*
 * Handles the positive button of a phone-withdrawal dialog in BalanceActivity. A checked
 * saved-number box sends a withdraw request for its number at once. Otherwise, when the
 * manual-entry box is checked, the typed number is parsed and then confirmed or rejected. Each
 * path that sends nothing ends in showPhoneRequiredNotice.
 */
package app.ui

import activities.BalanceActivity
import android.content.DialogInterface
import android.widget.CheckBox
import app.util2.ErrorReporter
import app.util2.IntParcelable
import app.util2.LookupSuccess
import app.model2.PhoneNumber
import util.PhoneEditTextExt

/**
 * Handles the phone withdrawal dialog: sends the request to the first checked
 * number, or otherwise validates the number typed into [phoneField].
 */
class OperatorClickListener(
    val activity: BalanceActivity,
    val options: Array<PhoneNumber?>,
    val checkBoxes: Array<CheckBox?>,
    val numbers: Array<String?>,
    val checkBox: CheckBox,
    val phoneField: PhoneEditTextExt
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        
        activity.hideKeyboard()
        
        val balance = activity.balance
        
        // Only indexes present in both checkBoxes and numbers are scanned. Each CheckBox in that
        // range must be non-null because of the !! below.
        val length = checkBoxes.size
        
        val min = Math.min(length, numbers.size)
        
        for (index in 0 until min) {
            val checkBox2 = checkBoxes[index]!!
            
            val isChecked = checkBox2.isChecked
            if (isChecked) {
                // Boxes are checked in array order, so the lowest checked index wins and later
                // ones are ignored.
                activity.sendWithdrawRequest(PaymentType.Phone, 0L, balance, numbers[index])
                return
            }
        }
        
        val isChecked2 = checkBox.isChecked
        if (isChecked2) {
            val refreshPending = activity.refreshPending
            // While a refresh is pending, the notice is shown with true and the typed text is not
            // parsed.
            if (refreshPending) {
                activity.showPhoneRequiredNotice(options, true)
                return
            }
            
            val asString = phoneField.text.toString()
            
            val callback = ErrorReporter.parsePhone(asString, 0)
            
            val status = callback.status
            
            val succLookup = LookupSuccess
            if (status == succLookup) {
                // The confirm dialog receives both the formatted and the normalized forms returned
                // by parsePhone.
                activity.showConfirmNumberDialog(0L, balance, callback.formatted, callback.normalized, PaymentType.Phone)
                return
            }
            
            // An IntParcelable status falls through to the prompt below; there is no other status.

            if (status !is IntParcelable) {
                throw NoWhenBranchMatchedException()
            }
        }
        
        // This is reached when no box is checked, when the manual box is unchecked, or when
        // parsing did not succeed.
        activity.showPhoneRequiredNotice(options, false)
    }
}
