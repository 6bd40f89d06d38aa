/*
 * Runs the chat with one client room. loadItemFromIntent resolves the client key and stores the
 * room id as '!' plus that key in contentHolder.pendingRoomId. Incoming notices, new messages and
 * client removals are then matched against that id. When App.ordersVersion has grown past
 * startTime, updateWindowFlags checks that the order still exists, updates the no-call note, or
 * finishes. getAvailableOptions works out which quick messages can still be sent; clearSelection
 * offers them in a dialog and onOptionSelected sends the chosen one, with a second minute-picking
 * dialog for the arrival option.
 */
package activities

import app.text2.AlphabetData
import android.content.ComponentName
import android.os.Bundle
import android.os.IBinder
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.collection.SimpleArrayMap
import app.App
import app.AppState
import com.markupartist.android.widget.ActionBar
import app.ui.QuickMessages as ChatOptions
import app.ui.ChatRoomController
import app.ui.ClientMessageCancelListener
import app.ui.ClientMessageClickListener
import app.ui.ChoiceClickListener3 as OptionClickListener
import app.util2.AppHelpers
import app.util2.ErrorReporter
import app.util2.TypefaceHelper
import kotlin.Lazy as LazyValue
import java.util.Locale
import java.util.regex.Matcher
import app.connection.CharEntry as Language
import app.connection.ClosestIdFinder as LanguageIndex
import app.connection.ResourceLookup as Languages
import model.OrderTitles
import app.model2.ChatMessage
import app.model2.Dialog2 as DialogState
import app.model2.Message2
import app.sound.Notice
import service.DriverService
import app.assetcache.Tag as Service
import app.res.ids.StringRes as StringIds
import app.res.ids.BooleanRes
import app.res.ids.ColorResources
import app.res.ids.LayoutRes as ResourceIds
import app.res.ids.StringRes
import app.res.ids.ViewIds

class ClientMessageActivity : ChatActivity() {
    /**
     * Newest adapter message id already scanned by getAvailableOptions for the ChatOptions
     * pattern. It becomes -1 once a newer message matches, and from then on scans are skipped and
     * the NoGreeting sets are used.
     */
    var lastMessageTime: Long = 0
    var isSelectedChat = false
    /**
     * Snapshot of App.ordersVersion from onCreate; updateWindowFlags rechecks the orders only
     * after the version has moved past it.
     */
    var startTime: Long = 0
    var noteView: View? = null
    /**
     * English or Russian locale chosen from the current language table; for any other code it is
     * null, and onOptionSelected then sends the option label unchanged.
     */
    val messageLocale: Locale?

    init {
        this.titleResId = if (App.orderType == "service") StringRes.Client else StringIds.Companion
        this.isFirstLoad = false
        // A missing table or entry leaves the code null, which gives a null locale.
        val index = LanguageIndex.getSecondaryIndex()
        val table = Languages.getCurrentTable()
        val resourceHeirarchy = table?.charTable?.get(index) as Language?
        messageLocale = when (resourceHeirarchy?.code) {
            "en" -> AlphabetData.ENGLISH.locale
            "ru" -> AlphabetData.RUSSIAN.locale
            else -> null
        }
    }

    override fun bindUnreadBadge(bar: ActionBar, flag: Boolean) {}

    public override fun isSelectable(): Boolean {
        return resources.getBoolean(BooleanRes.messages_show_soft_keyboard)
    }

    public override fun isMessageInputAllowed(): Boolean {
        return paused
    }

    override fun onDialogsChanged(changes: SimpleArrayMap<*, *>?, update: DialogState): Boolean {
        return false
    }

    /**
     * A missing or empty "item" extra falls back to the current key from AppState and marks the
     * chat as selected. If there is no current key either, contentViewSet is cleared and the
     * screen finishes before any room id is set.
     */
    override fun loadItemFromIntent() {
        var item = intent.getStringExtra("item")
        val isSelected: Boolean
        if (item == null || item.isEmpty()) {
            item = AppState.buildInfoHolder().second
            if (item == null) {
                this.contentViewSet = false
                finish()
                return
            }
            isSelected = true
        } else {
            isSelected = item == AppState.buildInfoHolder().second
        }
        this.isSelectedChat = isSelected
        // sharedBuilder is shared, so it is cleared first. For item "abc" the room id becomes
        // "!abc", which the suffix tests in onNewMessage and the notice handlers rely on.
        val stringBuilder = ChatRoomController.sharedBuilder
        stringBuilder.setLength(0)
        stringBuilder.append('!')
        stringBuilder.append(item)
        contentHolder.pendingRoomId = stringBuilder.toString()
    }

