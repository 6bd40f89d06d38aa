package activities

import app.geo.MicroGeoPoint
import app.AppState
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.IBinder
import android.speech.RecognizerIntent
import android.view.View
import android.view.WindowManager
import app.App
import app.tasks.ByteFormat
import app.assetcache.ServiceBinder
import app.assetcache.ServiceHandle
import app.assetcache.Tag
import app.model2.Fare
import app.model2.NoticeRule
import app.model2.OrderInfo
import app.model2.StatusResponse
import app.ui.PendingRequest
import app.res.ids.StringRes
import app.sound.DialogParams
import app.sound.DialogParamsPool
import app.sound.Notice
import app.tasks.ConfigData
import app.util2.ErrorReporter
import app.util2.ToastUtils
import androidx.core.graphics.Insets
import service.DriverService

/**
 * The base of the screens a driver at work sees: they are bound to the driver service, which hands
 * them orders and notices. A screen binds the service while it is in front, shows the service's
 * notices as dialogs and answers them back, and applies the status that its requests' replies carry.
 */
abstract class BaseDriverActivity : BaseActivity(), ServiceConnection, ServiceHandle {
    /** The driver service while this screen is bound to it. */
    @JvmField var driverService: Tag? = null
    @JvmField var serviceBinding = false
    @JvmField var pendingTimer: Runnable? = null

    // --- the service --------------------------------------------------------------------------

    override fun onStart() {
        super.onStart()
        bindDriverService()
    }

    override fun onStop() {
        unbindDriverService()
        super.onStop()
    }

    /** Binds the driver service while the driver is logged in (binding starts the service too). */
    fun bindDriverService() {
        if (serviceBinding || App.currentToken == null) return
        try {
            serviceBinding = bindService(Intent(this, DriverService::class.java), this, Context.BIND_AUTO_CREATE)
        } catch (t: Throwable) {
            ErrorReporter.report(t)
        }
    }

    fun unbindDriverService() {
        (driverService as DriverService?)?.removeActivity(this)
        driverService = null
        if (serviceBinding) {
            serviceBinding = false
            try {
                unbindService(this)
            } catch (t: Throwable) {
                ErrorReporter.report(t)
            }
        }
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val service = (binder as? ServiceBinder)?.service ?: return
        driverService = service
        service.addActivity(this)
        scheduleUpdate()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        driverService = null
        onServiceDisconnected()
    }

    override fun onResume2() {
        super.onResume2()
        ByteFormat.paused = false
        (driverService as DriverService?)?.showPendingNotices(this)
    }

    override fun onPause2() {
        super.onPause2()
        ByteFormat.paused = true
    }

    /** The screen sends an order request itself: the status poll waits for the answer. */
    fun stopDriverService() {
        (driverService as DriverService?)?.screenRequestPending = true
    }

    /** The poll goes on, at once. */
    fun restartDriverService() {
        val service = driverService as DriverService? ?: return
        service.screenRequestPending = false
        service.resetState()
    }

    /** The kind of screen the service talks to: 2 an order, 5 the overlay, 10 a chat. */
    override fun getStatus(): Int = 0

    override fun matchesPair(startTag: String?, endTag: String?): Boolean = false

    /** The page of orders the poll asks for while this screen is in front: 1 orders, 2 preorders. */
    open fun getLayoutVariant(): Int = 1

    // --- the status ---------------------------------------------------------------------------

    /**
     * A request of this screen was answered with the driver's status: the service applies it
     * (current order, lists, balance) and polls again; every bound screen then updates.
     */
    open fun startOrderAction(info: OrderInfo?, config: ConfigData, requests: Any?, notify: Boolean, kind: Int) {
        val service = driverService as DriverService?
        if (service != null) {
            service.screenRequestPending = false
            if (info != null) service.handleServerUpdate(info, config, null, requests as? List<*>, kind)
            service.resetState()
        }
        scheduleUpdate()
    }

    /** A request of this screen failed: the poll goes on and the screen shows its state again. */
    open fun finishAndNotify() {
        restartDriverService()
        setProgressVisibility(false)
        scheduleUpdate()
    }

