/*
 * A login-time chat screen where the user talks to a single "MANAGER" support room through a
 * ChatRoomController. onCreate redirects to LoginActivity2 when the session has ended. Otherwise
 * it secures the window, seeds the room when none exist and recovers a "result" bundle. While the
 * layout is up, bit 8 of App.loginFlags is set. finish clears that bit and uses the low two bits
 * to choose the next screen, passing the bundle along. The progress indicator follows needsReload
 * and whether the "MANAGER" message list is empty. lastInteractionTime chooses 1 or 2 as the first
 * argument to flushIncoming, with a 10-second threshold.
 */
package activities

import activities.inputCar.RegisterInputCar.RegisterInputCarActivity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import androidx.collection.SimpleArrayMap
import app.App
import app.AppState
import com.markupartist.android.widget.ActionBar
import app.tasks.ConfigData
import app.tasks.PrefsBundleSync
import app.ui.ActionItem2
import app.ui.BaseMessagesActivity
import app.ui.ChatRoomController
import app.ui.ItemActions
import app.ui.ManagerRegistry
import app.ui.TextBuffers
import app.model2.Dialog2
import app.model2.ChatMessage
import app.model2.Driver
import app.res.ids.StringRes as Strings
import app.network.AppUtils
import app.util2.ErrorReporter
import app.res.ids.BooleanRes
import app.res.ids.LayoutRes as Layouts
open class LoginMessagesActivity : BaseMessagesActivity(), ItemActions {
	/**
	 * Forwarded to the registration screens by finish and kept across recreation under "result".
	 */
	@JvmField var resultBundle: Bundle? = null
	/**
	 * elapsedRealtime in milliseconds of the last user interaction or configuration change,
	 * compared against 10000 ms.
	 */
	var lastInteractionTime: Long = 0L

	override fun onInactive() {
		super.onInactive()
		updateLastMessageTime(messageController)
		// Marks the room stale, so the next progress checks can show the indicator again.
		needsReload = true
	}

	override fun clearSelection() {}

	override fun applyPaddings(left: Int, top: Int, right: Int, bottom: Int, padV: Int) {
		super.applyPaddings(left, top, right, bottom, padV)
		messageController.setMargins(left, top, right, bottom, padV)
	}

	override fun refresh2() {}

	override fun shouldShowKeyboard(): Boolean {
		return resources.getBoolean(BooleanRes.messages_show_soft_keyboard)
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		lastInteractionTime = SystemClock.elapsedRealtime()
	}

	override fun checkAppUpdateState() {
		if (contentViewSet) {
			updateUnreadCount()
		}
		super.checkAppUpdateState()
	}

	override fun isExpanded(): Boolean {
		return true
	}

	override fun finishAndReload() {
		// This clears the static finishRequested flag and reloads the screen instead of finishing.
		BaseActivity.finishRequested = false
		reloadScreen()
	}

	override fun isFooterVisible(): Boolean {
		// serverMode is a bit mask. Bit 8 shows the footer, bit 4 the status icon, and a set bit 1
		// hides the action item, so serverMode 12 shows both the footer and the icon.
		return (BaseMessagesActivity.serverMode and 8) != 0
	}

	override fun requestPermissionsIfNeeded(reqCodes: IntArray?): Boolean {
		return false
	}

	override fun onWindowModeChanged(inMultiWindowMode: Boolean) {
		val controller = messageController
		val it = controller.progressText ?: return
		BaseActivity.setProgressText(controller.activity, it, null, inMultiWindowMode, 2)
	}

	override fun isStatusIconShown(): Boolean {
		return (BaseMessagesActivity.serverMode and 4) != 0
	}

	override fun setupHomeAction(actionBar: ActionBar) {
		super.setupHomeAction(actionBar)
		AppUtils.bindLanguageSwitcher(actionBar, this, darkTheme, this::showLanguageDialog)
		bindUnreadBadge(actionBar, false)
	}

	override fun shouldCloseRoom(map: SimpleArrayMap<*, *>, key: Dialog2?): Boolean {
		// The room closes when its key is missing from the map; the cast allows containsKey with a
		// nullable key.
		return !(map as SimpleArrayMap<Any?, *>).containsKey(key)
	}

	fun onQueryChanged(value: String) {}

	override fun requiresLogin(): Boolean {
		return false
	}

	override fun itemClickListener(): AdapterView.OnItemClickListener? {
		return null
	}

	override fun shouldSkipMessage(id: Long): Boolean {
		// Every path returns true. When no sync is running, the list is scanned from the end for
		// the latest non-zero id. If the incoming id is newer and the status icon is hidden,
		// polling starts, so latest 40 and incoming 41 start it.
		if (!(this).syncInProgress) {
			val managerList = ManagerRegistry.findManagerList(App.messageGroups)
			if (managerList != null) {
				for (i in managerList.size - 1 downTo 0) {
					val msgId = (managerList[i] as ChatMessage).id
					if (msgId != 0L) {
						if (id > msgId && !isStatusIconShown()) {
							startPolling()
						}
						return true
					}
				}
			}
		}
		return true
	}

