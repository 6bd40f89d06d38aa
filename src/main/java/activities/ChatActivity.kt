package activities

import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.AdapterView
import androidx.collection.SimpleArrayMap
import app.App
import app.ui.ChatRefreshTimer
import app.ui.ChatRoomController
import app.ui.ItemActions
import app.ui.MessageKind
import app.ui.PendingRequest
import app.tasks.ConfigData
import app.tasks.QueryParams
import app.util2.Callback
import app.util2.AppHelpers
import app.util2.ErrorReporter
import app.model2.Dialog2
import app.model2.RoomList
import app.res.ids.LayoutRes as Layouts
import app.res.ids.StringRes

/**
 * The drivers' chat: the rooms the server lists (chat_rooms, ChatRoomsCallback) and the messages of
 * the room shown (chat_messages, loaded by ChatRefreshTimer ticks through ChatHistoryResponseHandler
 * while the screen is in front). ClientMessageActivity, the chat with one client, is built on it.
 */
open class ChatActivity : BaseDriverActivity(), ItemActions, Callback {
    @JvmField var titleResId: Int = StringRes.DriversChat
    /** No room list has come yet; the progress shows until one does. */
    @JvmField var isFirstLoad = true
    /** A chat_rooms request is on its way. */
    @JvmField var loadingRooms = false
    /** The room list came while the screen was in front. */
    @JvmField var shouldRefresh = false
    /** A chat_messages request is on its way. */
    @JvmField var loadingMessages = false
    /** The last chat_messages request failed. */
    @JvmField var hasSentMessage = false
    /** A room is shown: the ticks of the refresh timer load its messages, else the room list. */
    @JvmField var inRoom = false
    @JvmField var lastRefreshTime = 0L
    /** The timer whose ticks load the messages; a tick of any other timer cancels it. */
    @JvmField var refreshTimer: ChatRefreshTimer? = null
    @JvmField val contentHolder: ChatRoomController = createChatState()

    open fun createChatState(): ChatRoomController = ChatRoomController(this, App.messageGroups)

    override fun getStatus(): Int = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        setContentViewSafe(Layouts.messages)
        if (contentViewSet) {
            loadItemFromIntent()
            contentHolder.restoreState(savedInstanceState)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (contentViewSet) {
            contentHolder.initViews()
            setTitleRes(titleResId)
        }
    }

    override fun onResume2() {
        super.onResume2()
        if (contentViewSet) scheduleRefresh()
    }

    override fun onPause2() {
        cancelRefresh()
        super.onPause2()
    }

    override fun onDestroy() {
        cancelRefresh()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        contentHolder.saveDraft()
    }

    override fun updateWindowFlags(flags: Int) {
        super.updateWindowFlags(flags)
        if (contentViewSet && !paused && isRefreshDue()) {
            lastRefreshTime = SystemClock.elapsedRealtime()
            onRefreshRequested()
        }
    }

    /** The room the screen opens: the "item" extra (a room id). */
    open fun loadItemFromIntent() {
        val item = intent.getStringExtra("item")
        if (!item.isNullOrEmpty()) contentHolder.pendingRoomId = item
    }

    /** A change of the app's state refreshes the chat at most once a refresh period. */
    open fun isRefreshDue(): Boolean = SystemClock.elapsedRealtime() - lastRefreshTime >= REFRESH_PERIOD

    /** Starts the refresh timer when none runs (the pause stopped it). */
    open fun onRefreshRequested() {
        if (refreshTimer == null) scheduleRefresh()
    }

    /** The room controller shows a room, or the room list (null). */
    override fun onRoomChanged(room: Dialog2?) {
        inRoom = room != null
    }

    /** Starts the timer whose ticks load the messages of the room shown. */
    open fun scheduleRefresh() {
        startRefreshTimer()
    }

    /**
     * A new timer replaces the running one (whose next tick then cancels it); its first tick loads
     * the room's whole history.
     */
    private fun startRefreshTimer() {
        if (paused) return
        refreshTimer?.cancel()
        val timer = ChatRefreshTimer(this, REFRESH_PERIOD)
        refreshTimer = timer
        AppHelpers.scheduleRepeating(timer, 0L, timer.periodMillis)
    }

    open fun cancelRefresh() {
        val timer = refreshTimer ?: return
        refreshTimer = null
        timer.cancel()
        AppHelpers.purgeTimer()
    }

    /** The room's whole history is loaded again, at once. */
    open fun reloadMessages() {
        startRefreshTimer()
    }

