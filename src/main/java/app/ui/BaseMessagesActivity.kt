/*
 * Keeps the login and messages screens attached to a bound background service through Messenger
 * objects, and keeps the support chat stored under the key "MANAGER" in step with the server.
 * Activation (checkAppUpdateState) connects or re-registers with the service, starts a 15-second
 * poll, recounts unread messages and replays any kept error. onServiceConnected turns the binder
 * into a Messenger and registers through registerClient. Incoming notices become queued dialogs in
 * showMessageDialog. sendSyncRequest leads to applySyncResponse, which updates tokens, merges
 * server messages and handles blacklisting. Most of the state lives in the companion object and in
 * the App/AppState globals, so it is shared by every subclass instance in the process.
 */
package app.ui

import activities.BaseActivity
import activities.LoginMessagesActivity
import activities.MainActivity
import activities.OverlayActivity2
import activities.references.lessons.LoginLessonsActivity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import android.os.SystemClock
import android.widget.BaseAdapter
import androidx.appcompat.app.XAlertDialog
import androidx.lifecycle.coroutineScope
import app.App
import app.LocalizedApplication
import common.Clock
import app.sound.DialogParams
import app.sound.DialogParamsPool
import app.sound.FeatureFlags
import app.tasks.ApiClient
import app.tasks.ConfigData
import app.tasks.DeferredUpdate
import app.tasks.PrefsBundleSync
import app.tasks.RequestState
import app.tasks.ServiceMessenger
import app.tasks.TelemetryCollector
import app.tasks.QueryParams
import app.connection.ClosestIdFinder
import app.connection.ResourceLookup
import app.res.ids.StringRes
import app.util2.ErrorReporter
import app.util2.IntParcelable
import app.util2.LookupSuccess
import app.util2.MainThread
import app.util2.AppHelpers
import config.RouteConfig
import config.RouteOption
import app.model2.ChatMessage
import app.model2.Dialog2
import app.model2.Driver
import app.model2.AppConfig
import app.model2.Message2
import app.model2.NoticeMessage
import app.res.ids.StringRes as StringIds
import app.ui5.Defaults
import app.ui5.Lesson
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref.LongRef as LongHolder
import app.errors.Unreachable
import push.PushRegistrar
import java.lang.ref.WeakReference
import app.AppState

/**
 * Abstract base for the message screens: subclasses fill in the open hooks (onManagerReady,
 * onSyncFinished, loadMenuItems, shouldSkipMessage, createSyncTarget, onRegistrationFailed,
 * onMessageDialogShown, reauthenticate), while the service and sync flow stays here. The class is
 * its own ServiceConnection, so bind and unbind calls pass `this`.
 */
abstract class BaseMessagesActivity : BaseActivity(), ServiceConnection{

    /**
     * Only the values 3, 4 and 0 are acted on here. sendSyncRequest turns 3 into 4.
     * applySyncResponse turns 4 back into 3 if the screen is paused or finishing, or turns it into
     * 0 and calls onSyncFinished. The value is saved under "iars" only while it is above 0.
     */
    @kotlin.jvm.JvmField var loginStage: Int = 0
    /**
     * Counts the calls to shouldRetryConnection; resetSyncState sets it back to 0.
     */
    @kotlin.jvm.JvmField var retryAttempts: Int = 0
    /**
     * Call id of the last successful registration, sent as arg1 when unregistering; 0 means no
     * registration is held.
     */
    @kotlin.jvm.JvmField var lastRequestId: Int = 0
    /**
     * Set by registerClient when no ping went out during that registration, either because one was
     * not yet due or because sending failed.
     */
    @kotlin.jvm.JvmField var pushStale: Boolean = false
    /**
     * Guard for sendSyncRequest. It stays true until resetSyncState, and it is also set on the
     * no-login and phone-retry paths so that no further sync starts.
     */
    @kotlin.jvm.JvmField var syncInProgress: Boolean = false
    /**
     * Comes from the "blacklisted" intent extra or from the server reply. While it is true,
     * activation calls reauthenticate and restoreDialogState forwards the flag.
     */
    @kotlin.jvm.JvmField var blacklisted: Boolean = false
    /**
     * The repeating timer from startPolling; cancelled and cleared by onInactive or by the next
     * startPolling call.
     */
    @kotlin.jvm.JvmField var pollTask: CountdownTimer? = null
    /**
     * The error kept after the fifth failed retry. While it is set, canConnect is false, and each
     * activation shows it again.
     */
    @kotlin.jvm.JvmField var pendingError: ConfigData? = null
    /**
     * requestLocation acts only while this is NONE, so location is requested at most once per
     * instance.
     */
    @kotlin.jvm.JvmField var locationState: RequestState = RequestState.NONE
    /**
     * Set only after registerClient succeeds and cleared on every disconnect. Each sender here
     * returns early or skips sending while it is null.
     */
    @kotlin.jvm.JvmField var serviceMessenger: Messenger? = null
    @kotlin.jvm.JvmField var firstBind: Boolean = true
    /**
     * Ids from onPermissionsDenied that are waiting for a messenger. They are delivered by
     * onServiceConnected or disconnectService.
     */
    @kotlin.jvm.JvmField var pendingItems: IntArray? = null
    @kotlin.jvm.JvmField var errorCount: Int = 0
    /**
     * Set when connectToService has to bind from scratch. It allows one more PushRegistrar attempt
     * after a failed registration or an unexpected disconnect, and it is cleared on destroy.
     */
    @kotlin.jvm.JvmField var bindPending: Boolean = false
    /**
     * Lazily created weak self-reference returned by getWeakSelf.
     */
    @kotlin.jvm.JvmField var selfRef2: WeakReference<*>? = null

    init {
        // Every subclass starts with the inherited messagesEnabled flag switched on.
        messagesEnabled = true
    }

    /**
     * Reads the companion flag, so the answer is the same for every instance.
     */
    final override fun isDialogEnabled(): Boolean =
        sessionLocked

    /**
     * Leaving the screen drops the service registration and the poll timer. Then, unless both
     * AppState time bases are negative, lazyLockR is posted to run 5 s later. A post that is
     * already pending is cancelled first, so only one is ever queued and the 5 s delay starts
     * again.
     */
    override fun onInactive() {
        disconnectService()
        val task = pollTask
        if (task != null) {
            task.cancel()
            pollTask = null
            AppHelpers.purgeTimer()
        }
        if (AppState.elapsedBase < 0L && AppState.lastDeviceTime < 0L) return
        if (AppState.hasPendingTask) MainThread.cancel(AppState.lazyLockR.value)
        else AppState.hasPendingTask = true
        MainThread.postDelayed2(5000L, AppState.lazyLockR.value)
    }

    /**
     * Runs only when the content view is set and the activity is not finishing. With a valid app
     * id the manager cache is just cleared. Without one, a theme mismatch (darkTheme differs from
     * the pending-change flag) makes the activity recreate and return, so the rest runs on the new
     * instance. Otherwise the cached unsent "MANAGER" texts are offered for resending, and an
     * empty list is removed from the cache. The connect, poll, unread-count and error steps run in
     * both cases.
     */
    override fun checkAppUpdateState() {
        super.checkAppUpdateState()
        if (contentViewSet && !isFinishing) {
            val cache = ManagerRegistry.cache
            if (TelemetryCollector.hasValidAppId(this)) {
                cache.clear()
            } else {
                App.sessionActive = false
                if (activityMode() != 5 && FeatureFlags.enabled &&
                    darkTheme xor LocalizedApplication.hasPendingChange &&
                    !TelemetryCollector.hasValidAppId(this)) {
                    recreate()
                    return
                }
                @Suppress("UNCHECKED_CAST")
                val pending = cache["MANAGER"] as List<Message2>?
                if (pending != null) {
                    val size = pending.size
                    if (size > 0) {
                        showSendFailedDialog(size, pending)
                    } else {
                        cache.remove("MANAGER")
                    }
                }
            }
            if (blacklisted) reauthenticate()
            connectToService()
            startPolling()
            updateUnreadCount()
            // Publishes this screen through the cached weak reference, so the registry does not
            // keep a finished activity alive.
            ManagerRegistry.managerRef = getWeakSelf()
            val err = pendingError
            if (err != null) showServerError(err)
        }
    }