	override fun onMessageAcknowledged(seq: Long, sentTime: LongArray?, tag: String?) {}

	override fun applyServerSettings(user: Driver, settings: Any?) {
		super.applyServerSettings(user, settings)
		val token = user.token
		// A null or empty token ends the screen through the overridden finish, which sends the
		// user back into login or registration.
		if (token != null && token.length != 0) {
			needsReload = false
			setProgressVisibility(false)
		} else {
			finish()
		}
	}

	override fun shouldRetryConnection(listener: ConfigData): Boolean {
		// The progress indicator shows only when the "MANAGER" list is missing or empty.
		needsReload = true
		val list = App.messagesByKey.get("MANAGER") as Collection<*>?
		setProgressVisibility(list == null || list.isEmpty())
		return super.shouldRetryConnection(listener)
	}

	override fun getStatusText(): String? {
		return BaseMessagesActivity.serverMessage
	}

	override fun onRoomSelected(roomId: String) {
		messageController.flushIncoming(0, roomId, true)
	}

	override fun updateUnread(data: Dialog2, messageId: Long) {
		// The last-read id only moves forward and is persisted under "last_read_message", so with
		// 100 stored, a message of 90 is ignored.
		if (messageId > BaseMessagesActivity.lastReadMessageId) {
			BaseMessagesActivity.lastReadMessageId = messageId
			PrefsBundleSync.prefsHolder.putLong2(messageId, this, "last_read_message")
		}
	}

	override fun createSyncTarget(): Any? {
		// Always returns null; the call only updates the progress indicator.
		val list = App.messagesByKey.get("MANAGER") as Collection<*>?
		setProgressVisibility(needsReload && (list == null || list.isEmpty()))
		return null
	}

	override fun finish() {
		messageController.saveDraft()
		// Clearing bit 8 leaves the step in bits 1 and 2. For example, flags 10 become 2, and 2
		// and 3 = 2 selects RegisterInputCarActivity; step 1 selects RegisterActivity and step 0
		// LoginActivity2. Only the registration screens receive the result bundle.
		App.loginFlags = App.loginFlags and -9
		val registrationStep = App.loginFlags and 3
		val nextIntent: Intent
		if (registrationStep == 0) {
			nextIntent = Intent(this, LoginActivity2::class.java)
		} else {
			val intent = Intent(this, if ((registrationStep and 2) == 0) RegisterActivity::class.java else RegisterInputCarActivity::class.java)
			val bundle = resultBundle
			if (bundle != null) {
				intent.putExtra("result", bundle)
			}
			nextIntent = intent
		}
		if ((this).blacklisted) {
			nextIntent.putExtra("blacklisted", true)
		}
		nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
		startActivitySafe(nextIntent, false)
		// The next screen starts with FLAG_ACTIVITY_CLEAR_TASK, and this task is removed.
		finishAndRemoveTask()
	}

	override fun onRoomChanged(data: Dialog2?) {}

	override fun onRoomOpened(room: Dialog2, cached: Boolean) {
		setProgressVisibility(false)
		sendPendingMessages()
		val adapter = messageController.adapter
		val hasMessages = adapter != null && adapter.count > 0
		val view = actionBarView
		if (view != null) {
			// The action item shows only when the adapter holds messages and serverMode bit 1 is
			// clear.
			ErrorReporter.setVisibility(if (hasMessages && (BaseMessagesActivity.serverMode and 1) == 0) View.VISIBLE else View.GONE, view)
		}
	}

	override fun syncIfNeeded(fromUser: Boolean) {
		val list = App.messagesByKey.get("MANAGER") as Collection<*>?
		setProgressVisibility(fromUser && (list == null || list.isEmpty()))
		if (!fromUser) {
			// Without user input for 10 seconds or more, 2 is passed, otherwise 1; a last
			// interaction 12000 ms ago gives 2.
			val i = if (SystemClock.elapsedRealtime() - lastInteractionTime >= 10000L) 2 else 1
			val room = messageController.currentRoom
			val id: String? = room?.id
			if (id != null && id.length != 0) {
				messageController.flushIncoming(i, id, true)
			} else {
				// With no current room id there is nothing to flush, so only the adapter is
				// refreshed.
				val messageAdapter = messageController.adapter
				messageAdapter?.notifyDataSetChanged()
			}
		}
		super.syncIfNeeded(fromUser)
	}

	override fun canAttach(): Boolean {
		return false
	}

