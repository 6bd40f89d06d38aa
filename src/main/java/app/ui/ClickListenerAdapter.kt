/*
 * Dispatches clicks on `type` and casts `target` to what that type expects: 0 an AdEditActivity, 1
 * a HelpItemAdapter, 2 a LoginActivity2, 3 a ChatRoomController, 4 a PreferenceListAdapter and 5
 * an OrderPanel; a wrong target fails with ClassCastException. onViewClicked serves types 1 to 5,
 * and onClick serves types 0 and 4 and passes every other type to the superclass. Types 1 and 3 in
 * onViewClicked, and type 4 in onClick, find the clicked row by climbing the parent chain to the
 * enclosing list, matching the child just below it, and adding the list's first visible position.
 * Type 3 also keeps a status text for each room in the shared settings map, together with the time
 * it was stored.
 */
package app.ui

import activities.AdEditActivity
import activities.ChatActivity
import activities.ClientMessageActivity
import activities.LoginActivity2
import activities.PreferencesActivity
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.AbsListView
import app.App
import app.AppState
import app.util2.ClickActionObserver
import app.util2.ErrorReporter
import app.util2.TimedString
import app.ui3.OrderPanel
import app.res.ids.StringRes as StringIds
import app.res.ids.StringRes
import app.model2.Dialog2
import app.model2.Questionnaire

class ClickListenerAdapter(val target: Any, val type: Int) : ClickActionObserver() {