    /**
     * Back always leaves for LoginMessagesActivity in a fresh task.
     */
    final override fun handleBackPress() {
        restoreDialogState(null)
    }

    /**
     * False while the phone-choice dialogs from showPhoneNumber are up (see isDialogBlocking) or
     * while a server error is kept in pendingError.
     */
    open fun canConnect(): Boolean = isDialogBlocking() && pendingError == null

    /**
     * With a live messenger this only re-registers under a new call id. Without one, it marks
     * bindPending and asks PushRegistrar to register. A second attempt is made when the first
     * returns false or throws, and connectionState records the outcome.
     */
    open fun connectToService() {
        val messenger = serviceMessenger
        if (messenger != null) {
            val cache = ManagerRegistry.cache
            // The call id is elapsed time folded into the Int range; for example, 3,000,000,000 ms
            // % 2,147,483,647 gives 852,516,353.
            registerClient(messenger, (SystemClock.elapsedRealtime() % Int.MAX_VALUE).toInt())
            return
        }
        bindPending = true
        val state = try { PushRegistrar.registerForPush(this, false) } catch (e: Throwable) { ErrorReporter.report(e); false }
        if (!state) {
            val result = try { PushRegistrar.registerForPush(this, false) } catch (e: Throwable) { ErrorReporter.report(e); false }
            connectionState = if (result) "registering" else "application_error"
        } else {
            connectionState = "registering"
        }
    }

    /**
     * Sends a message with what=1: arg1 is the call id, arg2 is 1 in mode 5 and 2 otherwise.
     * replyTo wraps a MessageHandler so the service answers this activity. Returns false after
     * reporting any throw, such as a failed send, and then none of the fields below are updated.
     */
    fun registerClient(messenger: Messenger, callId: Int): Boolean {
        try {
            val intent = Message()
            intent.what = 1
            intent.arg1 = callId
            intent.arg2 = if (activityMode() == 5) 1 else 2
            intent.replyTo = Messenger(MessageHandler(this, messenger, callId))
            val list = ManagerRegistry.findManagerList(App.messageGroups)
            // newest manager message id the client already has
            var latestId = 0L
            if (list != null) {
                // Scans from the end for the newest non-zero id; for ids [5, 9, 0] the 0 is
                // skipped and 9 is taken.
                for (idx in list.size - 1 downTo 0) {
                    val id = (list[idx] as ChatMessage).id
                    if (id != 0L) { latestId = id; break }
                }
            }
            // message_id is attached only when it is newer than the id sent last time.
            // lastMessageId is still overwritten below, even with 0.
            if (latestId != 0L && latestId > lastMessageId) {
                val bundle = Bundle()
                bundle.putLong("message_id", latestId)
                intent.data = bundle
            }
            messenger.send(intent)
            serviceMessenger = messenger
            lastRequestId = callId
            lastMessageId = latestId
            val now = SystemClock.elapsedRealtime()
            // At most one ping (what=3) per 30 minutes. Success moves nextPingTime forward by
            // 1,800,000 ms.
            if (now >= nextPingTime) {
                val pingMsg = Message()
                pingMsg.what = 3
                if (TextBuffers.trySend(messenger, pingMsg)) {
                    pushStale = false
                    nextPingTime = now + 30L * 60L * 1000L
                } else {
                    pushStale = true
                }
            } else {
                pushStale = true
            }
            return true
        } catch (t: Throwable) {
            ErrorReporter.report(t)
            return false
        }
    }