    override fun shouldAutoHide(): Boolean {
        // Calls getAvailableOptions, so it can also update lastMessageTime as a side effect.
        return isSelectedChat && !getAvailableOptions().isEmpty()
    }

    override fun scheduleRefresh() {
        reloadMessages()
    }

    override fun cancelRefresh() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (contentViewSet) {
            // startTime stays 0 when the content view wasn't set up.
            this.startTime = App.ordersVersion
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        this.noteView = null
        // These cached label arrays are static, so they are cleared here and onOptionSelected
        // rebuilds them from resources on next use.
        ChatOptions.minuteTexts = null
        ChatOptions.arrivalTexts = null
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        super.onServiceConnected(name, service)
        if (contentViewSet && !paused) {
            reloadMessages()
        }
    }

    override fun onNewMessage(roomId: Long, roomKey: String): Boolean {
        val pendingRoomId = contentHolder.pendingRoomId
        // This is a suffix match: a roomKey of "abc" matches a pending id of "!abc".
        if (pendingRoomId != null && pendingRoomId.isNotEmpty() && pendingRoomId.endsWith(roomKey)) {
            reloadMessages()
            return true
        }
        return false
    }

    override fun onClientRemoved(clientKey: String): Boolean {
        // Unlike the suffix tests elsewhere, this requires the whole id to be the key with one
        // leading '!'. With clientKey "abc", only "!abc" closes the screen, not "!xabc".
        val currentRoom = contentHolder.currentRoom
        if (currentRoom != null) {
            val key = currentRoom.id
            if (key != null) {
                val length = key.length
                // Client rooms are keyed as '!' followed by the client key
                if (length > 0 && length == clientKey.length + 1 && key[0] == '!' && key.endsWith(clientKey)) {
                    finish()
                    return true
                }
            }
        }
        return false
    }

    override fun getStatus(): Int {
        return 10
    }

    /**
     * A notice with a nonzero messageId and a contextId that the pending room id ends with is
     * consumed by dispatchResult and not passed on. Any other notice goes to the base handler.
     */
    override fun handleOrderUpdate(service: Service, current: Notice, needScreenOn: Boolean) {
        var notice = current.icon
        if (notice != null) {
            val contextId = notice.contextId
            val pendingRoomId = contentHolder.pendingRoomId
            if (notice.messageId == 0L || contextId == null || pendingRoomId == null || !pendingRoomId.endsWith(contextId)) {
                notice = null
            }
            if (notice != null) {
                (service as DriverService).dispatchResult(this, current, 0)
                return
            }
        }
        super.handleOrderUpdate(service, current, needScreenOn)
    }

    /**
     * Matching notices are dispatched the same way as in handleOrderUpdate, but here the full list
     * is still handed to the base class afterwards.
     */
    public override fun handleOrderList(service: Service, unread: List<Notice>) {
        val pushRoomId = contentHolder.pendingRoomId
        var pendingRoomId = if (pushRoomId != null && pushRoomId.isNotEmpty()) pushRoomId else null
        if (pendingRoomId != null && pendingRoomId.isNotEmpty()) {
            var i = unread.lastIndex
            while (i >= 0) {
                val current = unread[i]
                val notice = current.icon
                if (notice != null) {
                    val messageId = notice.messageId
                    if (messageId != 0L) {
                        val contextId = notice.contextId
                        if (contextId != null && pendingRoomId.endsWith(contextId)) {
                            (service as DriverService).dispatchResult(this, current, 0)
                        }
                    }
                }
                --i
            }
        }
        super.handleOrderList(service, unread)
    }

