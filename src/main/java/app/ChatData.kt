package app

import android.content.Context
import app.model2.Message2
import app.tasks.PrefsBundleSync
import app.util2.TimedString

/**
 * What the chat keeps between its screens (ChatRoomController): the unsent text of each room by
 * room id, each room's messages not yet sent, the nicks seen in the chat and the driver's own (Nicknames; a
 * private message names one of them), and one shared text builder.
 */
object ChatData {
    private val drafts = HashMap<String, TimedString>()
    private val builder = StringBuilder()

    /** Read under their own lock. */
    @JvmField val knownNicks: Lazy<HashSet<String>> = lazy { HashSet() }
    @Suppress("UNCHECKED_CAST")
    @JvmField val ownNicks: Lazy<HashSet<String>> = Nicknames.ownNames as Lazy<HashSet<String>>

    @JvmStatic fun drafts(): MutableMap<String, TimedString> = drafts

    /** The room's messages written and not yet on the server (App.pendingByKey): the message list shows them last. */
    @JvmStatic fun history(roomId: String): MutableList<Message2> = AppState.getOrCreateList(roomId)

    @JvmStatic fun sharedBuilder(): StringBuilder = builder

    /** The current order (status, id): a driver on an order sees only the rooms that concern it. */
    @JvmStatic fun credentials(): Pair<String?, String?> = AppState.buildInfoHolder()

    /** The newest message the driver was told of, kept across starts. */
    @JvmStatic fun saveLastNotified(context: Context, messageId: Long) {
        App.lastNotifiedMessageId = messageId
        PrefsBundleSync.prefsHolder.putLong2(messageId, context, "last_notified_message_id")
    }
}