    /**
     * Turns a notice from the service into a queued dialog or drops it. Every drop path calls
     * sendMessageAck so the service stops resending the notice, and most also call scheduleUpdate.
     * The text comes from dialogMessage and falls back to message; if both are empty the notice is
     * dropped.
     */
    open fun showMessageDialog(msg: NoticeMessage) {
        val noticeId = msg.noticeId
        var text = msg.dialogMessage
        if (text == null || text.isEmpty()) {
            text = msg.message
            if (text == null || text.isEmpty()) {
                sendMessageAck(noticeId); scheduleUpdate(); return
            }
        }
        val dialogType = msg.dialogType
        // Notices of type 18 are always acknowledged and dropped.
        if (dialogType == 18) { sendMessageAck(noticeId); scheduleUpdate(); return }

        val contextId = msg.contextId
        val messageId = msg.messageId
        if (contextId != null && contextId.isNotEmpty()) {
            // A context id starting with '@' is acknowledged without a dialog.
            if (contextId[0] == '@') { sendMessageAck(noticeId); scheduleUpdate(); return }
            // For a support-chat notice, polling restarts, a subclass may veto the notice
            // (acknowledged, with no scheduleUpdate), and a newer message id is saved as the last
            // check time.
            if (messageId != 0L && "MANAGER" == contextId) {
                if (!paused) startPolling()
                if (shouldSkipMessage(messageId)) { sendMessageAck(noticeId); return }
                if (messageId > App.newestTimestamp) AppState.saveLastCheckMillis(this, messageId)
            }
        }
        val joinIds = msg.joinIds
        val queue = dialogQueue
        var positiveRes = 0
        var neutralRes = 0
        var negativeRes = 0
        var listener: DialogInterface.OnClickListener? = null
        var neutralListener: DialogInterface.OnClickListener? = null
        var negativeListener: DialogInterface.OnClickListener? = null
        var dialogFlags = 0
        // buttons and flags depend on the notice type
        when (dialogType) {
            -1, 3, 11, 14 -> { sendMessageAck(noticeId); scheduleUpdate(); return }
            0 -> {
                if (contextId != null && contextId.isNotEmpty() && messageId != 0L && "MANAGER" == contextId) {
                    positiveRes = StringIds.Reply
                    listener = ChoiceClickListener2(this, noticeId, joinIds, contextId, 0)
                    neutralRes = StringIds.Later
                    neutralListener = ConfirmClickListener2(this, noticeId, joinIds, 1)
                    negativeRes = StringIds.MarkAsRead
                    negativeListener = OverlayDialogClickListener(this, noticeId, joinIds, messageId, contextId, 0)
                    // In any mode but 5, if a permission dialog is covering the screen,
                    // OverlayActivity2 is started in a new task alongside the dialog.
                    if (activityMode() != 5 && isPermissionDialogShowing(BaseActivity.allPermissionIds)) {
                        startActivityNewTask(OverlayActivity2::class.java)
                    }
                    dialogFlags = 769
                } else {
                    positiveRes = StringIds.OK
                    listener = ConfirmClickListener2(this, noticeId, joinIds, 1)
                }
            }
            // In both yes/no and OK/cancel dialogs, the listener mode is 1 on the positive button
            // and 0 on the neutral one.
            1 -> { positiveRes = StringIds.Yes; listener = ConfirmClickListener2(this, noticeId, joinIds, 1); neutralRes = StringIds.No; neutralListener = ConfirmClickListener2(this, noticeId, joinIds, 0) }
            2 -> { positiveRes = StringIds.OK; listener = ConfirmClickListener2(this, noticeId, joinIds, 1); neutralRes = StringIds.Cancel; neutralListener = ConfirmClickListener2(this, noticeId, joinIds, 0) }
            5 -> {
                if (contextId != null && contextId.isNotEmpty()) {
                    // Type 5 and types 6 and 7 are skipped when a queued dialog of the same type
                    // and context is already waiting. The scan runs from the end, so the queue is
                    // not changed during it.
                    for (idx in queue.lastIndex downTo 0) {
                        val cv = (queue[idx] as DialogParams).customView
                        if (cv != null && cv.dialogType == dialogType && contextId == cv.contextId) {
                            sendMessageAck(noticeId); scheduleUpdate(); return
                        }
                    }
                }
                positiveRes = StringIds.OK
                listener = ConfirmClickListener2(this, noticeId, joinIds, 1)
                dialogFlags = 1
            }
            6, 7 -> {
                if (contextId != null && contextId.isNotEmpty()) {
                    for (idx in queue.lastIndex downTo 0) {
                        val cv = (queue[idx] as DialogParams).customView
                        if (cv != null && cv.dialogType == dialogType && contextId == cv.contextId) {
                            sendMessageAck(noticeId); scheduleUpdate(); return
                        }
                    }
                }
                positiveRes = StringIds.OK
                listener = ConfirmClickListener2(this, noticeId, joinIds, 1)
            }
            9 -> {
                // Type 9 removes the order for that context and reschedules alarms. Queued dialogs
                // of the same context with a smaller (older) notice id are acknowledged, removed
                // and reset. Removing the head entry at index 0 also dismisses the dialogs.
                // Walking backwards keeps the lower indices valid after each removeAt.
                if (contextId != null && contextId.isNotEmpty()) {
                    AppState.removeOrder(this, contextId)
                    AppState.scheduleAlarms(this, App.pendingPackages)
                    for (idx in queue.lastIndex downTo 0) {
                        val e = queue[idx] as DialogParams
                        val cv = e.customView
                        if (cv != null && contextId == cv.contextId) {
                            val cvId = cv.noticeId
                            if (cvId != 0L && noticeId > cvId) {
                                sendMessageAck(cvId); queue.removeAt(idx); e.reset()
                                if (idx == 0) dismissDialogs()
                            }
                        }
                    }
                }
                positiveRes = StringIds.OK
                listener = ConfirmClickListener2(this, noticeId, joinIds, 1)
            }
            10 -> {
                positiveRes = StringIds.OK
                listener = ConfirmClickListener2(this, noticeId, joinIds, 1)
            }
            12 -> {
                // Type 12 needs a context id; without one the notice is acknowledged and dropped.
                if (contextId != null && contextId.isNotEmpty()) {
                    try {
                        positiveRes = StringIds.Yes
                        listener = ChoiceClickListener2(this, noticeId, joinIds, contextId, 1)
                        neutralRes = StringIds.No
                        neutralListener = ConfirmClickListener2(this, noticeId, joinIds, 0)
                        dialogFlags = 1
                    } catch (t: Throwable) {
                        ErrorReporter.report(t)
                        sendMessageAck(noticeId); scheduleUpdate(); return
                    }
                } else { sendMessageAck(noticeId); scheduleUpdate(); return }
            }
            else -> {
                positiveRes = StringIds.OK
                listener = ConfirmClickListener2(this, noticeId, joinIds, 1)
                dialogFlags = 1
            }
        }
        // The notice is stored in customView, so later notices can find this entry by context and
        // notice id. Every branch that gets here has set positiveRes.
        val params = DialogParamsPool.obtain(text).also { it.customView = msg }
        // The title text, taken from dialogTitle and otherwise from title, is written into
        // params.message.
        val titleText = msg.dialogTitle?.let { if (it.isNotEmpty()) it else null }
            ?: msg.title?.let { if (it.isNotEmpty()) it else null }
        if (titleText != null) params.message = titleText
        val res = resources
        params.positiveText = res.getString(positiveRes)
        if (neutralRes != 0) params.neutralText = res.getString(neutralRes)
        if (negativeRes != 0) params.negativeText = res.getString(negativeRes)
        params.positiveListener = listener
        if (neutralListener != null) params.neutralListener = neutralListener
        if (negativeListener != null) params.negativeListener = negativeListener
        if (dialogFlags != 0) params.iconRes = dialogFlags
        // drop queued notices replaced by this one
        if ((contextId != null && contextId.isNotEmpty() && messageId != 0L) || (joinIds != null && joinIds.isNotEmpty())) {
            // When this notice and a queued one share a context and both have message ids, the
            // queued one is dropped. Otherwise a queued notice whose id appears in joinIds is
            // dropped. Each dropped entry is acknowledged and reset, and the new params are not in
            // the queue yet, so they are never matched.
            for (idx in queue.lastIndex downTo 0) {
                val e = queue[idx] as DialogParams
                val cv = e.customView
                if (cv != null) {
                    if (contextId != null && contextId.isNotEmpty() &&
                        messageId != 0L && cv.messageId != 0L && contextId == cv.contextId) {
                        val cvId = cv.noticeId
                        if (cvId != 0L) sendMessageAck(cvId)
                        queue.removeAt(idx); e.reset()
                    } else if (joinIds != null && joinIds.isNotEmpty()) {
                        val cvId = cv.noticeId
                        if (cvId != 0L && joinIds.indexOf(cvId) >= 0) {
                            sendMessageAck(cvId); queue.removeAt(idx); e.reset()
                            if (idx == 0 && dialogShowing) dismissDialogs()
                        }
                    }
                }
            }
        }
        // A waiting dialog holder is tried first; the params are queued only if there is none or
        // it refuses them.
        val pending = pendingDialogHolder
        if (pending != null && tryShowDialog(pending, params)) scheduleUpdate()
        else enqueueDialog(params)
    }

    /**
     * Hook called after the phone-choice dialog is shown, and when the main screen could not be
     * started.
     */
    open fun onMessageDialogShown(force: Boolean) { }

    /**
     * Does nothing while a sync is running or canConnect is false. Turning stage 3 into 4 lets
     * applySyncResponse finish the login step.
     */
    fun sendSyncRequest() {
        if (syncInProgress || !canConnect()) return
        if (loginStage == 3) loginStage = 4
        syncInProgress = true
        val managerId = ManagerRegistry.getManagerId()
        // Once tokenChanged is set, no token is sent at all.
        val currentToken = if (tokenChanged) null else lastToken
        var options: Array<RouteOption>? = RouteConfig.routeOptions
        // Route options are sent only when enabled, present, and not the very same default array
        // (an identity check).
        if (RouteConfig.disabled || options == null || options === RouteConfig.defaultOptions) options = null
        val target = createSyncTarget()
        val callback: ApiClient = DelayedLocationCallback(this, target, managerId, currentToken, options)
        val state = connectionState
        val flags = syncFlags
        val isHidden = TelemetryCollector.isBlockedNow()
        // When TelemetryCollector.isBlockedNow is true the request goes out at once. Otherwise it
        // is parked in App.deferredUpdate, which holds the callback only weakly, and the callback
        // waits for a connection.
        if (isHidden) {
            callback.sendNow(managerId, currentToken, state, flags, options)
        } else {
            val active = App.active
            val update = DeferredUpdate(WeakReference(callback), managerId, currentToken, state, flags, options)
            App.deferredUpdate = update
            callback.waitForConnection()
        }
    }

