package app.ui

import activities.BalanceActivity
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.CheckBox
import app.connection.CountryItem
import app.util2.ErrorReporter
import app.util2.LookupSuccess
import util.PhoneEditTextExt

/**
 * Watches the typed number of the withdraw-to-phone dialog: typing picks the typed-number row, the
 * field takes the default country's mask while it has none, and OK is enabled only while the number parses.
 */
class PhoneWatcher(
    val activity: BalanceActivity,
    val checkBox: CheckBox,
    val phoneField: PhoneEditTextExt,
    val submitButton: Button,
    val formatter: CountryItem?
) : TextWatcher {
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (formatting) return
        val country = formatter
        if (country != null && s.isNotEmpty() && phoneField.countryCode == 0) {
            formatting = true
            phoneField.setCountryCode(country.id, false)
            formatting = false
        }
        // Typing into the field picks its row; the row's listener unchecks the saved numbers.
        if (s.isNotEmpty() && !checkBox.isChecked) {
            checkBox.isChecked = true
        }
        if (checkBox.isChecked) {
            submitButton.isEnabled = ErrorReporter.parsePhone(s.toString(), 0).status == LookupSuccess
        }
    }
}