    /**
     * Inflates the note once and afterwards only toggles its visibility. Its text is filled with
     * the operator from the first inflation and is not refreshed later. Failures are reported
     * rather than thrown.
     */
    fun showNote(status: Long, operator: String?) {
        val noteView = this.noteView
        // The note is only shown for orders carrying this flag
        if ((status and 0x10000L) == 0L) {
            if (noteView != null) {
                ErrorReporter.setVisibility(View.GONE, noteView)
            }
            return
        }
        if (noteView != null) {
            ErrorReporter.setVisibility(View.VISIBLE, noteView)
            return
        }
        try {
            val container = findViewById<ViewGroup>(ViewIds.Container)
            val newNoteView = layoutInflater.inflate(ResourceIds.note, container, false)
            this.noteView = newNoteView
            val text = newNoteView.findViewById<TextView>(ViewIds.Note)
            TypefaceHelper.resetRegularTypeface(text)
            val res = resources
            val theme = theme
            // Fills the no-call format with the title string that OrderTitles.titleRes resolves
            // for the given operator.
            text.text = res.getString(
                StringRes.OrderChatNoCallFmt,
                *arrayOf(res.getString(OrderTitles.titleRes(0, operator, false)))
            )
            text.setTextColor(
                res.getColor(
                    if (darkTheme) ColorResources.subtle_white else ColorResources.primary_white,
                    theme
                )
            )
            // Inserted at index 1 of the container, then the chat scrolls to the bottom so the
            // latest messages stay visible.
            container.addView(newNoteView, 1)
            contentHolder.scrollToBottom()
        } catch (e: Throwable) {
            ErrorReporter.reportServiceError(e)
        }
    }

    override fun onRefreshRequested() {
        reloadMessages()
    }

    override fun updateWindowFlags(flags: Int) {
        super.updateWindowFlags(flags)
        val messages = contentHolder
        val roomKey = messages.pendingRoomId
        val roomId = if (roomKey != null && roomKey.isNotEmpty()) roomKey else null
        // Without a room id there is nothing to show, so the screen closes.
        if (roomId == null) {
            finish()
            return
        }
        if (App.ordersVersion > startTime) {
            if (isSelectedChat) {
                // For the selected chat, the room must still equal AppState.routeKey(); otherwise
                // the screen closes, and if it matches the note follows App.orderFlags.
                if (roomId != AppState.routeKey()) {
                    finish()
                    return
                }
                showNote(App.orderFlags.toLong(), App.orderType)
            } else {
                // done stays true until an order with this key is found. Active orders match on
                // key alone. Archived orders and then other orders must also have flag bit 1 set.
                // If nothing matches, the screen finishes.
                var done = true
                val orders = App.activeOrders
                if (orders != null) {
                    var found = null as app.model2.Fare?
                    for (a in orders) {
                        if (roomId == a.key) {
                            found = a
                            break
                        }
                    }
                    if (found != null) {
                        showNote(found.flags, found.type)
                        done = false
                    }
                }
                if (done) {
                    val history = App.archivedOrders
                    if (history != null) {
                        for (m in history) {
                            val orderFlags = m.flags
                            if ((orderFlags and 1L) != 0L && roomId == m.key) {
                                showNote(orderFlags, m.type)
                                done = false
                                break
                            }
                        }
                    }
                    if (done) {
                        val previous = App.otherOrders
                        if (previous != null) {
                            for (m in previous) {
                                val orderFlags = m.flags
                                if ((orderFlags and 1L) != 0L && roomId == m.key) {
                                    showNote(orderFlags, m.type)
                                    done = false
                                    break
                                }
                            }
                        }
                        if (done) {
                            finish()
                            return
                        }
                    }
                }
            }
        }
        // Progress stays visible until App.dataLoaded is set.
        setProgressVisibility(!App.dataLoaded)
        if (!paused) {
            // Incoming messages are flushed into the view only while the activity isn't paused.
            messages.flushIncoming(layoutType(), roomId, true)
        }
        updateNoteVisibility()
    }

    override fun createChatState(): ChatRoomController {
        return ChatRoomController(this, App.messageGroups)
    }

    override fun isRefreshDue(): Boolean {
        // A refresh is due once at least 1000 ms of elapsedRealtime have passed since
        // lastRefreshTime.
        return SystemClock.elapsedRealtime() - lastRefreshTime >= 1000L
    }