    /**
     * Finishes login. A flags value of 0 or above stores the show-phone preference (above 0 means
     * show), and -1 leaves it unchanged. The global session state is reset and the settings from
     * config are applied. The phone comes from config and falls back to remotePhone when that is
     * 0.
     */
    fun openMainScreen(flags: Int, config: AppConfig, remotePhone: Long, force: Boolean, token: String?) {
        if (flags >= 0) AppState.setShowPhonePref(this, flags > 0)
        AppState.resetState(this, false)
        val phone = if (config.phone != 0L) config.phone else remotePhone
        AppState.clearGh3Preference(this)
        App.started = true
        App.startedMask = 0
        Clock.lastUpdate = SystemClock.elapsedRealtime()
        LocalizedApplication.lastLocation = null
        App.routeKey = null
        App.zoomLevel = 0f
        AppState.applySettings(this, config, phone, token)
        ServiceMessenger.reset()
        val desiredAddr = ClosestIdFinder.getPrimaryIndex()
        // The coroutine runs in the lifecycle scope, so it is cancelled when this activity is
        // destroyed.
        if (desiredAddr != 0) lifecycle.coroutineScope.launch(block = DesiredAddressCoroutine(this, desiredAddr))
        // Only under this one package name, the first lesson whose bit is clear in App.lessons
        // opens the lessons screen. For example, lessons = 5 (binary 101) and a lesson code of 1
        // give (1 shl 1) and 5 = 0, so that lesson opens. If the start fails, the loop stops and
        // MainActivity is tried instead.
        if (packageName == "com.example.driver") {
            val completedLessons = App.lessons
            // open the lessons screen while any lesson bit is still unset
            for (lesson in (Defaults.LARGE_SIZE as Lazy<*>).value as List<Lesson>) {
                if (((1L shl lesson.lessonId.code) and completedLessons) == 0L) {
                    val intent = Intent(this, LoginLessonsActivity::class.java)
                    intent.putExtra("messages", config.messages as Array<out Parcelable>?)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    if (startActivitySafe(intent, true)) {
                        finishAndRemoveTask()
                        return
                    }
                    break
                }
            }
        }
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("messages", config.messages as Array<out Parcelable>?)
        // Success closes this task. Failure leaves the screen in place and calls the shown hook.
        if (startActivitySafe(intent, false)) {
            finishAndRemoveTask()
        } else {
            onMessageDialogShown(force)
        }
    }

    /**
     * Returns true unless one of the phone dialogs is up. Flag 64 is the iconRes value used by
     * showPhoneNumber's yes/no dialog, and the positive button (id -1, BUTTON_POSITIVE) of its
     * multi-choice dialog is tagged with this activity.
     */
    fun isDialogBlocking(): Boolean {
        if (hasDialogFlag(64)) return false
        val dialog = currentDialog
        val alert = if (dialog is XAlertDialog) dialog else null
        return alert == null || alert.getButton(-1)?.tag !== this
    }

    /**
     * Reports a read message with what=101; a second send is tried only if the first one fails.
     */
    fun sendMessageRead(messageId: Long, contextId: String?) {
        val messenger = serviceMessenger ?: return
        val intent = Message()
        intent.what = 101
        val bundle = Bundle()
        bundle.putString("context_id", contextId)
        bundle.putLong("message_id", messageId)
        intent.data = bundle
        if (!TextBuffers.trySend(messenger, intent)) TextBuffers.trySend(messenger, intent)
    }

