package app.ui

import activities.AccountConfirmActivity
import kotlinx.coroutines.CoroutineScope

/**
 * url and pendingTimer are not passed to applyChanges; they are only recorded with the applied
 * values.
 */
fun AccountConfirmCoroutine(activity: AccountConfirmActivity, type: Boolean, account: Boolean, reloadRequested: Float, focusRequested: Float, url: String?, pendingTimer: Int): suspend CoroutineScope.() -> Unit = {
    val checked = activity.isChecked()
    if (activity.applyChanges(checked, type, account, reloadRequested, focusRequested)) {
        // Remember the values only once they were applied successfully
        activity.appliedType = type
        activity.appliedAccount = account
        activity.appliedUrl = url
        activity.appliedReload = reloadRequested
        activity.appliedFocus = focusRequested
        activity.appliedTimer = pendingTimer
    }
}