    /**
     * Builds the quick-message choices in three stages. First, adapter messages are scanned for
     * the ChatOptions pattern to choose between the normal and NoGreeting sets. Next,
     * App.orderStatus picks the en-route or arrived set. Last, options whose text already appears
     * in the recent flagged messages of the room, or in its queued messages, are removed,
     * comparing without case. Returns an empty array when there is no current room.
     */
    fun getAvailableOptions(): IntArray {
        val lastStatus = App.orderStatus
        var lastMessageTime = lastMessageTime
        val messages = contentHolder
        // A negative lastMessageTime skips the scan and leads straight to the NoGreeting sets.
        if (lastMessageTime >= 0) {
            val adapter = messages.adapter
            if (adapter != null) {
                val pattern = (ChatOptions.lazyValue as LazyValue<*>).value as Matcher
                val count = adapter.count
                for (i in 0..count - 1) {
                    val message = adapter.getItem(i) ?: continue
                    // Only messages with flag bit 1 are scanned. A message whose id isn't above
                    // the last scanned id is rechecked only when it is a Message2.
                    if ((message.flags and 1) == 0) {
                        continue
                    }
                    val chatTime = message.id
                    val isFresh = chatTime > lastMessageTime
                    if (!isFresh && message !is Message2) {
                        continue
                    }
                    val a = message.text
                    if (a == null || a.isEmpty()) {
                        continue
                    }
                    pattern.reset(a)
                    // Freshness is measured against the previous scanned id, not just the stored
                    // one. With lastMessageTime 5 and non-matching ids 7 and 9, 7 is fresh against
                    // 5, 9 against 7, and 9 is stored.
                    if (pattern.find()) {
                        lastMessageTime = -1L
                        if (isFresh) {
                            this.lastMessageTime = -1L
                        }
                        break
                    } else {
                        lastMessageTime = chatTime
                    }
                }
                // The value is stored only when positive, so a match in a message that isn't newer
                // selects NoGreeting for this call but leaves the field unchanged.
                if (lastMessageTime > 0L) {
                    this.lastMessageTime = lastMessageTime
                }
            }
        }
        val buttons: IntArray
        // A status of "STARTED" selects the en-route sets; any other status, including null,
        // selects the arrived sets.
        if (lastStatus == "STARTED") {
            buttons = if (lastMessageTime < 0L) ChatOptions.enRouteMessagesNoGreeting else ChatOptions.enRouteMessages
        } else {
            buttons = if (lastMessageTime < 0L) ChatOptions.arrivedMessagesNoGreeting else ChatOptions.arrivedMessages
        }
        // Returning early here still keeps any lastMessageTime update made by the scan above.
        val roomsOnDevice = messages.currentRoom ?: return IntArray(0)
        val messagesForTheRoom = messages.messageCache.get(roomsOnDevice) as List<ChatMessage>?
        val resources = resources
        val availableOptions: MutableList<Int> = ArrayList(buttons.size)
        val size = buttons.size
        for (i in 0..size - 1) {
            availableOptions.add(buttons[i])
        }
        // Walks newest to oldest and stops at the first message without flag bit 1. Each timestamp
        // is compared with the next newer one, and the first with server time. The walk stops on a
        // negative gap or one of 60 or more. With now=1000 and timestamps 990 then 950, the
        // gaps are 10 and 40. A zero timestamp makes the next message compare against now again.
        if (messagesForTheRoom != null) {
            val now = AppHelpers.getServerTimeSeconds()
            var lastTime: Long = 0
            var i = messagesForTheRoom.size - 1
            while (i > -1) {
                val entry = messagesForTheRoom[i]
                if ((entry.flags and 1) == 0) {
                    break
                }
                val time = entry.timestamp
                if (time != 0L) {
                    if (lastTime == 0L) {
                        lastTime = now
                    }
                    val elapsed = lastTime - time
                    // Only messages sent within the last minute are considered
                    if (elapsed < 0L || elapsed >= 60L) {
                        break
                    }
                }
                val text = entry.text
                // WillArriveInElps is removed when the text equals any string in
                // ChatOptions.arrivalMessages. Every other option is removed when its own string
                // equals the text.
                for (k in buttons.indices) {
                    val option = buttons[k]
                    if (availableOptions.contains(option)) {
                        if (option == StringRes.WillArriveInElps) {
                            val will_arrive_options = ChatOptions.arrivalMessages
                            var idx = 0
                            val optionCount = will_arrive_options.size
                            while (idx < optionCount) {
                                val id = will_arrive_options[idx]
                                if (resources.getString(id).equals(text, true)) {
                                    availableOptions.remove(option)
                                    break
                                }
                                ++idx
                            }
                        } else if (resources.getString(option).equals(text, true)) {
                            availableOptions.remove(option)
                        }
                    }
                }
                --i
                lastTime = time
            }
        }
        // Messages queued in App.pendingByKey for this room also count as already sent, with no
        // time limit.
        val queued = App.pendingByKey.get(roomsOnDevice.id) as List<*>?
        if (queued != null) {
            for (item in queued) {
                val message = item as Message2
                for (k in buttons.indices) {
                    val option = buttons[k]
                    if (availableOptions.contains(option)) {
                        if (option == StringRes.WillArriveInElps) {
                            val will_arrive_options = ChatOptions.arrivalMessages
                            var idx = 0
                            val optionCount = will_arrive_options.size
                            while (idx < optionCount) {
                                val id = will_arrive_options[idx]
                                if (resources.getString(id).equals(message.text, true)) {
                                    availableOptions.remove(option)
                                    break
                                }
                                ++idx
                            }
                        } else if (resources.getString(option).equals(message.text, true)) {
                            availableOptions.remove(option)
                        }
                    }
                }
            }
        }
        return availableOptions.toIntArray()
    }