    /**
     * Applies a sync reply. A lastId of 0 or above means the reply carries messages and pushes
     * syncDeadline 60 s ahead. A replayed token equal to lastToken sets tokenChanged, so later
     * syncs send no token, and previousToken is cleared before it reaches RetryRequest.
     */
    fun applySyncResponse(driver: Driver, managerPayload: Any?, lastId: Long, replayToken: String?, shouldConfirm: Boolean) {
        AppState.requestLocationUpdates(this)
        var freshMessages = false
        val hasMessages = lastId >= 0L
        if (hasMessages) {
            syncDeadline = SystemClock.elapsedRealtime() + 60000
        }
        var previousToken = lastToken
        val clientToken = replayToken
        if (clientToken != null && clientToken.isNotEmpty() && clientToken == previousToken) {
            tokenChanged = true
            previousToken = null
        }
        run {
            // Any change of the update base URL, including falling back to the built-in default,
            // sets AppState.isForeground.
            val url = driver.updateUrl
            if (url != null && url.isNotEmpty()) {
                if (AppState.betaBaseUrl != url) {
                    AppState.betaBaseUrl = url
                    AppState.isForeground = true
                }
            } else if (AppState.betaBaseUrl != "https://downloads.example/beta-update/") {
                AppState.betaBaseUrl = "https://downloads.example/beta-update/"
                AppState.isForeground = true
            }
        }
        val newToken = driver.token
        val groups = App.messageGroups
        var newManagerMessage = App.unreadTotal
        val isPausedApp = paused
        var isUserToken = false
        if (newToken != null && newToken.isNotEmpty()) {
            // Tokens starting with '_' are applied only while not paused. They are stored in App
            // and in prefs together with the app instance id. The local tokenChanged here is
            // separate from the companion flag: it is set only when a different, non-empty token
            // was held before. In that case the support chat is cleared and the unread count
            // restarts at 0.
            if (newToken[0] == '_') {
                if (!isPausedApp) {
                    val previous = App.currentToken
                    var tokenChanged = false
                    if (newToken != previous) {
                        if (previous != null && previous.isNotEmpty()) tokenChanged = true
                        App.currentToken = newToken
                        App.encodedToken = Uri.encode(newToken)
                        val editor = PrefsBundleSync.prefsHolder.getEditor(this)
                        editor.putString("token", newToken)
                        editor.putString("aid", AppState.appInstanceId(this))
                        editor.apply()
                    }
                    if (tokenChanged) {
                        ManagerRegistry.clearManager(groups)
                        ManagerRegistry.cache.clear()
                        if (canConnect()) onManagerReady()
                        newManagerMessage = 0L
                        freshMessages = true
                    }
                    // The push login (what=14) is sent when the token differs from the last one
                    // pushed, there is a messenger, and the host and a positive port are present.
                    // lastPushToken changes only if one of the two sends succeeds, so a failure is
                    // retried on the next sync.
                    if (newToken != lastPushToken) {
                        val messenger = serviceMessenger
                        if (messenger != null) {
                            val pushHost = driver.pushHost
                            if (pushHost != null && pushHost.isNotEmpty()) {
                                val pushPort = driver.pushPort
                                if (pushPort > 0) {
                                    val msg = Message()
                                    msg.what = 14
                                    val bb = Bundle()
                                    bb.putString("token", newToken)
                                    bb.putString("push_host", pushHost)
                                    bb.putInt("push_port", pushPort)
                                    bb.putInt("push_reauth", driver.pushReauth)
                                    msg.data = bb
                                    if (TextBuffers.trySend(messenger, msg) || TextBuffers.trySend(messenger, msg)) lastPushToken = newToken
                                }
                            }
                        }
                    }
                }
            } else if (isDialogBlocking()) {
                ManagerRegistry.clearManager(groups)
                ManagerRegistry.cache.clear()
                if (newToken != AppState.loadToken(this)) {
                    AppState.sendPendingMessage(this)
                    if (canConnect()) onManagerReady()
                }
                isUserToken = true
                freshMessages = true
                newManagerMessage = 0L
            }
        } else {
            // With no token at all the chat is cleared, and the pending texts go out only if a
            // token is stored.
            ManagerRegistry.clearManager(groups)
            ManagerRegistry.cache.clear()
            if (AppState.loadToken(this).isNotEmpty()) {
                AppState.sendPendingMessage(this)
                if (canConnect()) onManagerReady()
            }
            freshMessages = true
            newManagerMessage = 0L
        }
        if (hasMessages) {
            val rooms = driver.rooms
            if (rooms != null) {
                val roomCount = rooms.size
                if (roomCount > 0) {
                    for (i in 0 until roomCount) {
                        val room = rooms[i]
                        // Only the room whose id is "MANAGER" is merged, and the loop stops after
                        // it.
                        if (room == null || "MANAGER" != room.id) continue
                        val messages = room.messages
                        if (messages != null && messages.size > 0) {
                            val serverCount = messages.size
                            var localDialog: Dialog2? = null
                            var localMessages: List<*>? = null
                            val total = groups.size
                            for (idx in 0 until total) {
                                val candidate = groups.keyAt(idx) as Dialog2
                                if ("MANAGER" == candidate.id) {
                                    localDialog = candidate
                                    localMessages = groups.valueAt(idx) as List<*>?
                                    break
                                }
                            }
                            val msgCache = App.messagesByKey
                            @Suppress("UNCHECKED_CAST")
                            var cachedMsgs = msgCache["MANAGER"] as MutableList<ChatMessage>?
                            var latestId = 0L
                            if (cachedMsgs != null) {
                                for (idx in cachedMsgs.size - 1 downTo 0) {
                                    val id = cachedMsgs[idx].id
                                    if (id != 0L) { latestId = id; break }
                                }
                            }
                            if (localDialog == null) {
                                val dialog = Dialog2(); dialog.id = "MANAGER"; dialog.name = getString(StringIds.SupportService); groups.put(dialog, java.util.ArrayList<ChatMessage>())
                            } else if (localMessages == null) {
                                groups.put(localDialog, java.util.ArrayList<ChatMessage>())
                            } else if (latestId == 0L) {
                                for (idx in localMessages.size - 1 downTo 0) {
                                    val id = (localMessages[idx] as ChatMessage).id
                                    if (id != 0L) { latestId = id; break }
                                }
                            }
                            // pending texts that the server already has are dropped
                            @Suppress("UNCHECKED_CAST")
                            val pendingQueue = App.pendingByKey["MANAGER"] as MutableList<Message2>?
                            if (pendingQueue != null) {
                                var pendingCount = pendingQueue.size
                                // Skipped when lastId is 0. Every pending text equal to a server
                                // text is removed, duplicates included; the backwards loop keeps
                                // indices valid while removing.
                                if (lastId != 0L && pendingCount > 0) {
                                    for (idx in 0 until serverCount) {
                                        val serverMsg = messages[idx]
                                        if (serverMsg == null || serverMsg.id == 0L) continue
                                        val txt = serverMsg.text
                                        if (txt == null || txt.isEmpty()) continue
                                        for (pIdx in pendingCount - 1 downTo 0) {
                                            if (pendingQueue[pIdx].text == txt) {
                                                pendingQueue.removeAt(pIdx)
                                                pendingCount--
                                                freshMessages = true
                                            }
                                        }
                                    }
                                }
                            }
                            val readBoundary = lastReadMessageId
                            // When lastId is above the newest local id, nothing is appended.
                            // Otherwise server messages newer than the base are appended, and
                            // those past the read boundary with flag bit 0 set are counted. For
                            // example, with a base of 40, boundary 40, ids 39/41/42 and flags
                            // 1/1/0, ids 41 and 42 are added and the count rises by 1.
                            if (lastId <= latestId) {
                                for (idx in 0 until serverCount) {
                                    val srcMsg = messages[idx]
                                    if (srcMsg == null) continue
                                    val srvId = srcMsg.id
                                    if (srvId == 0L) continue
                                    if (srvId > latestId) {
                                        if (cachedMsgs == null) {
                                            cachedMsgs = java.util.ArrayList()
                                            msgCache["MANAGER"] = cachedMsgs
                                        }
                                        cachedMsgs.add(srcMsg)
                                        if (srvId > readBoundary && (srcMsg.flags and 1) != 0) {
                                            newManagerMessage += 1L
                                        }
                                    }
                                    freshMessages = true
                                }
                            }
                        }
                        break
                    }
                }
            }
        }
        // After any change the count is recomputed from the cache; otherwise the carried total is
        // shown as it is.
        if (freshMessages) { App.unreadTotal = newManagerMessage; updateUnreadCount() }
        else updateUnreadCounts(0L, newManagerMessage)
        RouteConfig.configureTrackers(driver.eventTrackers, GetUuidFunction.instance, this, LocalizedApplication.useLegacyPrefs, TrackerApiKeyGetter.TRACKER_API_KEY_GETTER)
        // A paused or finishing screen stops here. Stage 4 goes back to 3 so the next sync
        // finishes the login.
        if (isPausedApp || isFinishing) {
            if (loginStage == 4) loginStage = 3
            return
        }
        if (activityMode() != 5) {
            // In any mode but 5, a blacklisted driver loses the message list and reminders. With a
            // token, reauthenticate decides whether to stop. Without one, the no-login dialog is
            // shown and syncInProgress stays true.
            if (driver.blacklisted > 0) {
                App.messageGroups.clear()
                App.listLoaded = false
                AppState.cancelReminders(this)
                if (newToken != null && newToken.isNotEmpty()) {
                    blacklisted = true
                    if (reauthenticate()) return
                } else {
                    blacklisted = false
                    syncInProgress = true
                    showNoLoginDialog(true)
                    return
                }
            } else {
                blacklisted = false
                loadMenuItems()
            }
            // A confirmed user-token login with a non-zero decimal phone hands off to RetryRequest
            // and returns, keeping syncInProgress set. A phone that fails to parse is reported and
            // clears the flag. A zero phone falls through.
            if (shouldConfirm && isUserToken) {
                val phoneStr = driver.phone
                if (phoneStr != null && phoneStr.isNotEmpty()) {
                    try {
                        val phoneNum = phoneStr.toLong(10)
                        if (phoneNum != 0L) {
                            syncInProgress = true
                            RetryRequest(this, phoneNum, newToken!!, driver, managerPayload, previousToken).start(phoneNum, newToken)
                            return
                        }
                    } catch (e: Throwable) {
                        syncInProgress = false
                        ErrorReporter.report(e)
                    }
                }
            }
            if (canConnect()) applyServerSettings(driver, managerPayload)
        }
        // Mode 5 skips the blacklist and confirm steps above and continues here.
        if (!isUserToken) requestPermissionsIfNeeded(null)
        if (loginStage == 4) { loginStage = 0; onSyncFinished() }
    }

    open fun onRegistrationFailed() { }

    /**
     * Returns one weak reference per instance, so repeated calls give the same object.
     */
    override fun getWeakSelf(): WeakReference<*> {
        var ref = selfRef2
        if (ref == null) { ref = WeakReference(this); selfRef2 = ref }
        return ref
    }

    open fun shouldSkipMessage(messageId: Long): Boolean = false

    /**
     * Confirms with "ok" in the context argument of acknowledgeMessages, then leaves for
     * LoginMessagesActivity.
     */
    open fun onMessageAcknowledged(noticeId: Long, joinIds: LongArray?, contextId: String?) {
        acknowledgeMessages(noticeId, joinIds, "ok")
        restoreDialogState(null)
    }

    /**
     * Copies driver values into the shared fields; an empty room status message is stored as null.
     * Pending support texts and the redirect check follow.
     */
    open fun applyServerSettings(driver: Driver, payload: Any?) {
        App.driverId = driver.cityId.toLong()
        serverMode = driver.flags
        supportPhone = driver.offerUrl
        supportEmail = driver.offerPersonalDataLaw
        val exitMsg = driver.managerRoomStatusMessage
        serverMessage = if (exitMsg == null || exitMsg.isEmpty()) null else exitMsg
        sendPendingMessages()
        handleNetworkRedirect()
    }

    open fun onSyncFinished() { }

    /**
     * The first four calls return true. The fifth keeps the error, shows it unless paused and
     * returns false: 4 becomes 5, and 5 < 5 is false. The kept error blocks canConnect until
     * resetSyncState.
     */
    open fun shouldRetryConnection(error: ConfigData): Boolean {
        retryAttempts++
        if (retryAttempts < 5) return true
        pendingError = error
        if (!paused) showServerError(error)
        return false
    }

