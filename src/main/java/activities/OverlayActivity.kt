package activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.AppState
import app.model2.NoticeMessage
import app.tasks.ApiClient
import app.ui.BaseMessagesActivity

/**
 * Server notices shown over whatever is in front: the notices come in the intent ("messages") and
 * are shown one after another as the other message screens show them; the screen closes when the
 * last one is answered.
 */
class OverlayActivity : BaseMessagesActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val notices = intent?.getParcelableArrayListExtra<NoticeMessage>("messages")
            notices?.forEach { showMessageDialog(it) }
        }
        if (dialogQueue.isEmpty()) finish()
    }

    /** The last notice answered: the screen closes. */
    override fun updateState() {
        if (dialogQueue.isEmpty()) finish() else super.updateState()
    }

    override fun reauthenticate(): Boolean {
        finish()
        return true
    }

    /** Answers a notice (and the notices joined to it) to the server. */
    fun sendResponse(noticeId: Long, joinIds: LongArray?, answer: String?) {
        acknowledgeMessages(noticeId, joinIds, answer)
    }

    fun dismissOverlay() {
        dismissDialogs()
        finish()
    }

    fun openUri(uri: Uri, flags: Int) {
        startActivitySafe(Intent(Intent.ACTION_VIEW, uri).addFlags(flags), false)
    }

    /** The photos a notice asks for are sent on the account confirmation screen. */
    fun openPhotoUpload(noticeId: Long) {
        val intent = Intent(this, AccountConfirmActivity::class.java)
        intent.putExtra("foc", true)
        startActivitySafe(intent, false)
    }

    /** Forgets the session of the account the server logged out: its token, order and chats. */
    fun clearAccount(accountId: Long) {
        ApiClient(this, String::class.java).token = null
        AppState.resetState(this, false)
    }

    fun startActivityChecked(intent: Intent, forwarded: Boolean): Boolean = startActivitySafe(intent, forwarded)

    companion object {
        const val NO_FLAGS = 0
        const val INITIAL_STATE = 0
    }
}
