/*
 * Drives a chat screen that shows either a sorted list of rooms or one open room's messages with
 * an input field, using the shared messageCache map from room to message list as its store.
 * initViews looks up and wires the views and then calls update, which either shows the current
 * room through showRoom or rebuilds the room list. restoreState picks the current room from a
 * pending id, the launch intent or saved state. onMessages merges incoming batches into the cache,
 * plays a notice sound and clears matching pending outgoing copies. sendMessage queues outgoing
 * text, and scroll callbacks decide when the soft keyboard is hidden or shown, with a one-second
 * throttle.
 */
package app.ui

import activities.BaseActivity
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.text.InputType
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.collection.SimpleArrayMap
import androidx.lifecycle.coroutineScope

import app.App
import app.ChatData
import app.sound.FeatureFlags
import app.MessagePatterns
import app.LocalizedApplication
import app.compat.ParcelableExtras
import app.compat.TextBuilderHelper
import app.ui3.InsetsListener

import app.util2.Callback
import app.util2.MainThread
import common.TextPatterns
import app.util2.TimedString
import app.util2.TypefaceHelper
import app.util2.ErrorReporter as Utils

import app.model2.ChatMessage
import app.model2.Dialog2
import app.model2.Message2

import java.lang.ref.WeakReference

import kotlin.math.abs
import kotlin.math.max

import kotlinx.coroutines.launch

import app.res.ids.LayoutRes as Layouts
import app.res.ids.StringRes
import app.res.ids.ViewIds

import util.XListView

/**
 * Serves as the list's scroll listener, as a Runnable for the delayed keyboard request posted by
 * showRoom, as a Callback that forwards to the activity, and as an insets listener through
 * setMargins.
 */