    /**
     * Clears the error and retry state and then starts a new sync at once.
     */
    open fun resetSyncState() {
        syncInProgress = false
        pendingError = null
        errorCount = 0
        retryAttempts = 0
        sendSyncRequest()
    }

    /**
     * Passed through sendSyncRequest to DelayedLocationCallback.
     */
    open fun createSyncTarget(): Any? = null

    /**
     * The phone sits in a LongRef shared with PhoneChoiceDialogClickListener, which receives the
     * same mutable box. Config flag 16 skips the check. An IntParcelable status skips the dialog.
     * Any other status that is not a success calls Unreachable.fail and returns.
     */
    fun showPhoneNumber(config: AppConfig, remotePhone: Long, force: Boolean, token: String?) {
        val phoneHolder = LongHolder()
        phoneHolder.element = config.phone
        if (phoneHolder.element == 0L) phoneHolder.element = remotePhone
        val showPhoneSet = App.showPhoneSet
        val sessionFlags = config.flags
        if ((sessionFlags and 16) == 0) {
            val postResult = ErrorReporter.parsePhone(phoneHolder.element.toString(), 0)
            val lookupState = postResult.status
            if (lookupState !is IntParcelable) {
                if (lookupState != LookupSuccess) {
                    Unreachable.fail()
                    return
                }
                val sectionIds = BaseActivity.getSectionIds(sessionFlags)
                dismissDialogs()
                try {
                    val res = resources
                    val builder = createDialogBuilder(0)
                    val base = builder.params
                    base.title = res.getString(StringRes.DialogPhoneTitleFmt, postResult.formatted)
                    // The show-phone item starts checked when the show-phone preference was never set.
                    val checked = BooleanArray(sectionIds.size) { sectionIds[it] == StringRes.DialogShowPhoneToClientCheckbox && (!showPhoneSet || App.showPhonePref) }
                    @Suppress("UNCHECKED_CAST")
                    val items = getStrings(sectionIds) as Array<CharSequence>
                    val checker = (ManagerRegistry.lock as Lazy<*>).value as DialogInterface.OnMultiChoiceClickListener
                    base.items = items
                    base.onMultiChoiceListener = checker
                    base.checkedItems = checked
                    base.isMultiChoice = true
                    builder.setPositiveButton(StringRes.Continue, PhoneChoiceDialogClickListener(this, config, phoneHolder, remotePhone, force, token, sectionIds))
                    base.cancelable = false
                    base.onCancelListener = AddressSearchWorker(this, 5)
                    val alert = builder.create()
                    alert.setCanceledOnTouchOutside(false)
                    currentDialog = alert
                    // The tag marks this dialog for isDialogBlocking.
                    alert.getButton(-1)?.tag = this
                    alert.show()
                    onMessageDialogShown(force)
                    return
                } catch (e: Throwable) { ErrorReporter.report(e) }
            }
        }
        // When the preference was already set, the main screen opens and -1 leaves the preference
        // as it is. Otherwise a queued yes/no dialog asks for it, with listener modes 0 and 1.
        if (showPhoneSet) openMainScreen(-1, config, remotePhone, force, token)
        else {
            setProgressVisibility(false)
            onMessageDialogShown(force)
            AppState.sendPendingMessage(this)
            val res = resources
            val params = DialogParamsPool.obtain(res.getString(StringRes.ConfirmShowPhoneToClientQst))
            params.positiveText = res.getString(StringIds.Yes)
            params.neutralText = res.getString(StringIds.No)
            params.positiveListener = ConfirmShowPhoneListener(this, config, remotePhone, force, token, 0)
            params.neutralListener = ConfirmShowPhoneListener(this, config, remotePhone, force, token, 1)
            params.iconRes = 64
            enqueueDialog(params)
        }
    }

    /**
     * The notice is always acknowledged. A context starting with '@' or '!' stops after that.
     * Other contexts raise the matching dialog's localReadByMe, never lowering it. The support
     * chat also persists its read mark under "last_read_message", which onCreate reads back.
     */
    fun onMessageRead(noticeId: Long, joinIds: LongArray?, readTimestamp: Long, contextId: String?) {
        acknowledgeMessages(noticeId, joinIds, "ok")
        val isManager = "MANAGER" == contextId
        if (!isManager) {
            val prefix = contextId!![0]
            if (prefix == '@' || prefix == '!') return
        }
        val groups = App.messageGroups
        val total = groups.size
        for (idx in 0 until total) {
            val dlg = groups.keyAt(idx) as Dialog2
            if (contextId != dlg.id) continue
            if (readTimestamp > dlg.localReadByMe) dlg.localReadByMe = readTimestamp
            break
        }
        if (isManager && readTimestamp > lastReadMessageId) {
            lastReadMessageId = readTimestamp
            PrefsBundleSync.prefsHolder.putLong2(readTimestamp, this, "last_read_message")
        }
        updateUnreadCount()
    }

    /** On leaving a room: its row in the room list shows, and sorts by, the time of its newest message. */
    fun updateLastMessageTime(controller: ChatRoomController) {
        val room = controller.currentRoom ?: return
        val messages = controller.messageCache[room]
        // The last cached message is taken as the newest; a null or empty list leaves the
        // timestamp unchanged.
        if (!messages.isNullOrEmpty()) room.lastTimestamp = messages[messages.size - 1].timestamp
    }

    /**
     * Pending support texts are sent only when isReady is false.
     */
    open fun syncIfNeeded(isReady: Boolean) {
        if (!isReady) sendPendingMessages()
    }

    /**
     * Counts only while a token is stored. The threshold is the higher of lastReadMessageId and
     * the support dialog's localReadByMe. The walk goes from the newest message back to the first
     * id at or below the threshold, counting those with flag bit 0 clear. For example, threshold
     * 50, ids 48/51/53 with flags 0/1/0 count 53 and stop at 48, giving 1.
     */
    open fun updateUnreadCount() {
        var count = 0L
        val managerQueue = if (AppState.loadToken(this).isNotEmpty()) App.messagesByKey["MANAGER"] as List<*>? else null
        if (managerQueue != null) {
            var threshold = lastReadMessageId
            val groups = App.messageGroups
            val total = groups.size
            for (idx in 0 until total) {
                val dlg = groups.keyAt(idx) as Dialog2
                if ("MANAGER" != dlg.id) continue
                val local = dlg.localReadByMe
                if (local > threshold) threshold = local
                break
            }
            for (idx in managerQueue.size - 1 downTo 0) {
                val msg = managerQueue[idx] as ChatMessage
                if (msg.id <= threshold) break
                if ((msg.flags and 1) == 0) count++
            }
        }
        updateUnreadCounts(0L, count)
        val adapterRefLocal = App.adapterRef
        // A list adapter that has been collected clears the stale reference instead.
        if (adapterRefLocal != null) {
            val adapter = adapterRefLocal.get() as BaseAdapter?
            if (adapter != null) adapter.notifyDataSetChanged() else App.adapterRef = null
        }
    }

    /**
     * copyOf keeps the first grantCount ids. They are sent now, or held until a messenger exists.
     */
    final override fun onPermissionsDenied(grantIds: IntArray, grantCount: Int) {
        val ids = grantIds.copyOf(grantCount)
        val messenger = serviceMessenger
        if (messenger != null) sendItemIds(ids, messenger) else pendingItems = ids
    }

    open fun loadMenuItems() { }

    /**
     * Acknowledges to the service and confirms to the server through the API.
     */
    fun acknowledgeMessages(noticeId: Long, joinIds: LongArray?, contextId: String?) {
        sendMessageAck(noticeId)
        ApiClient(this, String::class.java).sendConfirmMessage(noticeId, joinIds, contextId)
    }