	override fun updateUnreadCount() {
		// Before syncDeadline the "MANAGER" room is flushed and the indicator follows needsReload;
		// after the deadline the indicator is always shown.
		if (SystemClock.elapsedRealtime() < BaseMessagesActivity.syncDeadline) {
			messageController.flushIncoming(if (SystemClock.elapsedRealtime() - lastInteractionTime >= 10000L) 2 else 1, "MANAGER", true)
			setProgressVisibility(needsReload)
		} else {
			setProgressVisibility(true)
		}
		val adapter = messageController.adapter
		val hasMessages = adapter != null && adapter.count > 0
		val view = actionBarView
		if (view != null) {
			ErrorReporter.setVisibility(if (hasMessages && (BaseMessagesActivity.serverMode and 1) == 0) View.VISIBLE else View.GONE, view)
		}
	}

	override fun onMessageSent() {}

	override fun onManagerReady() {
		// Zeroing the flags makes finish pick LoginActivity2.
		App.loginFlags = 0
		finish()
	}

	override fun onUserInteraction() {
		lastInteractionTime = SystemClock.elapsedRealtime()
	}

	override fun showErrorDialog() {
		finish()
	}

	override fun onRoomClosed() {
		hideKeyboard()
		updateUnreadCount()
		updateLastMessageTime(messageController)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		AppState.releaseWakeLock()
		// When the session has ended, the screen returns before any layout is set, so
		// contentViewSet stays false for the later lifecycle steps.
		if (App.sessionEnded) {
			val intent = Intent(this, LoginActivity2::class.java)
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
			startActivitySafe(intent, false)
			finishAndRemoveTask()
			return
		}
		// FLAG_SECURE blocks screenshots and screen recording of this window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
		setContentViewSafe(Layouts.messages)
		if (contentViewSet) {
			// Bit 8 stays set until finish clears it.
			App.loginFlags = App.loginFlags or 8
			val messages = App.messageGroups
			// Seeds a single "MANAGER" room when none exist, so pendingRoomId below has a room to
			// select.
			if (messages.isEmpty()) {
				val data = Dialog2()
				data.id = "MANAGER"
				data.name = getString(Strings.SupportService)
				messages[data] = ArrayList()
			}
			val controller = messageController
			// The pending room id is set before restoreState, so the controller opens the support
			// room.
			controller.pendingRoomId = "MANAGER"
			controller.restoreState(savedInstanceState)
		}
		val intent = getIntent()
		var restored: Bundle? = null
		if (intent != null) {
			val result = runCatching { intent.getBundleExtra("result") }
			val error = result.exceptionOrNull()
			if (error != null) {
				ErrorReporter.report(error)
			}
			restored = result.getOrNull()
		}
		if (restored == null && savedInstanceState != null) {
			// size() unparcels the bundle, so a broken parcel fails inside runCatching
			val result2 = runCatching { savedInstanceState.getBundle("result")?.also { it.size() } }
			val error2 = result2.exceptionOrNull()
			if (error2 != null) {
				ErrorReporter.report(error2)
			}
			restored = result2.getOrNull()
		}
		if (restored != null) {
			resultBundle = restored
		}
	}

	override fun onDestroy() {
		// The draft is saved while the controller still holds its views, before super tears down.
		messageController.saveDraft()
		super.onDestroy()
		resultBundle = null
	}

	override fun onPostCreate(savedInstanceState: Bundle?) {
		super.onPostCreate(savedInstanceState)
		if (contentViewSet) {
			messageController.initViews()
			setTitleRes(Strings.SupportService)
			val bar = actionBar
			if (bar != null) {
				// The action item starts hidden. onRoomOpened and updateUnreadCount decide
				// later whether it shows.
				val view = bar.addAction(ActionItem2(this, 2))
				if (view != null) {
					view.setVisibility(View.GONE)
					actionBarView = view
				}
			}
			configureTitleView()
			// The idle timer starts at creation, so the first background sync passes 1.
			lastInteractionTime = SystemClock.elapsedRealtime()
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putBundle("result", resultBundle)
		messageController.saveDraft()
	}

	override fun isBackHandlingEnabled(): Boolean {
		return true
	}

	var actionBarView: View? = null

	val messageController = ChatRoomController(this, App.messageGroups)

	/**
	 * Starts true, so the first checks show progress. It is cleared once server settings bring a
	 * token.
	 */
	var needsReload = true

	override fun setValue(i: Int) {
		super.setValue(i)
		val controller = messageController
		// A value of 1 drops the room-list adapter and resets the room list, 2 does the same for
		// the message list, and any other value only reaches super.
		if (i != 1) {
			if (i != 2) return
			else {
				controller.adapter = null
				val it = controller.messageList ?: return
				TextBuffers.resetList(it)
			}
		} else {
			controller.roomListAdapter = null
			val list = controller.roomList ?: return
			TextBuffers.resetList(list)
		}
	}
}