class ChatRoomController(
    val activity: BaseActivity,
    val messageCache: SimpleArrayMap<Dialog2, ArrayList<ChatMessage>>
) : AbsListView.OnScrollListener, Runnable, Callback, InsetsListener {
    companion object {
        /**
         * Scratch builder reused by saveDraft; it is cleared before each use, so its contents only
         * last for one call.
         */
        @JvmField
        val sharedBuilder = StringBuilder()
    }
    /**
     * Earliest SystemClock.elapsedRealtime value at which the keyboard may be toggled again. Each
     * toggle sets it one second ahead; setting it to 0 lets the next toggle through at once.
     */
    var keyboardToggleTime: Long = 0
    /**
     * List position of the anchor row used by onScroll, paired with anchorTop and nextAnchorTop
     * below.
     */
    var anchorPosition = 0
    /**
     * Cached 100dp threshold in pixels used by sendMessage; 0 means it has not been computed yet.
     */
    var minHeightPx = 0
    /**
     * Room id recorded by selectRoom; when set, restoreState opens this room instead of reading
     * the intent or the bundle.
     */
    var pendingRoomId: String? = null
    /**
     * Holds a room name, not the input text: restoreState stores the restored room's name here
     * and, on the pending-id path, uses it to name a room that has none.
     */
    var draftText: String? = null
    var adapter: MessageAdapter? = null
    var roomListAdapter: RoomListAdapter? = null
    var rootLayout: ViewGroup? = null
    @JvmField var messageList: ListView? = null
    var bottomContainer: ViewGroup? = null
    var addButton: View? = null
    @JvmField var inputField: EditText? = null
    @JvmField var focusRequestPosted = false
    @JvmField var visible = false
    @JvmField var lastRoomName: String? = null
    var currentRoom: Dialog2? = null
    var roomList: XListView? = null
    var bottomShadow: View? = null
    var newMessagesContainer: ViewGroup? = null
    var sendButton: View? = null
    var progressBar: View? = null
    var progressText: TextView? = null
    @JvmField var scrollOffset = 0f
    val mode = activity.activityMode()
    /**
     * Starts true, so a keyboard show from onScrollStateChanged stays blocked until scrollToBottom
     * has run while visible.
     */
    var scrollPending = true
    /**
     * Scratch list reused by update in mode 1; it is cleared after it is copied to an array.
     */
    val roomBuffer = ArrayList<Dialog2>()
    // Reused key for map lookups by room id
    val lookupKey = Dialog2()
    /**
     * Int.MIN_VALUE in anchorTop or nextAnchorTop means no anchor is set, and onScroll then does
     * nothing.
     */
    var anchorTop = Int.MIN_VALUE
    var nextAnchorTop = Int.MIN_VALUE
    @Suppress("UNCHECKED_CAST")
    val scrollTask = lazy(TaggedInvoker(this, 2)) as Lazy<Runnable>

    /**
     * Drops the open room, then update switches the screen back to the room list before the
     * activity is told.
     */
    fun closeRoom() {
        if (currentRoom != null) {
            currentRoom = null
        }
        update()
        (activity as ItemActions).onRoomClosed()
    }

    /**
     * Only bottom, left and right are applied: the root gets the bottom inset as padding, while
     * the two lists and the bottom container get the side insets, and each view keeps its other
     * padding.
     */
    override fun setMargins(bottom: Int, top: Int, left: Int, extra: Int, right: Int) {
        rootLayout?.let {
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, bottom)
        }
        messageList?.let {
            it.setPadding(left, it.paddingTop, right, it.paddingBottom)
        }
        roomList?.let {
            it.setPadding(left, it.paddingTop, right, it.paddingBottom)
        }
        bottomContainer?.let {
            it.setPadding(left, it.paddingTop, right, it.paddingBottom)
        }
    }

    /**
     * The stamp is cleared first, so the check below passes and the keyboard is hidden at once,
     * while the next toggle is held off for one second.
     */
    fun hideKeyboard() {
        inputField?.let { inputField ->
            keyboardToggleTime = 0L
            val now = SystemClock.elapsedRealtime()
            if (now >= keyboardToggleTime) {
                keyboardToggleTime = now + 1000L
                activity.hideSoftInput(inputField)
            }
        }
    }

    /**
     * Any new-messages banner is hidden first, because both outcomes below rebuild the visible
     * list.
     */
    fun update() {
        newMessagesContainer?.let { Utils.setVisibility(View.GONE, it) }
        var room = currentRoom
        val messageCache = messageCache
        val activity = activity
        if (room != null) {
            val roomId = room.id
            // A room with no id is dropped, and so is one the activity asks to close. The activity
            // then sees null through onRoomChanged.
            if (roomId.isNullOrEmpty() || (activity as ItemActions).shouldCloseRoom(messageCache, room)) {
                currentRoom = null
                room = null
            }
        }
        (activity as ItemActions).onRoomChanged(room)
        if (room != null) {
            if (!room.id.isNullOrEmpty()) {
                showRoom(room)
                return
            }
        }
        val roomList = roomList
        val messageList = messageList
        val len = messageCache.size()
        val rooms: Array<Dialog2>
        // Mode 1 combines App.messageGroups with the cached rooms, and which cached rooms it adds
        // depends on whether credentials have a second value.
        if (mode == 1) {
            val all = App.messageGroups
            val allSize = all.size
            val list = roomBuffer
            for (i in 0 until allSize) {
                list.add(all.keyAt(i))
            }
            // With no second credential, all cached rooms are added and any room with id MANAGER
            // and no unread messages is removed again.
            if (ChatData.credentials().second == null) {
                for (i in 0 until len) {
                    list.add(messageCache.keyAt(i))
                }
                // Backwards so removeAt does not skip entries. This also removes matching rooms
                // that came from App.messageGroups.
                for (i in list.lastIndex downTo 0) {
                    val d = list[i]
                    if (d.unreadCount <= 0L && "MANAGER" == d.id) {
                        list.removeAt(i)
                    }
                }
            } else {
                // With a second credential, the only cached rooms added are MANAGER rooms that
                // have unread messages.
                for (i in 0 until len) {
                    val d = messageCache.keyAt(i)
                    if (d.unreadCount > 0L && "MANAGER" == d.id) {
                        list.add(d)
                    }
                }
            }
            if (list.size > 0) {
                rooms = list.toTypedArray()
                list.clear()
            } else rooms = Dialog2.EMPTY
        } else if (len > 0) {
            rooms = Array(len) {
                messageCache.keyAt(it)
            }
        } else rooms = Dialog2.EMPTY
        // Sorts by Dialog2's natural order, so new arrivals move rooms around and the scroll
        // position saved below is kept as a position and pixel offset.
        rooms.sort()
        val roomListAdapter = RoomListAdapter(activity, rooms, activity.darkTheme, ClickListenerAdapter(this, 3))
        if (roomList != null) {
            // scrollPos stays -1 for an empty list, so nothing is restored. For example, if the
            // first visible position is 3 and that row's top is -12, the list is reselected at
            // position 3 with a -12 offset after the new adapter is set.
            var scrollPos = -1
            var firstPos = 0
            val roomCount = rooms.size
            if (roomCount > 0) {
                scrollPos = max(0, roomList.firstVisiblePosition)
                if (roomList.childCount > 0) {
                    val child = roomList.getChildAt(0)
                    if (child != null) {
                        firstPos = child.top
                    }
                }
            }
            roomList.adapter = roomListAdapter
            Utils.setVisibility(View.VISIBLE, roomList)
            // Position 0 is skipped because a fresh adapter already starts there, and a position
            // past the new count is skipped because it no longer exists.
            if (scrollPos in 1 until roomCount) {
                roomList.setSelectionFromTop(scrollPos, firstPos)
            }
        }
        this.roomListAdapter = roomListAdapter
        // Room list mode: the message adapter is dropped so that onMessages and sendMessage see
        // null and go back through update or showRoom.
        messageList?.let {
            it.adapter = null
            Utils.setVisibility(View.GONE, it)
        }
        adapter = null
        inputField?.let {
            it.setText("")
            Utils.setVisibility(View.GONE, it)
        }
        sendButton?.let { Utils.setVisibility(View.GONE, it) }
        progressBar?.let { Utils.setVisibility(View.GONE, it) }
        progressText?.let { Utils.setVisibility(View.GONE, it) }
    }

    /**
     * A room is chosen in this order: pendingRoomId first, then the launch intent when there is no
     * saved state, otherwise the bundle. Any room found this way is given an entry in
     * messageCache.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        val activity = activity
        val messageCache = messageCache
        val pendingRoomId = pendingRoomId
        if (pendingRoomId != null) {
            (activity as ItemActions).onRoomSelected(pendingRoomId)
            val size = messageCache.size()
            var found = false
            var crn: Dialog2? = null
            // Reuses the cached key with the same id, so later edits to the room's fields change
            // the map's own key.
            for (i in 0 until size) {
                val r = messageCache.keyAt(i)
                if (pendingRoomId == r.id) {
                    found = true
                    crn = r
                    break
                }
            }
            if (crn == null) {
                crn = Dialog2()
                crn.id = pendingRoomId
            }
            if (!found) {
                // A room that was not cached gets an empty list so that showRoom and onMessages
                // find an entry.
                messageCache.put(crn, ArrayList<ChatMessage>(1))
            }
            val lastRoomName = draftText
            if (!lastRoomName.isNullOrEmpty() && crn.name.isNullOrEmpty()) {
                crn.name = lastRoomName
            }
            currentRoom = crn
            return
        }
        if (savedInstanceState == null) {
            val intent = activity.intent
            // Reading the parcelable may throw, so failures are logged and treated as no room.
            val result = runCatching<Any?> {
                if (FeatureFlags.useParcelableExtras) ParcelableExtras.getRoomExtra(intent)
                else intent.getParcelableExtra<Parcelable>("room") as? Dialog2
            }
            result.exceptionOrNull()?.let { Utils.logError(it) }
            var storedRoom = result.getOrNull() as Dialog2?
            if (storedRoom != null) {
                // If an equal key is already cached, that instance is kept so the map and
                // currentRoom share one object.
                val index = messageCache.indexOfKey(storedRoom)
                if (index >= 0) {
                    storedRoom = messageCache.keyAt(index)
                } else {
                    messageCache.put(storedRoom, ArrayList<ChatMessage>())
                }
                currentRoom = storedRoom
                val id = storedRoom.id
                if (!id.isNullOrEmpty()) {
                    // Records the id as pending and tells the activity, so a later restoreState
                    // call takes the pending-id path.
                    selectRoom(id)
                    draftText = storedRoom.name
                    (activity as ItemActions).onRoomSelected(id)
                }
            }
        } else {
            val result = runCatching<Any?> {
                if (FeatureFlags.useParcelableExtras) ParcelableExtras.getRoom(savedInstanceState)
                else savedInstanceState.getParcelable<Parcelable>("room") as? Dialog2
            }
            result.exceptionOrNull()?.let { Utils.logError(it) }
            var storedRoom = result.getOrNull() as Dialog2?
            var currentRoomName: String? = storedRoom?.id
            if (currentRoomName.isNullOrEmpty()) {
                currentRoomName = null
            }
            // The string under item wins over the parcelled room when they differ, and an empty
            // string counts as absent. For example, a parcelled room a with an item value of b
            // restores room b and drops the parcelled object.
            var stored2: String? = savedInstanceState.getString("item", null)
            if (stored2 != null) {
                if (stored2.isEmpty()) {
                    stored2 = null
                } else if (stored2 != currentRoomName) {
                    // A different room has been restored
                    storedRoom = null
                    currentRoomName = stored2
                }
            }
            if (currentRoomName != null) {
                var room = storedRoom
                var found = false
                val size = messageCache.size()
                for (i in 0 until size) {
                    val r = messageCache.keyAt(i)
                    if (currentRoomName == r.id) {
                        found = true
                        room = r
                        break
                    }
                }
                // The saved text string is used as a name for a room that has to be created, and
                // it is kept in draftText when an item id was stored.
                val extraDraftText: String? = savedInstanceState.getString("text", null)
                if (room == null) {
                    room = Dialog2()
                    room.id = currentRoomName
                    if (!extraDraftText.isNullOrEmpty()) {
                        room.name = extraDraftText
                    }
                }
                if (!found) {
                    messageCache.put(room, ArrayList<ChatMessage>())
                }
                currentRoom = room
                // The select and draft steps only run when the id came from the item entry, not
                // from the parcelled room alone.
                if (stored2 != null) {
                    (activity as ItemActions).onRoomSelected(stored2)
                    selectRoom(stored2)
                    draftText = extraDraftText
                }
            }
        }
    }

    /**
     * Merges a batch for room m into the cache. m must not be empty because its first character is
     * read; ids starting with @ or ! get the reset and title handling below. since drops stale
     * batches, forceScroll always scrolls to the end, checkPending enables matching against
     * pending outgoing copies, and notifyLevel selects the notice sound.
     */
    fun onMessages(m: String, messages: List<ChatMessage>, since: Long, forceScroll: Boolean, checkPending: Boolean, notifyLevel: Int) {
        val s = lookupKey
        s.id = m
        val messageCache = messageCache
        var room: ArrayList<ChatMessage>? = messageCache.get(s)
        val size = messages.size
        val first = m[0]
        val isDirect = first == '@'
        val a1 = activity
        if (size > 0 && (isDirect || first == '!')) {
            // An id of -1 in the first message resets all cached rooms
            if (messages[0].id == -1L) {
                // The reset only clears the cache and closes the room when this room was already
                // cached; either way the rest of the batch is ignored.
                if (room != null) {
                    messageCache.clear()
                    closeRoom()
                }
                return
            }
            if (isDirect) {
                a1.actionBar?.setTitle2(App.APP)
            }
        }
        val messageList = messageList
        var lastTimestamp = 0L
        val prevLen: Int
        if (room == null) {
            room = ArrayList(size)
            val key = Dialog2()
            key.id = m
            messageCache.put(key, room)
            prevLen = 0
        } else {
            prevLen = room.size
            // Finds the newest cached message with a non-zero id. If that id is below since, the
            // whole batch is stale and is dropped. For example, with a cached id of 50, since 60
            // returns, while since 40 keeps 50 as the starting point.
            if (since != 0L) {
                for (i in prevLen - 1 downTo 0) {
                    val c = room[i].id
                    if (c != 0L) {
                        if (c < since) return
                        lastTimestamp = c
                        break
                    }
                }
            }
        }
        val pending: MutableList<Message2>? =
            if (checkPending) App.pendingByKey[m]?.takeIf { it.isNotEmpty() } else null
        var unreadRemote = App.lastNotifiedMessageId
        // While the activity is paused the budget is 0, so no sound plays but the last-notified id
        // still advances. At most one sound plays per batch.
        var notifyBudget = if (a1.paused) 0 else notifyLevel
        var newLastNamePreview: String? = null
        var lastId = lastTimestamp
        var newTimestamp = 0L
        for (i in 0 until size) {
            val c3 = messages[i]
            val c = c3.id
            val preview: String?
            if (!isDirect) {
                preview = c3.text
            } else {
                val original = c3.originalText
                // For @ rooms the preview is the displayed text only when an original text exists;
                // otherwise it is the empty or null original.
                preview = if (!original.isNullOrEmpty()) c3.text else original
            }
            // Only ids above the highest one seen so far are appended, so duplicates and
            // out-of-order entries are skipped. For example, ids 51, 51, 53 after 50 append 51 and
            // 53.
            if (c > lastId) {
                room.add(c3)
                newTimestamp = c3.timestamp
                newLastNamePreview = preview
                lastId = c
            }
            // Flag bit 1 marks an own message; matching pending copies are dropped
            if ((c3.flags and 1) == 0) {
                if (c > unreadRemote && notifyLevel > 0) {
                    if (notifyBudget > 0) {
                        // Signal 8 is used for notify levels above 1 and signal 7 for level 1.
                        // App.soundManager takes it when present; otherwise the activity does.
                        val id2 = if (notifyLevel > 1) 8 else 7
                        val notifier = App.soundManager
                        if (notifier != null) {
                            notifier.play(id2, false)
                        } else {
                            a1.signal(id2)
                        }
                        unreadRemote = c
                        notifyBudget = 0
                    } else {
                        unreadRemote = c
                    }
                }
            } else if (pending != null && !preview.isNullOrEmpty()) {
                // Walks backwards so that removeAt does not skip entries. Every pending copy whose
                // comparable text equals the preview is removed.
                for (i3 in pending.size - 1 downTo 0) {
                    val g = pending[i3]
                    var t = g.originalText
                    if (!isDirect || t.isNullOrEmpty()) t = g.text
                    if (preview == t) pending.removeAt(i3)
                }
            }
        }
        if ((messages.last().flags and 1) == 0) {
            addButton?.let { Utils.setVisibility(View.VISIBLE, it) }
        }
        // Only an id above the stored last-notified value is saved, so this marker never moves
        // backwards.
        if (unreadRemote > App.lastNotifiedMessageId) {
            ChatData.saveLastNotified(a1, unreadRemote)
        }
        // lastId differs from lastTimestamp only when something was appended, so the activity
        // hears only about real progress.
        if (lastId != lastTimestamp) {
            (a1 as ItemActions).setLastMessageId(lastId, m)
        }
        // Updates the room key's summary fields (time, last message, cleared preview), which
        // update's sorting and the room list read.
        if (newTimestamp != 0L) {
            val keyIndex = messageCache.indexOfKey(s)
            val key = if (keyIndex >= 0) messageCache.keyAt(keyIndex) else s
            key.lastTimestamp = newTimestamp
            key.lastMessage = newLastNamePreview
            key.preview = null
        }
        val currentRoomId = currentRoom?.id
        if (currentRoomId != null) {
            if (m == currentRoomId) {
                val adapter = this.adapter
                // If no adapter exists yet, update builds the room view through showRoom instead
                // of refreshing.
                if (adapter == null) {
                    update()
                    return
                }
                if (messageList == null) {
                    adapter.notifyDataSetChanged()
                    return
                }
                // The last visible position is read before notifying, so it still describes the
                // list as it was before the new rows.
                val lastVisiblePosition = messageList.lastVisiblePosition
                adapter.notifyDataSetChanged()
                if (size > 0) {
                    // Scrolls when the list was empty or unmeasured, when the previous last row
                    // was on screen, or when forced. For example, with prevLen 20 and last visible
                    // 20 it scrolls, but with last visible 12 it shows the new-messages banner.
                    if (lastVisiblePosition <= 0 || prevLen <= 0 || prevLen <= lastVisiblePosition || forceScroll) {
                        scrollToBottom()
                        return
                    }
                    newMessagesContainer?.let { Utils.setVisibility(View.VISIBLE, it) }
                }
            }
        } else if (newTimestamp != 0L) {
            update()
        }
    }

    /**
     * All views are stored in fields before update runs at the end, because update and showRoom
     * only touch views through these fields.
     */
    fun initViews() {
        val a = activity
        val root = a.findViewById<ViewGroup>(ViewIds.Container)
        val rootContent = root.findViewById<View>(ViewIds.Content)
        val roomList = rootContent.findViewById<XListView>(ViewIds.Rooms)
        val bottomShadow = rootContent.findViewById<View>(ViewIds.BottomShadow)
        roomList.setIndicator(bottomShadow)
        val messageList = rootContent.findViewById<ListView>(ViewIds.List)
        val bottomContainer = a.findViewById<ViewGroup>(ViewIds.BottomContainer)
        val layoutInflater = a.layoutInflater
        val textContainer = bottomContainer.findViewById<LinearLayout>(ViewIds.TextContainer)
        val layout = if (LocalizedApplication.initialized) Layouts._chat_emojiedittext else Layouts._chat_edittext
        val inputField = layoutInflater.inflate(layout, textContainer, false) as EditText

        inputField.setImeOptions(EditorInfo.IME_ACTION_SEND)
        // Clearing the multi-line flag while adding the IME multi-line flag lets the keyboard
        // offer the send action set above while long text can still wrap.
        inputField.setRawInputType(inputField.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE.inv() or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE)

        textContainer.addView(inputField, 0)
        val sendButton = bottomContainer.findViewById<View>(ViewIds.SendMessage)
        val newMessagesContainer = rootContent.findViewById<ViewGroup>(ViewIds.NewMessages)
        val newMessages = newMessagesContainer.getChildAt(0) as Button
        val progressBar = root.findViewById<View>(ViewIds.ProgressBar)
        val progressText = root.findViewById<TextView>(ViewIds.ProgressText)

        rootLayout = root
        this.newMessagesContainer = newMessagesContainer
        this.roomList = roomList
        this.sendButton = sendButton
        this.messageList = messageList
        this.bottomContainer = bottomContainer
        this.inputField = inputField
        this.bottomShadow = bottomShadow
        this.progressBar = progressBar
        this.progressText = progressText

        TypefaceHelper.scaleWithRegularTypeface(LocalizedApplication.fontScale.floatValue, progressText)
        // Launches a coroutine tied to the activity lifecycle, so it is cancelled when that
        // lifecycle is destroyed.
        a.lifecycle.coroutineScope.launch(block = SuspendDispatchLambda(this, progressBar, progressText, a, null, 0))

        // One listener handles both the editor action and raw key events of the input field.
        val inputListener = DeferredAction(this, 1)
        inputField.setOnEditorActionListener(inputListener)
        inputField.setOnKeyListener(inputListener)

        sendButton.setEnabled(false)

        val at = a as ItemActions
        // The add button is only looked up and wired when the activity allows attachments, and
        // only then is it passed to the text watcher.
        if (at.canAttach()) {
            val addButton = bottomContainer.findViewById<View>(ViewIds.Add)
            this.addButton = addButton
            Utils.setVisibility(View.VISIBLE, addButton)
            addButton.setOnClickListener(ClickDispatcher(this, 0))
            addButton.setOnLongClickListener(LongClickDispatcher(this, 0))
            inputField.addTextChangedListener(InputTextWatcher(this, inputField, addButton, sendButton))
        } else {
            inputField.addTextChangedListener(InputTextWatcher(this, inputField, null, sendButton))
        }

        roomList.itemsCanFocus = true
        messageList.onItemClickListener = at.itemClickListener()
        newMessages.setOnClickListener(ActionClickListener2(4, this, messageList))

        sendButton.setOnClickListener(ClickDispatcher(this, 1))

        TypefaceHelper.resetRegularTypefaces(inputField, newMessages)
        // Mode 9 does not get the scroll and touch listeners, so scrolling there never hides or
        // shows the keyboard.
        if (a.activityMode() != 9) {
            messageList.setOnScrollListener(this)
            messageList.setOnTouchListener(TouchListener(this, 0))
        }
        update()
        rootContent.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener2(rootContent, a, this))
    }

    /**
     * Saves the input as a draft for the open room, stamped with elapsed time. Direct (@) rooms
     * are never saved, and empty input deletes the draft.
     */
    fun saveDraft() {
        val editText = inputField ?: return
        val room = currentRoom ?: return
        val id = room.id
        if (id.isNullOrEmpty() || id[0] == '@') return
        val map = ChatData.drafts()
        var text = editText.text.toString()
        val length = text.length
        if (length <= 0) {
            map.remove(id)
            return
        }
        val mp = DraftPatterns.commandMatcher.value.reset(text)
        val mp2 = DraftPatterns.mentionMatcher.value.reset(text)
        val after = mp2.find()
        // Normalises only when a command matches, or when a mention matches and either starts more
        // than one character before the end or the text does not end in a space.
        if (mp.find() || after && (length - mp2.start(0) > 1 || text[length - 1] != ' ')) {
            val strip = TextPatterns.strippedCharsMatcher()
            strip.reset(text)
            text = if (strip.find()) strip.replaceAll("") else text
            if (after) {
                val builder = sharedBuilder
                builder.setLength(0)
                text = TextBuilderHelper.appendCharSuffix(builder, text, ' ')
            }
        }
        // The stamp uses elapsedRealtime, the same clock showRoom uses for its one-hour expiry
        // check.
        val now = SystemClock.elapsedRealtime()
        val value = map[id]
        if (value == null) {
            map[id] = TimedString(text, now)
            return
        }
        value.text = text
        value.timestamp = now
    }

    /**
     * Scrolls only when the screen is visible; otherwise scrollPending is set. focusRequestPosted
     * keeps a second request from being posted, and cancelling before posting keeps at most one
     * copy queued.
     */
    fun scrollToBottom() {
        if (visible) {
            scrollPending = false
            if (!focusRequestPosted) {
                focusRequestPosted = true
                val runner = scrollTask.value
                MainThread.cancel(runner)
                MainThread.post2(runner)
            }
            return
        }
        scrollPending = true
    }

    override fun onFinished() {
        (activity as Callback).onFinished()
    }

    /**
     * Does nothing without an open room id or with empty input.
     */
    fun sendCurrentText() {
        val id = currentRoom?.id
        if (id.isNullOrEmpty()) return
        val text = inputField?.text.toString()
        if (text.isNotEmpty()) {
            sendMessage(id, text)
        }
    }

    /**
     * Queues text for room a. Stripped characters are removed, newlines become spaces and space
     * runs collapse, so "hi\nthere" becomes "hi there". A text that matches a pending copy is not
     * queued twice, but the draft and input are still cleared.
     */
    fun sendMessage(a: String, text: String) {
        val mp = TextPatterns.strippedCharsMatcher()
        mp.reset(text)
        var m = if (mp.find()) mp.replaceAll("") else text
        val lines = TextPatterns.newlineMatcher.value
        lines.reset(m)
        if (lines.find()) m = lines.replaceAll(" ")
        val spaces = MessagePatterns.extraSpaces
        spaces.reset(m)
        val activity = activity
        if (spaces.find()) m = spaces.replaceAll(" ")
        val isDirect = a[0] == '@'
        val pendingMessages = App.pendingByKey
        var outgoing = pendingMessages[a]
        var alreadyPending = false
        if (outgoing != null) {
            for (i in outgoing.size - 1 downTo 0) {
                val sent = outgoing[i]
                var sentText = sent.originalText
                if (!isDirect || sentText.isNullOrEmpty()) sentText = sent.text
                if (m == sentText) {
                    alreadyPending = true
                    break
                }
            }
        } else {
            outgoing = ArrayList()
            pendingMessages[a] = outgoing
        }
        if (!alreadyPending) {
            val message: Message2
            if (isDirect) {
                var name = App.meLabel
                if (name == null) {
                    name = activity.getString(StringRes.Me)
                    App.meLabel = name
                }
                // Locked on the shared nick set so that the membership checks below see a
                // consistent set.
                val mm = MessagePatterns.privateMessage.reset(m)
                val known = ChatData.knownNicks.value
                message = synchronized(known) {
                    val found = mm.find()
                    val target = if (found) mm.group(1) else null
                    val body = if (found) mm.group(2) else null
                    // A message is only treated as addressed when the private-message pattern
                    // matches, the target is a known nick and the body is not empty. Otherwise it
                    // goes out as a plain message from the own label.
                    if (!target.isNullOrEmpty() && known.contains(target) && !body.isNullOrEmpty()) {
                        val r = Message2(text = body)
                        val sb = ChatData.sharedBuilder()
                        sb.setLength(0)
                        sb.append(name)
                        // The author is shown as own label, separator, then target, or the
                        // to-myself label when the target is one of the own nicks.
                        sb.append("\u200B\u00A0>\u00A0")
                        if (ChatData.ownNicks.value.contains(target)) {
                            var g5 = App.toMyselfLabel
                            if (g5 == null) {
                                g5 = activity.getString(StringRes.ToMyself)
                                App.toMyselfLabel = g5
                            }
                            sb.append(g5)
                        } else {
                            sb.append(target)
                        }
                        r.author = sb.toString()
                        r.originalAuthor = name
                        // Length of the sender prefix within author.
                        r.originalAuthorLength = name.length
                        r.originalText = m
                        r.addressedTo = target
                        r
                    } else {
                        val r = Message2(text = m)
                        r.author = name
                        r
                    }
                }
            } else {
                message = Message2(text = m)
            }
            outgoing.add(message)
        }
        ChatData.drafts().remove(a)
        val editText = inputField
        editText?.setText("")
        (activity as ItemActions).onMessageSent()

        val adapter = adapter
        val listView = messageList
        // Without an adapter the open room is shown, which builds one; otherwise the list
        // refreshes and scrolls to the new pending row.
        if (adapter == null) {
            currentRoom?.let { room ->
                if (!room.id.isNullOrEmpty()) showRoom(room)
            }
        } else {
            adapter.notifyDataSetChanged()
            if (listView != null) scrollToBottom()
        }
        val resources = activity.resources
        // With a keyboard shown, a list shorter than 100dp or a bottom inset below it means the
        // keyboard crowds the screen, so it is hidden. At density 2.0 the threshold is 200px and
        // is cached in minHeightPx.
        if (resources.configuration.keyboardHidden == Configuration.KEYBOARDHIDDEN_NO) {
            var minHeight = minHeightPx
            if (minHeight == 0) {
                minHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0f, resources.displayMetrics).toInt()
                minHeightPx = minHeight
            }
            val root = rootLayout
            if (listView != null && listView.height < minHeight || root != null && root.paddingBottom < minHeight) {
                if (editText == null) {
                    hideKeyboard()
                    return
                }
                val ms = SystemClock.elapsedRealtime()
                if (ms >= keyboardToggleTime) {
                    keyboardToggleTime = ms + 1000L
                    activity.hideSoftInput(editText)
                }
            }
        }
    }

    /**
     * Records the room as pending and finishes through the activity's callback; restoreState opens
     * it later.
     */
    fun selectRoom(s: String) {
        pendingRoomId = s
        onFinished()
    }

    /**
     * Only acts while not paused and in the middle of the list, not at the first or last rows. If
     * the anchored row has moved by at least the touch slop, the anchor is cleared and the
     * keyboard hidden. For example, anchorPosition 12 with first visible 10 checks child 2; a top
     * of 40 against an anchor of 20 with slop 16 hides the keyboard.
     */
    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        val a = activity
        if (!a.paused && view != null && firstVisibleItem > 0 && visibleItemCount + firstVisibleItem < totalItemCount) {
            var anchor = anchorTop
            if (anchor != Int.MIN_VALUE) {
                val childCount = view.childCount
                var index = anchorPosition - firstVisibleItem
                var child: View? = null
                if (index >= 0) {
                    // Once the anchor row is past the children, nextAnchorTop is compared against
                    // the child just before that index.
                    if (index >= childCount) {
                        anchor = nextAnchorTop
                        if (anchor != Int.MIN_VALUE && --index >= 0 && index < childCount) {
                            child = view.getChildAt(index)
                        }
                    } else {
                        child = view.getChildAt(index)
                    }
                }
                if (child != null && abs(child.top - anchor) >= a.getTouchSlop()) {
                    anchorTop = Int.MIN_VALUE
                    scrollOffset = 0f
                    hideKeyboard()
                }
            }
        }
    }

    /**
     * A fling hides the keyboard. Away from the last row the offset is reset. Resting on the last
     * row shows the keyboard, unless a scroll is pending, a focus request is queued or the field
     * is disabled.
     */
    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
        if (activity.paused) return
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            scrollOffset = 0f
            hideKeyboard()
            return
        }
        if (view == null || view.lastVisiblePosition != view.count - 1) {
            scrollOffset = 0f
            return
        }
        val b = inputField
        if (b != null && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !scrollPending && !focusRequestPosted && b.isEnabled) {
            showKeyboard(b)
        }
    }

    /**
     * Switches to message view for room u and creates its cache entry when missing. That case
     * reports changedLine false to onRoomOpened. u.id must not be null because it is dereferenced
     * with !!.
     */
    fun showRoom(u: Dialog2) {
        val id = u.id
        roomList?.let { Utils.setVisibility(View.GONE, it) }
        bottomShadow?.let { Utils.setVisibility(View.VISIBLE, it) }
        sendButton?.let { Utils.setVisibility(View.VISIBLE, it) }
        progressText?.let { Utils.setVisibility(View.GONE, it) }
        progressBar?.let { Utils.setVisibility(View.GONE, it) }

        val m = messageCache
        var a = m[u]
        var changedLine = true
        if (a == null) {
            a = ArrayList()
            m.put(u, a)
            changedLine = false
        }
        var adapter = adapter
        val isManager = "MANAGER" == id
        if (isManager) {
            App.managerOpened = true
        }
        val a_ = this.activity

        // Lists are compared by identity, so only the same list instance keeps the current
        // adapter.
        if (adapter == null || a !== adapter.messages) {
            val c = mode
            // Mode 1 adapters also get the room's list in App.messagesByKey, creating it if
            // needed, and always become the active adapter. Other modes skip this while
            // App.adapterPinned is set.
            if (c == 1) {
                val roomId = id!!
                val localMessages = App.messagesByKey
                var local = localMessages[roomId]
                if (local == null) {
                    local = ArrayList()
                    localMessages[roomId] = local
                }
                val history = ChatData.history(roomId)
                val clickable = (a_ as ItemActions).itemClickListener() != null
                adapter = MessageAdapter(a_, u, a, local, history, 1, clickable, isManager)
                App.activeAdapter = WeakReference(adapter)
            } else {
                val history = ChatData.history(id!!)
                val clickable = (a_ as ItemActions).itemClickListener() != null
                adapter = MessageAdapter(a_, u, a, null, history, c, clickable, isManager)
                if (!App.adapterPinned) {
                    App.activeAdapter = WeakReference(adapter)
                }
            }
            this.adapter = adapter
        }
        messageList?.let {
            it.adapter = adapter
            Utils.setVisibility(View.VISIBLE, it)
            scrollToBottom()
        }

        inputField?.let {
            Utils.setVisibility(View.VISIBLE, it)
            it.requestFocus()

            // Drafts only apply to non-@ rooms: a non-empty draft younger than an hour fills the
            // field with the cursor at the end, otherwise it is deleted.
            if (id!![0] != '@') {
                val map = ChatData.drafts()
                val currentEntry = map[id]
                if (currentEntry != null) {
                    val text = currentEntry.text
                    val timeDifference = SystemClock.elapsedRealtime() - currentEntry.timestamp
                    // Drafts older than an hour are discarded
                    if (timeDifference < 3600000L && text.isNotEmpty()) {
                        it.setText(text)
                        it.setSelection(it.length())
                    } else map.remove(id)
                }
            }

            // Shows the keyboard at once and again through run after 333ms, in case the first
            // request came too early.
            if ((a_ as ItemActions).shouldShowKeyboard()) {
                keyboardToggleTime = 0L
                showKeyboard(it)
                MainThread.postDelayed2(333L, this)
            }
        }

        if (a_.activityMode() == 9) {
            a_.actionBar?.setTitle2(App.APP)
        }
        val at = a_ as ItemActions
        at.onRoomOpened(u, changedLine)
        if (!at.canAttach()) {
            addButton?.let { Utils.setVisibility(View.GONE, it) }
        }
    }

    /**
     * Shows the keyboard at most once per second. For example, a show at 5000ms blocks any other
     * toggle until 6000ms.
     */
    fun showKeyboard(b: EditText) {
        val ms = SystemClock.elapsedRealtime()
        if (ms >= keyboardToggleTime) {
            keyboardToggleTime = ms + 1000L
            b.requestFocus()
            activity.showSoftInput(b)
        }
    }

    /**
     * Clears the throttle before showing, so this delayed request is not blocked by the show just
     * made in showRoom.
     */
    override fun run() {
        if (!activity.paused) {
            val e = inputField
            if (e != null) {
                keyboardToggleTime = 0L
                showKeyboard(e)
            }
        }
    }

    /**
     * Feeds App.messagesByKey's list for m through onMessages with forced scrolling, then clears
     * it because its entries are now in the room cache. With nothing buffered it only refreshes
     * the adapter.
     */
    fun flushIncoming(dat: Int, m: String, hasMore: Boolean) {
        val a = App.messagesByKey[m]
        if (a != null && a.isNotEmpty()) {
            onMessages(m, a, 0L, true, hasMore, dat)
            a.clear()
            return
        }
        adapter?.notifyDataSetChanged()
    }
}