    /**
     * Asking this starts LoginMessagesActivity; true only when that start succeeded.
     */
    override fun isSplitScreenAllowed(): Boolean = restoreDialogState(null)

    /** A link the login's screens open in the app (target 0, as the registration's offer links): the login's web page shows it. */
    override fun resolveSlot(uri: Uri, target: Int): Int = if (target == 0 && startActivitySafe(Intent(this,
        activities.LoginWebViewActivity::class.java).putExtra("item", uri.toString()), false)) 1 else super.resolveSlot(uri, target)

    open fun onManagerReady() { }

    /**
     * When both sends fail, nextPingTime becomes 0, so the next registerClient pings right away.
     */
    fun pingService() {
        val messenger = serviceMessenger ?: return
        val msg = Message()
        msg.what = 3
        nextPingTime = if (TextBuffers.trySend(messenger, msg) || TextBuffers.trySend(messenger, msg)) SystemClock.elapsedRealtime() + 30L * 60L * 1000L else 0L
    }

    /**
     * Without force, an existing lookup table marks the request as done without sending. Otherwise
     * the first fresh, non-mock location is used from the primary source, then the secondary one.
     * With neither, 0.0/0.0 is sent.
     */
    open fun requestLocation(force: Boolean) {
        if (locationState != RequestState.NONE) return
        if (!force && ResourceLookup.getCurrentTable() != null) {
            locationState = RequestState.REQUESTED
            return
        }
        locationState = RequestState.REQUESTING
        var lat = 0.0
        var lon = 0.0
        val now = SystemClock.elapsedRealtime()
        val primary = AppState.clearStaleLocation(now)
        if (primary != null && !primary.isFromMockProvider) {
            lat = primary.latitude; lon = primary.longitude
        } else {
            val secondary = AppState.clearStaleLocationAlt(now)
            if (secondary != null && !secondary.isFromMockProvider) {
                lat = secondary.latitude; lon = secondary.longitude
            }
        }
        TelemetryCollector.sendRegions(this, lat, lon)
    }

    /**
     * Acknowledges a notice with what=11; a second send is tried only if the first one fails.
     */
    fun sendMessageAck(noticeId: Long) {
        val messenger = serviceMessenger ?: return
        val msg = Message()
        msg.what = 11
        val data = Bundle()
        data.putLong("message", noticeId)
        msg.data = data
        if (!TextBuffers.trySend(messenger, msg)) TextBuffers.trySend(messenger, msg)
    }

    /**
     * Only with the feature on and outside mode 5. A theme mismatch posts DeferredAction2 with
     * mode 1 to the main thread rather than acting inside this callback.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!FeatureFlags.enabled) return
        if (activityMode() == 5) return
        val newDarkMode = darkTheme
        val themeChanged = newDarkMode xor LocalizedApplication.hasPendingChange
        if (themeChanged) MainThread.post2(DeferredAction2(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without a valid app id, darkTheme is set from the same pair that checkAppUpdateState and
        // onConfigurationChanged compare against.
        if (!TelemetryCollector.hasValidAppId(this)) {
            val modeFlag = FeatureFlags.enabled && LocalizedApplication.hasPendingChange
            darkTheme = modeFlag
        }
        super.onCreate(savedInstanceState)
        // -1 means not loaded yet. The stored value is loaded once per process and clamped to 0 or
        // above.
        if (lastReadMessageId == -1L) {
            val prefs = PrefsBundleSync.prefsHolder.getPrefs(this)
            lastReadMessageId = maxOf(0L, prefs.getLong("last_read_message", 0L))
        }
        intent?.let { nn -> if (nn.getBooleanExtra("blacklisted", false)) blacklisted = true }
        if (savedInstanceState != null) {
            // A mask already set in this process is not overwritten. "iars" reads as 0 when it was
            // not saved.
            if (App.startedMask == 0) App.startedMask = savedInstanceState.getInt("started_mask")
            loginStage = savedInstanceState.getInt("iars")
        }
    }

    override fun onDestroy() {
        // Cleared first, so the disconnect cannot trigger another registration.
        bindPending = false
        disconnectService()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra("blacklisted", false)) {
            blacklisted = true
            reauthenticate()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("started_mask", App.startedMask)
        val stage = loginStage
        if (stage > 0) outState.putInt("iars", stage)
    }

    final override fun onServiceConnected(name: ComponentName, service: IBinder) {
        val pending = pendingItems
        var messenger: Messenger? = null
        if (pending != null) {
            // Pending ids go out on the new binder first, even when the screen is paused, so the
            // disconnect below also unbinds.
            messenger = Messenger(service)
            sendItemIds(pending, messenger)
            pendingItems = null
        }
        if (paused) { disconnectService(); return }
        messenger = messenger ?: Messenger(service)
        val cache = ManagerRegistry.cache
        val callId = (SystemClock.elapsedRealtime() % Int.MAX_VALUE).toInt()
        val registered = registerClient(messenger, callId)
        if (registered) {
            serviceMessenger = messenger
            firstBind = false
        } else {
            // A failed registration unbinds. While bindPending is set, PushRegistrar gets one more
            // try, and a success ends here.
            disconnectService()
            if (bindPending) {
                bindPending = false
                val ok = try { PushRegistrar.registerForPush(this, false) } catch (e: Throwable) { ErrorReporter.report(e); false }
                if (ok) return
            }
            connectionState = "application_error"
            onRegistrationFailed()
        }
    }

    /**
     * The registration ids reset on every disconnect. Re-registration is tried once, only while
     * the screen is live and bindPending is set.
     */
    final override fun onServiceDisconnected(name: ComponentName) {
        serviceMessenger = null
        lastRequestId = 0
        lastMessageId = 0L
        if (destroyed || paused || !bindPending) return
        bindPending = false
        val ok = try { PushRegistrar.registerForPush(this, false) } catch (e: Throwable) { ErrorReporter.report(e); false }
        if (!ok) { connectionState = "application_error"; onRegistrationFailed() }
    }

    /**
     * iconRes 16 is the value tested by the hasDialogFlag check at the top. Any queued dialogs are
     * cleared first. The OK button carries the retry listener only when allowRetry is true.
     */
    fun showNoLoginDialog(allowRetry: Boolean) {
        if (hasDialogFlag(16)) return
        clearDialogQueue()
        val res = resources
        val message = res.getString(StringRes.NoLoginMsgFmt, res.getString(StringRes.CompanyName), res.getString(StringRes.site_domain))
        val params = DialogParamsPool.obtain(message)
        params.positiveText = res.getString(StringIds.OK)
        if (allowRetry) params.positiveListener = ConfirmDialogListener(this, 0)
        params.iconRes = 16
        params.titleRes = -1
        enqueueDialog(params)
    }

    /**
     * Expects a non-empty list with at least count entries. Several texts are joined with blank
     * lines in the shared builder, which is emptied first. DoRepeat hands the list to
     * DialogClickListener; Cancel gets DialogClickListener6.
     */
    fun showSendFailedDialog(count: Int, messages: List<Message2>) {
        val firstMsg: ChatMessage = messages[0]
        val res = resources
        val text = if (count == 1) {
            res.getString(StringRes.SendMessageFailedFmt2, firstMsg.text, res.getString(StringRes.SupportServiceAccusative))
        } else {
            val sb = TextBuffers.sharedBuilder
            sb.setLength(0)
            sb.append(firstMsg.text)
            for (j in 1 until count) { sb.append("\n\n"); sb.append(messages[j].text) }
            res.getString(StringRes.SendMessagesFailedFmt2, sb.toString(), res.getString(StringRes.SupportServiceAccusative))
        }
        val params = DialogParamsPool.obtain(text)
        params.positiveText = res.getString(StringIds.DoRepeat)
        params.neutralText = res.getString(StringIds.Cancel)
        params.positiveListener = DialogClickListener(11, messages, this)
        params.neutralListener = DialogClickListener6(1)
        enqueueDialog(params)
        updateUnreadCount()
    }

