package app.ui

import activities.LoginActivity2
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import app.connection.CountryItem
import util.XSpinner
import util2.PhoneEditText

/**
 * The country spinner of the login form and of the password reminder: the pick is remembered as
 * the login's country, the phone field takes the country's number mask, and a message shown about
 * the country goes away.
 */
class CountrySelectedListener(
    @JvmField val activity: LoginActivity2,
    @JvmField val spinner: XSpinner,
    @JvmField var messageView: View?,
    @JvmField val phoneView: PhoneEditText?
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.selectedCountryIndex = position
        val country = spinner.selectedItem as CountryItem?
        if (country != null) phoneView?.setCountryCode(country.id, true)
        if (position > 0) {
            val message = messageView
            if (message is TextView) message.error = null
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