    /**
     * Opens the options dialog, or does nothing when no options remain. Both the Cancel button and
     * a cancel report MSG_OPTION_WHICH_CANCELLED, and a chosen item goes to the listener with
     * MSG_OPTION_CALLBACK_CHOICE.
     */
    override fun clearSelection() {
        val options = getAvailableOptions()
        if (options.size == 0) {
            return
        }
        val optionsLabels = getStrings(options)
        // Any open dialog is dismissed first, so currentDialog only ever refers to the newly built
        // one.
        dismissDialogs()
        try {
            val builder = createDialogBuilder(0)
            builder.setItems(
                optionsLabels as Array<CharSequence>,
                OptionClickListener(this, optionsLabels, options, MSG_OPTION_CALLBACK_CHOICE)
            )
            builder.setNegativeButton(StringIds.Cancel, ClientMessageClickListener(this, MSG_OPTION_WHICH_CANCELLED))
            val cancelListener = ClientMessageCancelListener(this, MSG_OPTION_WHICH_CANCELLED)
            val params = builder.params
            params.onCancelListener = cancelListener
            params.cancelable = true
            val instruction = builder.create()
            currentDialog = instruction
            instruction.setCanceledOnTouchOutside(false)
            AppHelpers.setupListView(instruction)
            AppHelpers.setupDialogList(instruction, false)
        } catch (e: Throwable) {
            ErrorReporter.reportServiceError(e)
            showStringResource(StringIds.ErrorTryAgain)
        }

    }