    override fun onViewClicked(view: View?) {
        when (type) {
            1 -> {
                val adapter = target as HelpItemAdapter
                if (view != null) {
                    var currentView: View = view
                    // Find the item position by traversing up to the containing list
                    var parent = currentView.parent
                    // Stays -1 when there is no AbsListView ancestor or the row is not among its
                    // current children, and then nothing is selected.
                    var position = -1
                    while (parent is View) {
                        if (parent is AbsListView) {
                            val absListView = parent
                            for (i3 in absListView.childCount - 1 downTo 0) {
                                if (currentView == absListView.getChildAt(i3)) {
                                    // The list's children are only the visible rows, so the index
                                    // is offset: child 3 with firstVisiblePosition 12 is item 15.
                                    position = absListView.firstVisiblePosition + i3
                                    break
                                }
                            }
                            // The search ends at the nearest AbsListView even when no child
                            // matched.
                            break
                        }
                        currentView = parent
                        parent = currentView.parent
                    }
                    if (position >= 0) {
                        // A null entry is ignored and the click does nothing.
                        val questionnaire = adapter.getEntry(position) as Questionnaire?
                        if (questionnaire != null) {
                            adapter.helpItems.selectItem(questionnaire, adapter.callback)
                            return
                        }
                    }
                }
            }

            2 -> {
                // the login screen's manager button: the manager's messages open, as the unread badge opens them
                (target as LoginActivity2).checkPendingMessages()
            }

            3 -> {
                if (view != null) {
                    var currentView: View = view
                    val controller = target as ChatRoomController
                    val activity = controller.activity
                    val roomListAdapter = controller.roomListAdapter
                    if (roomListAdapter != null) {
                        // Find the item position
                        var parent = currentView.parent
                        var position = -1
                        while (parent is View) {
                            if (parent is AbsListView) {
                                val absListView = parent
                                for (i3 in absListView.childCount - 1 downTo 0) {
                                    if (currentView == absListView.getChildAt(i3)) {
                                        position = absListView.firstVisiblePosition + i3
                                        break
                                    }
                                }
                                break
                            }
                            currentView = parent
                            parent = currentView.parent
                        }
                        // Also bounded by `getEntryCount()`, since the list can hold more rows than
                        // the adapter reports.
                        if (position >= 0 && position < roomListAdapter.getEntryCount()) {
                            val dialog2 = roomListAdapter.getEntry(position) as Dialog2?
                            if (dialog2 != null) {
                                val dialogId = dialog2.id
                                // Rooms with a null or empty id are ignored.
                                if (dialogId != null && dialogId.length > 0) {
                                    val firstChar = dialogId[0]
                                    // '@' rooms open ChatActivity with FLAG_ACTIVITY_CLEAR_TOP,
                                    // and because '@' is not '!', they also become the current
                                    // room below.
                                    if (firstChar == '@') {
                                        val chatIntent = Intent(activity, ChatActivity::class.java)
                                        chatIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        chatIntent.putExtra("item", dialogId)
                                        // launchIntent reports failure by returning false, and the
                                        // user then sees the ErrorTryAgain message.
                                        if (!activity.launchIntent(chatIntent)) {
                                            activity.showStringResource(StringIds.ErrorTryAgain)
                                        }
                                    } else {
                                        // Cache the status text shown for this room
                                        val tag = view.tag
                                        // Caching needs the row's ViewHolder tag and a visible
                                        // fourthText; otherwise the cache is left unchanged.
                                        val holder = if (tag is ViewHolder) tag else null
                                        if (holder != null) {
                                            val textView = holder.fourthText
                                            if (textView != null) {
                                                // Hidden status text is not cached.
                                                if (textView.visibility == View.VISIBLE) {
                                                    val dialogCache = AppState.getSettingsMap()
                                                    val cachedEntry = dialogCache[dialogId] as TimedString?
                                                    val elapsed = SystemClock.elapsedRealtime()
                                                    // Cached text younger than 3600000 ms, one hour, is
                                                    // reused: stored at elapsed 1,000,000 and read at
                                                    // 4,000,000 gives 3,000,000, which is under the
                                                    // limit.
                                                    val text: String = if (cachedEntry != null &&
                                                        elapsed - cachedEntry.timestamp < 3600000L
                                                    ) {
                                                        cachedEntry.text
                                                    } else {
                                                        // Use the text stored in the tag, or parse the displayed text
                                                        val tag2 = textView.tag
                                                        // A String tag on the text view takes precedence
                                                        // over parsing the displayed text.
                                                        if (tag2 is String) {
                                                            tag2
                                                        } else {
                                                            val rawText = textView.text.toString()
                                                            val colonIndex =
                                                                rawText.indexOf(activity.getString(StringIds.cln), 0, false)
                                                            // Keeps the displayed text from the first occurrence
                                                            // of the StringIds.cln string onward, that string
                                                            // included; if the string is not found, the text is
                                                            // empty.
                                                            if (colonIndex >= 0 && rawText.length > colonIndex) rawText.substring(colonIndex) else ""
                                                        }
                                                    }
                                                    // Empty text is not cached; any other text is stored
                                                    // with the current time, so a reused entry gets a
                                                    // fresh hour.
                                                    if (text.length > 0) {
                                                        dialogCache.put(dialogId, TimedString(text, elapsed))
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Handle client messages (prefix '!')
                                    if (firstChar == '!') {
                                        // The '!' prefix is dropped before the id is passed on;
                                        // the return skips room selection, and a failed launch is
                                        // not reported.
                                        activity.launchIntent(Intent(activity, ClientMessageActivity::class.java).putExtra("item", dialogId.substring(1)))
                                        return
                                    }
                                    // Select and display the room
                                    controller.currentRoom = dialog2
                                    controller.update()
                                }
                            }
                        }
                    }
                }
            }

            4 -> {
                val adapter = target as PreferenceListAdapter
                // The adapter's item listener must be an ItemClickListener2, and view is passed on
                // even when it is null.
                val callback = adapter.itemListener as ItemClickListener2
                callback.onItemClick(view)
            }

            5 -> {
                if (view != null) {
                    // Reset background pressed state
                    val drawable = view.background
                    // The background is replaced only when it currently holds a focused, pressed
                    // or hovered state, with ErrorReporter.STATE_SELECTED if the view is selected
                    // and ErrorReporter.STATE_NORMAL otherwise; one matching state is enough.
                    if (drawable != null) {
                        val states = drawable.state
                        val len = states.size
                        var i = 0
                        while (true) {
                            if (i >= len) break
                            val state = states[i]
                            if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed
                                || state == android.R.attr.state_hovered
                            ) {
                                drawable.setState(
                                    if (view.isSelected)
                                        ErrorReporter.STATE_SELECTED
                                    else
                                        ErrorReporter.STATE_NORMAL
                                )
                                break
                            }
                            i++
                        }
                        // Runs whether or not the state changed, so any running state transition
                        // jumps to its end.
                        drawable.jumpToCurrentState()
                    }
                    // Reset click counter and trigger refresh
                    App.clickCount = 0
                    val orderPanel = target as OrderPanel
                    val routeController = orderPanel.routeController
                    if (routeController != null) {
                        routeController.refresh()
                    }
                    val pendingAddress = App.pendingAddress
                    // A pending address is applied to the panel after the route controller
                    // refresh.
                    if (pendingAddress != null) {
                        orderPanel.updateLocation(pendingAddress, true)
                    }
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val activity = target as AdEditActivity
                activity.saveAd(false)
            }

            // Here type 4 looks up the clicked preference row itself, so the listener must be the
            // PreferencesActivity.
            4 -> {
                val adapter = target as PreferenceListAdapter
                val callback = adapter.itemListener as ItemClickListener2
                val preferencesActivity = callback as PreferencesActivity
                if (view != null) {
                    val preferenceAdapter = preferencesActivity.adapter
                    if (preferenceAdapter != null) {
                        val listView = preferencesActivity.listView
                        if (listView != null) {
                            // Find the item position
                            var parent = view.parent
                            var currentView: View = view
                            var position = -1
                            while (parent is View) {
                                if (parent == listView) {
                                    for (i2 in listView.childCount - 1 downTo 0) {
                                        // Compared by identity, unlike the == checks in
                                        // onViewClicked.
                                        if (currentView === listView.getChildAt(i2)) {
                                            position = listView.firstVisiblePosition + i2
                                            break
                                        }
                                    }
                                    break
                                }
                                currentView = parent
                                parent = currentView.parent
                            }
                            if (position >= 0) {
                                val prefItem = preferenceAdapter.getItem(position)
                                // The TextSize row goes to the superclass onClick instead of the
                                // listener; every other case reaches callback.onItemClick,
                                // including a row that was not found and a missing adapter or list
                                // view.
                                if (prefItem != null && prefItem.second == StringRes.TextSize) {
                                    super.onClick(view)
                                    return
                                }
                            }
                        }
                    }
                }
                callback.onItemClick(view)
            }

            else -> super.onClick(view)
        }
    }
}