    /** Opens the support service: the manager's room of the driver's messages ("MANAGER"). */
    fun openManagerChat() {
        startActivitySafe(Intent(this, MessagesActivity::class.java).putExtra("item", "MANAGER"), false)
    }

    /** The service asks the screen to load its content again. */
    /** Opens the device's location settings, where the driver turns the location on. */
    fun openLocationSettings() {
        try {
            startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        } catch (e: Throwable) {
            ErrorReporter.logError(e)
        }
    }

    open fun refreshAndRetry() {
        scheduleUpdate()
    }

    /**
     * The answer to an order request (take it at its price, or offer another): the status it
     * carries is applied; its message, when there is one, is shown.
     */
    open fun onOrderResult(id: String, amount: Long, minimum: Long, maximum: Long, message: String?, orderInfo: OrderInfo?,
                           config: ConfigData, options: List<*>?, confirmed: Boolean, variant: Int) {
        if (!message.isNullOrEmpty()) showMessage(message)
        startOrderAction(orderInfo, config, options, true, 1)
    }

    /** The index of the order with this id among the orders the screen shows; -1 when it shows none. */
    open fun indexOfPackageName(platformId: String): Int = -1

    /** The view the screen's snackbar notices sit in; 0 for the screen's content. */
    open fun getSnackBarContainerId(): Int = 0

    /** Where an order request comes from, sent with it; the screens name none. */
    open fun requestSource(): String? = null

    open fun disableControls() {
        setProgressVisibility(true)
    }

    open fun enableControls() {
        setProgressVisibility(false)
    }

    // --- notices ------------------------------------------------------------------------------

    /** A notice of the service for this screen: shown as a dialog, a press answers it back. The flag tells a notice from a push. */
    open fun handleOrderUpdate(service: Tag, notice: Notice, flag: Boolean) {
        for (queued in dialogQueue) {
            if (queued.viewHolder === notice) return
        }
        enqueueDialog(buildOrderDialog(service, notice))
    }

    /** A notice the service withdrew: its dialog leaves the queue, and the screen when it is up. */
    open fun dismissNotice(notice: Notice, animate: Boolean) {
        for (i in dialogQueue.indices.reversed()) {
            if (dialogQueue[i].viewHolder !== notice) continue
            dialogQueue.removeAt(i)
            if (i == 0 && dialogShowing) dismissDialogs()
        }
    }

    /** The answer to the review of a finished order: the server's message, or the request's outcome. */
    open fun showReviewResult(orderId: String?, message: String?, success: Int, negative: List<String>?, positive: List<String>?,
                              comment: String?, starPosition: Int, paid: Long, amount: Long) {
        if (!message.isNullOrEmpty()) showMessage(message)
        else showMessage(if (success > 0) StringRes.SuccessfulRequest else StringRes.UnsuccessfulRequest)
    }

    /** The notices of the service not yet read. */
    open fun handleOrderList(service: Tag, notices: List<Notice>) {
        for (notice in notices) handleOrderUpdate(service, notice, false)
    }

    /** The notices a premium driver is shown; null when none is left to show. */
    open fun filterOrders(service: Tag, notices: List<Notice>): List<Notice>? = notices.ifEmpty { null }

    open fun buildOrderDialog(service: Tag, notice: Notice): DialogParams {
        val params = DialogParamsPool.obtain(notice.text)
        params.viewHolder = notice
        if (!notice.key.isNullOrEmpty()) params.message = notice.key
        params.positiveText = notice.tag ?: getString(StringRes.Understood)
        params.positiveListener = NoticeAnswer(this, notice)
        // an offered order: opened to take it, or declined
        if (notice.icon?.order != null && notice.label != null) {
            params.negativeText = notice.label
            params.negativeListener = params.positiveListener
        }
        return params
    }