    fun showServerError(error: ConfigData) {
        val res = resources
        // The vibrate flag selects the generic server-fault text; otherwise ErrorReporter
        // describes the error.
        val message = if (error.vibrate) res.getString(StringRes.ServerFaultMsg) else ErrorReporter.describe(error, res)
        val params = DialogParamsPool.obtain(message)
        params.positiveText = res.getString(StringIds.DoRepeat)
        params.neutralText = res.getString(StringRes.Exit)
        params.positiveListener = DialogClickHandler(this, 4)
        params.neutralListener = ConfirmDialogListener(this, 0)
        enqueueDialog(params)
    }

    /**
     * Opens LoginMessagesActivity, passing the result and the blacklist flag. On success it sets
     * bit 8 in startedMask and closes this task; otherwise it returns false and stays.
     */
    final override fun restoreDialogState(result: Bundle?): Boolean {
        val intent = Intent(this, LoginMessagesActivity::class.java)
        // The new screen starts a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        if (result != null) intent.putExtra("result", result)
        if (blacklisted) intent.putExtra("blacklisted", true)
        return if (startActivitySafe(intent, true)) {
            App.startedMask = App.startedMask or 8
            finishAndRemoveTask()
            true
        } else false
    }

    final override fun stop() {
        val messenger = serviceMessenger
        if (messenger != null) {
            val msg = Message()
            // The encoded token is cached on first use. With an empty token, what=2 unregisters
            // plainly; otherwise what=13 carries the token. arg2 is 1 when there is no valid app
            // id.
            var tokenName = App.encodedToken
            if (tokenName == null) { tokenName = Uri.encode(AppState.loadToken(this)); App.encodedToken = tokenName }
            if (tokenName.isEmpty()) msg.what = 2
            else {
                msg.what = 13
                val data = Bundle()
                data.putString("token", tokenName)
                msg.data = data
            }
            msg.arg1 = lastRequestId
            if (!TelemetryCollector.hasValidAppId(this)) msg.arg2 = 1
            TextBuffers.trySend(messenger, msg)
            serviceMessenger = null
            lastRequestId = 0
            lastMessageId = 0L
        }
        // unbindService throws when nothing is bound, and that is ignored here.
        try { applicationContext.unbindService(this) } catch (e: Throwable) { }
        finish()
        clearPendingTasks()
        MainThread.post2(DeferredAction2(this, 0))
    }

    /**
     * Keeps a single timer: the first tick comes after 100 ms, then one every 15 s.
     */
    fun startPolling() {
        val existing = pollTask
        if (existing != null) { existing.cancel(); pollTask = null; AppHelpers.purgeTimer() }
        val timer = CountdownTimer(this)
        pollTask = timer
        AppHelpers.scheduleRepeating(timer, 100L, 15000L)
    }

    fun sendPendingMessages() {
        // The registry flag is set before sending, and while it is set no second batch starts.
        if (ManagerRegistry.initialized) return
        @Suppress("UNCHECKED_CAST")
        val pending = App.pendingByKey["MANAGER"] as List<Message2>? ?: return
        val count = pending.size
        if (count <= 0) return
        val first = pending[0]
        // estimate the request size and batch the messages that fit into 8192
        var total = first.text!!.length * 6 + 258
        var include = 1
        var cursor = 1
        while (true) {
            if (cursor >= count) {
                cursor = include
                break
            }
            total = pending[cursor].text!!.length * 6 + total + 48
            if (total > 8192) break
            include = cursor + 1
            cursor++
        }
        val messages = Array(cursor) { idx -> if (idx == 0) first else pending[idx] }
        ManagerRegistry.initialized = true
        val mgrId = ManagerRegistry.getManagerId()
        val client: ApiClient = ApplyItemsTask(this, mgrId, messages)
        // The shared builder is emptied, then filled with id, last (only when mgrId is 0 or above)
        // and a uuid/text pair per message, with each text URI-encoded.
        val body = TelemetryCollector.regionBuilder
        body.setLength(0)
        QueryParams.appendEncodedParam("id", "MANAGER", body)
        if (mgrId >= 0L) { body.append("&last="); body.append(mgrId) }
        for (mIdx in messages.indices) {
            val m = messages[mIdx]
            body.append("&uuid="); body.append(m.uuid)
            body.append("&text="); body.append(Uri.encode(m.text))
        }
        client.send(0, "send_message2", body.toString())
    }

    /**
     * Held ids are flushed before what=2 unregisters. With ids still held and no messenger, the
     * service stays bound so that onServiceConnected can deliver them.
     */
    fun disconnectService() {
        var pending = pendingItems
        val messenger = serviceMessenger
        if (messenger != null) {
            if (pending != null) { sendItemIds(pending, messenger); pendingItems = null; pending = null }
            val msg = Message()
            msg.what = 2
            msg.arg1 = lastRequestId
            if (!TelemetryCollector.hasValidAppId(this)) msg.arg2 = 1
            TextBuffers.trySend(messenger, msg)
            serviceMessenger = null
            lastRequestId = 0
            lastMessageId = 0L
        }
        if (pending == null) {
            try { applicationContext.unbindService(this) } catch (e: Throwable) { }
        }
    }

    /**
     * The server answered that this driver is blacklisted: a screen other than the login screen closes
     * (LoginMessagesActivity passes the flag on to the login screen, which shows the notice).
     */
    open fun reauthenticate(): Boolean {
        // Returning true makes applySyncResponse stop right after the call.
        finish()
        return true
    }

    /**
     * Shared by every instance of every subclass in the process, so values outlive switches
     * between screens.
     */
    companion object {
        @kotlin.jvm.JvmField var sessionLocked: Boolean = false
        /**
         * -1 marks the value as not yet loaded from prefs (see onCreate).
         */
        @kotlin.jvm.JvmField var lastReadMessageId: Long = -1L
        @kotlin.jvm.JvmField var supportPhone: String? = null
        /**
         * Holds "registering" or "application_error", as set by the service methods here.
         */
        @kotlin.jvm.JvmField var connectionState: String? = null
        /**
         * The newest support message id sent in the last registration; reset on disconnect.
         */
        @kotlin.jvm.JvmField var lastMessageId: Long = 0L
        @kotlin.jvm.JvmField var lastPushToken: String? = null
        /**
         * An elapsedRealtime time in ms; 0 means ping at the next chance.
         */
        @kotlin.jvm.JvmField var nextPingTime: Long = 0L
        /**
         * Once true, sendSyncRequest sends no token.
         */
        @kotlin.jvm.JvmField var tokenChanged: Boolean = false
        @kotlin.jvm.JvmField var lastToken: String? = null
        @kotlin.jvm.JvmField var serverMode: Int = 0
        @kotlin.jvm.JvmField var serverMessage: String? = null
        @kotlin.jvm.JvmField var supportEmail: String? = null
        @kotlin.jvm.JvmField var syncDeadline: Long = 0L
        @kotlin.jvm.JvmField var syncFlags: Int = 0

        @kotlin.jvm.JvmStatic
        fun sendItemIds(ids: IntArray, messenger: Messenger) {
            val msg = Message()
            msg.what = 9
            val noticeMsg = NoticeMessage()
            noticeMsg.noticeId = -2L
            noticeMsg.dialogType = -1
            val data = Bundle()
            data.putIntArray("item", ids)
            noticeMsg.extras = data
            val wrapper = Bundle()
            wrapper.putParcelable("message", noticeMsg)
            msg.data = wrapper
            TextBuffers.trySend(messenger, msg)
        }
    }
}