    /**
     * An index outside optionIds just ends the selection.
     */
    fun onOptionSelected(whichButton: Int, options: Array<String>, optionIds: IntArray) {
        if (whichButton < 0 || whichButton >= optionIds.size) {
            finishSelection()
            return
        }
        // The arrival option opens a second dialog titled with the chosen label. It lists the
        // minute texts and reports with MSG_ETA codes along with the arrival texts and ids. Both
        // label arrays are cached in ChatOptions until onDestroy clears them.
        if (optionIds[whichButton] == StringRes.WillArriveInElps) {
            val will_arrive_options = ChatOptions.arrivalMessages
            var optionsLabels = ChatOptions.minuteTexts
            if (optionsLabels == null) {
                optionsLabels = getStrings(ChatOptions.minuteLabels)
                ChatOptions.minuteTexts = optionsLabels
            }
            var messageLabels = ChatOptions.arrivalTexts
            if (messageLabels == null) {
                messageLabels = getStrings(will_arrive_options)
                ChatOptions.arrivalTexts = messageLabels
            }
            val msgText = options[whichButton]
            dismissDialogs()
            try {
                val builder = createDialogBuilder(0)
                val params = builder.params
                params.title = msgText
                builder.setItems(optionsLabels as Array<CharSequence>, OptionClickListener(this, messageLabels, will_arrive_options, MSG_ETA_CALLBACK_CHOICE))
                builder.setNegativeButton(StringIds.Cancel, ClientMessageClickListener(this, MSG_ETA_WHICH_CANCELLED))
                params.onCancelListener = ClientMessageCancelListener(this, MSG_ETA_WHICH_CANCELLED)
                params.cancelable = true
                val dialog = builder.create()
                currentDialog = dialog
                dialog.setCanceledOnTouchOutside(false)
                AppHelpers.setupDialogList(dialog, false)
                AppHelpers.setupListView(dialog)
            } catch (e: Throwable) {
                ErrorReporter.reportServiceError(e)
                showStringResource(StringIds.ErrorTryAgain)
            }

            return
        }
        var availableOperators: String?
        val roomId = contentHolder
        val currentRoom = roomId.currentRoom
        var roomKey: String? = null
        if (currentRoom != null) {
            availableOperators = currentRoom.id
            // An empty room id counts as no room: nothing is sent, but finishSelection still runs.
            if (availableOperators != null && !availableOperators.isEmpty()) {
                roomKey = availableOperators
            }
            var msgText: String
            if (roomKey != null) {
                msgText = options[whichButton]
                // Before sending, duplicates are checked first against the AppState list for the
                // room, then against the recent flagged run using the same 60-second walk as
                // getAvailableOptions. Any match ignoring case ends the selection without sending.
                for (history in AppState.getOrCreateList(roomKey)) {
                    if (msgText.equals((history as Message2).text, true)) {
                        finishSelection()
                        return
                    }
                }
                val history = roomId.messageCache.get(currentRoom) as List<ChatMessage>?
                if (history != null) {
                    val now = AppHelpers.getServerTimeSeconds()
                    var lastTime: Long = 0
                    var i = history.size - 1
                    while (i > -1) {
                        val message = history[i]
                        if ((message.flags and 1) == 0) {
                            break
                        }
                        val time = message.timestamp
                        if (time != 0L) {
                            if (lastTime == 0L) {
                                lastTime = now
                            }
                            val elapsed = lastTime - time
                            if (elapsed < 0L || elapsed >= 60L) {
                                break
                            }
                        }
                        if (msgText.equals(message.text, true)) {
                            finishSelection()
                            return
                        }
                        --i
                        lastTime = time
                    }
                }
                // With a messageLocale set, reportIfMistypedSafe may return replacement text for
                // the option id; a null result keeps the label.
                val keyboardLocale = messageLocale
                if (keyboardLocale != null) {
                    availableOperators = ErrorReporter.reportIfMistypedSafe(this, keyboardLocale, optionIds[whichButton])
                    if (availableOperators != null) {
                        msgText = availableOperators
                    }
                }
                roomId.sendMessage(roomKey, msgText)
                // Once no options remain after sending, the room's add button is hidden.
                if (getAvailableOptions().isEmpty()) {
                    val newMessageButtons = roomId.addButton
                    if (newMessageButtons != null) {
                        ErrorReporter.setVisibility(View.GONE, newMessageButtons)
                    }
                }
            }
        }
        finishSelection()
    }

    public override fun getItemClickListener(): AdapterView.OnItemClickListener? {
        return null
    }

    companion object {
        /**
         * The first dialog uses 0 and the arrival-minutes dialog uses 1 for both its cancel and
         * choice codes, so the value tells which dialog reported.
         */
        const val noFlags = 0

        internal const val MSG_OPTION_WHICH_CANCELLED = 0

        internal const val MSG_OPTION_CALLBACK_CHOICE = 0

        internal const val MSG_ETA_WHICH_CANCELLED = 1

        internal const val MSG_ETA_CALLBACK_CHOICE = 1
    }
}
