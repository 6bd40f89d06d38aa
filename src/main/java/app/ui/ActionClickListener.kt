/*
 * Handles a click in one of two ways, chosen by kind. Kind 0 clears the stored search query and
 * active flag, empties the QueryView, hides the status text and progress bar of each given
 * StatusViews, and reloads MainActivity. Any other kind drives a RegisterActivity phone form. If
 * the phone field is enabled, it cleans and parses the number and then shows an error or requests
 * a password. If the field is disabled, it reopens it for a new number. The four Any? fields and
 * aux are cast according to kind, so callers must pass matching objects in that order.
 */
package app.ui

import activities.MainActivity
import activities.RegisterActivity
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import app.App
import app.errors.Unreachable
import app.ui.CalcRequest
import app.ui.LoadState
import app.search.QueryView
import app.util2.AdPosition
import app.util2.ErrorReporter
import app.util2.IntParcelable
import app.util2.LookupSuccess
import app.res.ids.StringRes as Strings
import util.PhoneEditTextExt

/**
 * aux is typed as KeyEvent.Callback because both an Activity (kind 0) and a Button (other kinds)
 * implement it.
 */
class ActionClickListener(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val aux: KeyEvent.Callback,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val registry = first as QueryView
                val configLoad1 = second as StatusViews?
                val configLoad2 = third as StatusViews?
                val configLoad3 = fourth as StatusViews?
                val mainActivity = aux as MainActivity
                App.searchQuery = ""
                App.searchActive = false
                registry.setQuery("")
                // listOfNotNull skips absent StatusViews, and each text or progress bar is hidden
                // only when that field is itself non-null.
                for (load in listOfNotNull(configLoad1, configLoad2, configLoad3)) {
                    (load.statusText as TextView?)?.let { ErrorReporter.setVisibility(View.GONE, it) }
                    (load.progressBar as ProgressBar?)?.let { ErrorReporter.setVisibility(View.GONE, it) }
                }
                // Reload runs after the query and flags are cleared, so it sees an empty search.
                mainActivity.reload()
            }
            else -> {
                val activity = first as RegisterActivity
                val phoneField = second as PhoneEditTextExt
                val sendButton = third as Button
                val codeField = fourth as EditText
                val resendButton = aux as Button
                // The field's enabled state picks the action: when enabled the number is
                // submitted, and when disabled the form is reset for a new number.
                if (phoneField.isEnabled) {
                    val input = phoneField.text
                    val matcher = AdPosition.getFirstMatcher()
                    matcher.reset(input)
                    // Every match of the AdPosition pattern is removed before parsing; when
                    // nothing matches, the text is used unchanged.
                    val cleaned = if (matcher.find()) matcher.replaceAll("") else input.toString()
                    val registered = ErrorReporter.parsePhone(cleaned, 0)
                    val result = registered.status
                    when {
                        // An IntParcelable status carries an error value that is shown on the
                        // phone field, and the early return skips clearing the code field below.
                        result is IntParcelable -> {
                            activity.showPhoneError(result.value, phoneField)
                            return
                        }
                        result == LookupSuccess -> {
                            // calcRequest and loadState are created only when missing, so later
                            // clicks reuse the same objects.
                            if (activity.calcRequest == null) {
                                activity.calcRequest = CalcRequest(
                                    InputLock(
                                        phoneField,
                                        codeField,
                                        resendButton,
                                        sendButton,
                                        activity::setActionBarProgress,
                                        16,
                                    ),
                                )
                            }
                            if (activity.loadState == null) {
                                activity.loadState = LoadState()
                            }
                            val carrier = registered.normalized
                            val matcher2 = AdPosition.getFirstMatcher()
                            matcher2.reset(cleaned)
                            // The password request gets the normalized number from the parse
                            // result and the cleaned text, stripped once more by the same pattern.
                            activity.requestPassword(
                                carrier,
                                if (matcher2.find()) matcher2.replaceAll("") else cleaned,
                            )
                        }
                        else -> {
                            // Parse results other than an error or LookupSuccess are treated as
                            // impossible.
                            Unreachable.fail()
                            return
                        }
                    }
                } else {
                    // Unlock the phone field so a new number can be entered
                    phoneField.isEnabled = true
                    phoneField.setText("")
                    phoneField.requestFocus()
                    ErrorReporter.setVisibility(View.VISIBLE, sendButton)
                    sendButton.setText(Strings.SendPassword)
                    ErrorReporter.setVisibility(View.GONE, resendButton)
                    activity.showSoftInput(phoneField)
                }
                // Reached after a password request or a reset, but never after a parse error; the
                // code field is cleared only when it holds text.
                if (codeField.length() > 0) {
                    codeField.setText("")
                }
            }
        }
    }
}