    /** Answers a notice's dialog back to the service; an offered order is then opened or declined. */
    class NoticeAnswer(@JvmField val activity: BaseDriverActivity, @JvmField val notice: Notice) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            val order = notice.icon?.order
            (activity.driverService as DriverService?)?.dispatchResult(activity, notice, which)
            if (order != null) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    activity.sendOrderToService(order)
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    activity.showDeclineDialog(order)
                }
            }
            activity.scheduleUpdate()
        }
    }

    /** Tells the driver that the network is down, at most once a minute (see nextSnackbarTime). */
    open fun showNetworkSnackbar() {
        showMessage(StringRes.ConnectionError)
    }

    /** Tells the driver that there is no fresh location fix (the GPS warning's text for no fix), at most once a minute. */
    open fun showLocationWarning() {
        showMessage(StringRes.GpsError)
    }

    // --- orders -------------------------------------------------------------------------------

    /** Opens an order to answer it. */
    open fun openOrderScreen(order: Fare): Boolean {
        if (showUnavailableDialog(order)) return true
        val intent = Intent(this, OrderActivity::class.java)
        intent.putExtra("item", order)
        return startActivitySafe(intent, false)
    }

    /** The driver answers an offered order: it opens, to take it at its price or offer another. */
    open fun sendOrderToService(order: Fare) {
        openOrderScreen(order)
    }

    /** Asks whether to decline an offered order; yes sends the decline. */
    open fun showDeclineDialog(order: Fare) {
        val params = DialogParamsPool.obtain(getString(StringRes.ConfirmDeclineOrderQstFmt, order.firstPointLabel ?: order.id))
        params.positiveText = getString(StringRes.DoDecline)
        params.positiveListener = DialogInterface.OnClickListener { _, _ -> declineOrder(order) }
        params.neutralText = getString(StringRes.Cancel)
        prependDialog(params)
    }

    /** Declines an offered order: it leaves the driver's list with the answer's status. */
    fun declineOrder(order: Fare) {
        val id = order.id ?: return
        setProgressVisibility(true)
        DeclineRequest(this).send(1, "decline", "id=" + Uri.encode(id))
    }

    /** The answer to a decline: the status it carries is applied. */
    class DeclineRequest(@JvmField val owner: BaseDriverActivity) : PendingRequest<StatusResponse>(owner, StatusResponse::class.java) {
        override fun onResult(result: StatusResponse?, config: ConfigData) {
            owner.setProgressVisibility(false)
            if (config.notifyOnChange && result != null) {
                if (!result.message.isNullOrEmpty()) owner.showMessage(result.message)
                owner.startOrderAction(result.status, config, orders, true, 1)
            } else {
                owner.finishAndNotify()
            }
        }
    }

    /** An order the driver cannot take (the server gave it a disabled message) is explained instead. */
    fun showUnavailableDialog(order: Fare): Boolean {
        val message = order.disabledMessage
        if (message.isNullOrEmpty()) return false
        showMessage(message)
        return true
    }

    /** The driver confirmed leaving the app (the exit dialog): the service stops before the screen lets it go. */
    open fun onExitConfirmed() {
        (driverService as DriverService?)?.shutdown()
    }

    open fun unbindAndFinish() {
        unbindDriverService()
        finish()
    }

    open fun onDismissRequested() {
        scheduleUpdate()
    }

    open fun canShowSupport(nothingFound: Int, noAccount: Boolean): Boolean = true
    open fun canShowAccountConfirm(freeTrial: Boolean): Boolean = true
    /** Whether the screen may show the selfie request now (the selfie screens answer for themselves). */
    open fun canShowSelfie(enabled: Boolean): Boolean = true

    /** The status asks for a selfie (App.currentItem): a screen that may show it opens the selfie screen, once. */
    override fun updateWindowFlags(flags: Int) {
        super.updateWindowFlags(flags)
        if (canShowSelfie(true) && App.currentItem != null && !App.selfieMode && !isFinishing) {
            App.selfieMode = startActivitySafe(Intent(this, SelfieActivity::class.java), false)
        }
    }
    /** Whether the screen is one the app opens at its root (a screen opened from another one says no). */
    open fun isRootScreen(): Boolean = true
    /** Whether the screen shows its own loading state. */
    open fun isLoadingEnabled(): Boolean = false
    open fun shouldShowHints(force: Boolean): Boolean = true
    open fun closeWithoutAuth(): Boolean = true
    open fun handlePendingActions(preview: Boolean): Boolean = true
    open fun isTransparent(): Boolean = false
    open fun onPointReached(point: Int) {}

    /** The service's route for an order came (status 3: the planned route, 4: the driven one): screens that show it take it. */
    open fun onOrderUpdated(status: Int, orderId: String, position: Array<MicroGeoPoint>, routePoints: Array<MicroGeoPoint>, extras: ArrayList<*>, indices: IntArray, flag: Boolean) {}
    /** The service's route for an order is delayed. */
    open fun onOrderDelayed(status: Int, orderId: String, flag: Boolean) {}
    /** An order left the driver: true when the screen handled it. */
    open fun onOrderRemoved(orderId: String): Boolean = false

    open fun applyKeepScreenOn() {
        if (App.keepScreenOn) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun findInsetViews(): View? = findViewById(android.R.id.content)

    /** The window insets the screen laid itself out for. */
    @JvmField var windowInsets: Insets? = null

    fun setWindowInsets(insets: Insets?) {
        windowInsets = insets
    }

    /** A short text shown for a view the driver pressed (a long press explains what it is). */
    fun showPopupAt(view: View, text: String, long: Boolean) {
        ToastUtils.showToastText(this, text, long)
    }

    fun showPopupBelow(textRes: Int, view: View) {
        showPopupAt(view, getString(textRes), false)
    }

    // --- rules -------------------------------------------------------------------------------

    /** False while the screen holds the driver on a rule to confirm (no way back, no home). */
    open fun isNavigationAllowed(): Boolean = true

    /** True while the screen holds the driver on a rule to confirm. */
    open fun isLocked(): Boolean = false

    /** A rule the service loaded, with the rules' timestamp; null when it could not be read. */
    open fun onRuleUpdated(tag: Long, rule: NoticeRule?) {}

    /** The rules list the service read from rules.db, with their timestamp. */
    open fun onRulesLoaded(tag: Long, rules: List<NoticeRule>) {}

    /** The service's rules changed; the tag is their timestamp. */
    open fun onServiceTick(service: DriverService, tag: Long) {}

    /** Puts the first of the pending rules on screen for the driver to confirm (the rule screen, locked), while no order is active. */
    open fun openRuleScreen(tag: Long, pendingRules: List<NoticeRule>, fromNotification: Boolean): Boolean {
        if (pendingRules.isEmpty() || AppState.buildInfoHolder().second != null) return false
        startActivity(android.content.Intent(this, RuleActivity::class.java).putExtra("item", pendingRules[0])
            .putExtra("tag", tag).putExtra("lock", true))
        return true
    }

    // --- images the service downloads --------------------------------------------------------

    open fun onImageDownloaded(str: String, url: String, fileName: String, drawable: Drawable?, errorCode: Int) {}
    open fun onThumbnailLoaded(drawable: Drawable?, adId: String, url: String) {}
    open fun onImageLoaded(drawable: Drawable?, imageId: String?, requestId: String?) {}
    open fun onDrawableLoaded(drawable: Drawable?, qualifier: String, path: String) {}

    /** Closes the screen when it shows the given order; false when it shows another. */
    open fun finishIfMatches(extra: String?): Boolean = false

    companion object {
        /** Until this elapsed time, no network notice is shown again. */
        @JvmField var nextSnackbarTime = 0L
        /** Until this elapsed time, the network error dialog stays away. */
        @JvmField var networkErrorUntil = 0L

        /** The price labels; boxed once, since screens keep the one shown as a view tag. */
        @JvmField val paymentToCardLabel: Int? = StringRes.paymentToCard
        @JvmField val bonusLabel: Int? = StringRes.bonusLabel
        @JvmField val bonusOfferToPayLabel: Int? = StringRes.bonusLabel
        /** The driver's busy/free state, by its title (AutosearchBusy or AutosearchFree); the main screen sets it from the status. */
        @JvmField var busyStatus: Int? = StringRes.AutosearchBusy

        /** Rating colours, gray to bright red, of the day and the night theme; filled on first use. */
        @JvmField val ratingColorInts = IntArray(5)
        @JvmField val spareColorInts = IntArray(5)

        /** The text a speech recognition screen returned, or null. */
        @JvmStatic
        fun parseSpeechResult(resultCode: Int, data: Intent?): String? {
            if (resultCode != Activity.RESULT_OK || data == null) return null
            val results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            return results?.firstOrNull { it.isNotEmpty() }
        }
    }
}
