package activities

import android.content.Intent
import android.os.Bundle
import app.App
import app.res.ids.StringRes
import app.ui.ActionItem2

/**
 * The driver's messages: the rooms and their messages on the chat screen's room controller and
 * refresh timer. The bar's help item (ActionItem2) opens the help topic of the room shown; the
 * personal data and photo buttons (MessagesClickListener) lead where the account's lock says.
 */
class MessagesActivity : ChatActivity() {
    init {
        titleResId = StringRes.Messages
    }

    /** The manager's room stays open to a driver whose app is too old: the old-version screen's Чат opens it. */
    override fun canShowOldVersion(enabledSplit: Boolean, enableSplitScreen: Boolean): Boolean = false

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (contentViewSet) actionBar?.addAction(ActionItem2(this, 3))
    }

    /** Photos of the documents are sent on the account confirmation screen, where the server allows documents. */
    fun requestAccountConfirm() {
        if (App.allowDocuments) launchActivity(Intent(this, AccountConfirmActivity::class.java))
    }

    fun launchActivity(intent: Intent): Boolean = startActivitySafe(intent, false)

    /** MessagesClickListener's start: no launch extras are handed over. */
    fun startActivitySafe(intent: Intent): Boolean = startActivitySafe(intent, false)
}