    /** The refresh mode handed to the room controller. */
    open fun layoutType(): Int = 1

    fun setBusy(busy: Boolean) {
        updateProgress(busy)
    }

    fun updateProgress(busy: Boolean) {
        val bar = contentHolder.progressBar ?: return
        ErrorReporter.setVisibility(if (busy) View.VISIBLE else View.GONE, bar)
    }

    /** A failed load shows the connection error in the progress text; a good one hides it. */
    fun updateViews() {
        val text = contentHolder.progressText ?: return
        if (hasSentMessage) {
            BaseActivity.setProgressText(this, text, MessageKind.CONNECTION_ERROR, false, 4)
        } else {
            ErrorReporter.setVisibility(View.GONE, text)
        }
    }

    /** The quick-reply button shows while shouldAutoHide says replies are on offer. */
    open fun updateNoteVisibility() {
        val add = contentHolder.addButton ?: return
        ErrorReporter.setVisibility(if (shouldAutoHide()) View.VISIBLE else View.GONE, add)
    }

    open fun shouldAutoHide(): Boolean = false

    open fun isMessageInputAllowed(): Boolean = true

    open fun isSelectable(): Boolean = false

    /** The add button was pressed (quick replies in a client's chat). */
    override fun clearSelection() {}

    /** A quick-reply dialog ended, with or without a choice. */
    fun finishSelection() {
        dismissDialogs()
        scheduleUpdate()
    }

    open fun getItemClickListener(): AdapterView.OnItemClickListener? = null

    open fun onDialogsChanged(changes: SimpleArrayMap<*, *>?, update: Dialog2): Boolean = false

    /** A message came for a room: the room shown reloads. */
    open fun onNewMessage(roomId: Long, roomKey: String): Boolean {
        if (roomKey != contentHolder.currentRoom?.id) return false
        reloadMessages()
        return true
    }

    open fun onClientRemoved(clientKey: String): Boolean = false

    // --- what the room controller and the message list ask the screen (ItemActions) ----------

    /** Opening a room brings up the keyboard where the screen's messages are selectable. */
    override fun shouldShowKeyboard(): Boolean = isSelectable()

    override fun shouldCloseRoom(cache: SimpleArrayMap<*, *>, room: Dialog2): Boolean = onDialogsChanged(cache, room)

    /** The add button (quick replies) shows while the screen offers them. */
    override fun canAttach(): Boolean = shouldAutoHide()

    override fun itemClickListener(): AdapterView.OnItemClickListener? = getItemClickListener()

    /** The drivers' chat has no manager mode and no status row. */
    override fun isExpanded(): Boolean = false

    override fun isFooterVisible(): Boolean = false

    override fun getStatusText(): String? = null

    override fun isStatusIconShown(): Boolean = false

    override fun refresh2() {}

    override fun updateUnread(room: Dialog2, messageId: Long) {}

    /** The messages that came for the room while it was not shown are put in its list. */
    override fun onRoomSelected(roomId: String) {
        if (!paused) contentHolder.flushIncoming(layoutType(), roomId, true)
    }

    override fun onRoomOpened(room: Dialog2, cached: Boolean) {
        setProgressVisibility(false)
        updateNoteVisibility()
    }

    /** Back on the room list: it is loaded again. */
    override fun onRoomClosed() {
        hideKeyboard()
        reloadMessages()
    }

    /**
     * The room's queued messages go to the server as the login screen's sender sends its MANAGER queue
     * (send_message2: id, uuid and text of each); once it answers, the room's messages load again and the
     * sent ones, now the server's, leave the queue (ChatRoomController.onMessages).
     */
    override fun onMessageSent() {
        val room = contentHolder.currentRoom?.id ?: return
        val query = StringBuilder()
        QueryParams.appendEncodedParam("id", room, query)
        for (m in App.pendingByKey[room] ?: return) query.append("&uuid=").append(m.uuid).append("&text=").append(Uri.encode(m.text))
        object : PendingRequest<RoomList>(this@ChatActivity, RoomList::class.java) {
            override fun onResult(result: RoomList?, config: ConfigData) = reloadMessages()
        }.send(0, "send_message2", query.toString())
    }

    /** ChatRoomController.selectRoom chose the room to show: its messages load. */
    override fun onFinished() {
        reloadMessages()
    }

    companion object {
        const val REFRESH_PERIOD = 5000L

        /** Shared by ChatRoomsCallback: the cached rooms a fetched list has not named yet. */
        @JvmField
        val pendingMessages = ArrayList<Any?>()
    }
}
