/*
 * Runs as a transparent overlay activity that shows order dialogs from the bound DriverService and
 * sends the user on to MainActivity. A launch or new intent may carry an "item"/"tag" pair, which
 * is stored in pendingItem/pendingTag; handleOrderUpdate and handleOrderList answer the matching
 * notice directly with that tag and clear the pair. Other notices pass through adjustTitle before
 * the base class shows them. Every dialog path (build, enqueue, prepend, tryShow) runs through
 * wrapLaunchItem, which may swap in a copy whose positive button opens the app. scheduleUpdate
 * finishes once the dialog queue is empty, and onInactive may schedule a relaunch using
 * App.retryDeadline, which checkAppUpdateState sets.
 */
package activities

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import app.App
import app.tasks.DispatchRunnable

import app.ui.DialogHolder
import app.ui.IntentLauncher
import app.ui.OverlayDialogListener
import app.ui.TextBuffers

import app.util2.ErrorReporter
import app.util2.MainThread

import app.sound.DialogParams
import app.sound.DialogParamsPool
import app.sound.Notice
import app.sound.NoticePool

import app.res.ids.StringRes as StringIds
import service.DriverService

import app.res.ids.StringRes
import app.res.ids.StyleRes

import app.assetcache.Tag

import app.model2.Fare
import app.AppState

class OverlayActivity2 : BaseDriverActivity() {

    /**
     * Id of the notice named by the last intent that should be answered straight away with
     * pendingTag; NONE (0) means nothing is pending, and handleOrderList clears the value -1
     * without using it.
     */
    @JvmField
    var pendingItem = 0
    @JvmField
    var pendingTag = 0

    override fun onInactive() {
        driverService?.apply {
            // Walks the queue from the end so removeAt does not shift entries that have not been
            // visited yet.
            for (i in dialogQueue.lastIndex downTo 0) {
                val holder = dialogQueue[i].viewHolder
                if (holder != null && holder.icon?.dialogType == 3) {
                    dialogQueue.removeAt(i)
                    (this as DriverService).dispatchResult(this@OverlayActivity2, holder, 0)
                }
            }
        }
        // Dialogs still queued while the activity is not finishing lead to a relaunch of the same
        // intent.
        if (!isFinishing && dialogQueue.isNotEmpty()) {
            // Reset first, so the flag stays false if shouldDelay returns true or throws.
            App.pendingRetry = false
            try {
                if (!ErrorReporter.shouldDelay(this)) {
                    App.pendingRetry = true
                    // The time left until the deadline is clamped to 5–10 s: 3 s left gives 5000
                    // ms, 20 s left gives 10000 ms, and a passed deadline (negative) gives 5000
                    // ms.
                    val delay =
                        (App.retryDeadline - SystemClock.elapsedRealtime()).coerceIn(5000L, 10000L)
                    MainThread.postDelayed2(delay, IntentLauncher(applicationContext, intent, 1))
                }
            } catch (ex: Throwable) {
                ErrorReporter.report(ex)
            }
        }
        super.onInactive()
    }

    /**
     * Goes to MainActivity through unbindAndFinish instead of asking for auth, and reports false
     * to the caller.
     */
    override fun closeWithoutAuth(): Boolean {
        unbindAndFinish()
        return false
    }

    override fun isBackHandlingEnabled(): Boolean = false

    override fun handlePendingActions(preview: Boolean): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base onCreate may already have called finish; in that case no window or intent setup
        // is done.
        if (isFinishing) return
        window?.let {
            try {
                it.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } catch (ex: Throwable) {
                ErrorReporter.report(ex)
            }
            val colorLight = Color.f.toArgb()
            // The same colour is passed as both the light and the dark scrim, so the bars look the
            // same in either mode.
            val styleLight: SystemBarStyle = SystemBarStyle.auto(colorLight, colorLight)
            try {
                enableEdgeToEdge(statusBarStyle = styleLight, navigationBarStyle = styleLight)
            } catch (npe: NullPointerException) {
                // ignored
            }
        }
        contentViewSet = true
        val intent = intent ?: return
        // The pair is stored only when both "item" and "tag" are non-zero, since NONE is 0.
        val item = intent.getIntExtra("item", NONE)
        if (item != NONE) {
            val code = intent.getIntExtra("tag", NONE)
            if (code != NONE) {
                pendingItem = item
                pendingTag = code
                if (item < 0) {
                    val orderId = intent.getStringExtra("order_id")
                    val orderStatus = intent.getStringExtra("order_status")
                }
            }
            // Removed so that a later read of this same intent finds NONE and does not apply the
            // pending pair again.
            intent.removeExtra("item")
        }
    }

    override fun onNewIntent(intent: Intent) {
        val item = intent.getIntExtra("item", NONE)
        val code = intent.getIntExtra("tag", NONE)
        // Unlike onCreate, an intent that lacks either extra clears any earlier pending pair.
        if (item != NONE && code != NONE) {
            pendingItem = item
            pendingTag = code
            if (item == -1) {
                val orderId = intent.getStringExtra("order_id")
                val orderStatus = intent.getStringExtra("order_status")
            }
            intent.removeExtra("item")
        } else {
            pendingItem = 0
            pendingTag = 0
        }
        super.onNewIntent(intent)
    }

    override fun handleIntent(intent: Intent): Boolean {
        val component = intent.component
        // An intent aimed at another component is rerouted to LoginActivity2 in a new, cleared
        // task, with the original target kept in the "launch" extra.
        if (component != null && OverlayActivity2::class.java.name != component.className) {
            intent.putExtra("launch", component)
            intent.component = ComponentName(this, LoginActivity2::class.java)
            intent.setPackage(null)
            intent.action = null
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // When the base class consumes the intent, this overlay closes and the retry flag is
        // dropped.
        if (super.handleIntent(intent)) {
            finish()
            App.pendingRetry = false
            return true
        }
        return false
    }

    override fun setupActionBar() = Unit
    override fun canShowAccountConfirm(freeTrial: Boolean): Boolean = false
    override fun shouldShowHints(force: Boolean): Boolean = false
    override fun requestPermissionsIfNeeded(ids: IntArray?) = false

    override fun handleOrderUpdate(source: Tag, item: Notice, nothingFound: Boolean) {
        val level = item.level
        // A level with the 4 bit set hands control to MainActivity; processing goes on here only
        // if that start fails.
        if ((level and 4) != 0) {
            if (startActivityNewTask(MainActivity::class.java)) {
                finish()
                return
            }
        }
        // The tag counts only while pendingItem is set, so a leftover pendingTag alone never
        // matches.
        val tag = if (pendingItem != 0) pendingTag else NONE
        // The matching notice is answered with the stored tag and is not shown; this path returns
        // before the pending pair is cleared below.
        if (tag != NONE && item.id == pendingItem) {
            (source as DriverService).dispatchResult(this, item, tag)
            return
        }
        val adjusted = adjustTitle(item)
        // adjustTitle returns null only for flags 9 without a non-empty permission array; such a
        // notice is answered with 0 and scheduleUpdate may then finish the overlay.
        if (adjusted != null) {
            super.handleOrderUpdate(source, adjusted, nothingFound)
        } else {
            (source as DriverService).dispatchResult(this, item, 0)
            this.scheduleUpdate()
        }
        if (tag != NONE) {
            pendingItem = 0
            pendingTag = 0
        }
    }

    override fun handleOrderList(source: Tag, list: List<Notice>) {
        var size = list.size
        // A single notice goes through handleOrderUpdate with nothingFound set to true.
        if (size == 1) {
            handleOrderUpdate(source, list[0], true)
            return
        }
        var item = pendingItem
        var tag = if (item != NONE) pendingTag else NONE
        // A pending item of -1 is cleared here and never matched in the list.
        if (item == -1) {
            item = NONE
            tag = NONE
            pendingItem = item
            pendingTag = tag
        }
        // An empty input leaves out as an empty copy, which leads to the delayed DispatchRunnable
        // below.
        var out: MutableList<Notice> = ArrayList(list)
        if (size > 0) {
            out = ArrayList(size)
            var i = 0
            while (i < size) {
                val order = list[i]
                val level = order.level
                // As in handleOrderUpdate, the 4 bit may end the whole list pass by opening
                // MainActivity.
                if ((level and 4) != 0) {
                    if (startActivityNewTask(MainActivity::class.java)) {
                        finish()
                        return
                    }
                }
                if (tag != NONE && order.id == item) {
                    (source as DriverService).dispatchResult(this, order, tag)
                    // Dispatching may shrink the list; re-read the same index then.
                    val newSize = list.size
                    if (newSize >= size) {
                        i++
                        continue
                    }
                    // Together with the i++ this stays on index i: with size 3, a dispatch at i =
                    // 1 that drops the list to 2 entries revisits index 1, which now holds the
                    // former third notice.
                    i--
                    size = newSize
                    i++
                    continue
                }
                val adjusted = adjustTitle(order)
                if (adjusted != null) {
                    out.add(adjusted)
                    i++
                    continue
                }
                (source as DriverService).dispatchResult(this, order, 0)
                val newSize = list.size
                if (newSize >= size) {
                    i++
                    continue
                }
                i--
                size = newSize
                i++
            }
        }
        // The pending pair is cleared after the pass whether or not a notice matched it.
        if (tag != NONE) {
            pendingItem = 0
            pendingTag = 0
        }
        if (out.isEmpty()) {
            // Nothing left to show, so after 1 s a DispatchRunnable with code 14 runs instead of
            // the base list handler.
            MainThread.postDelayed2(1000L, DispatchRunnable(this, 14))
            return
        }
        if (AppState.checkPremiumState(this)) {
            // When checkPremiumState is true, a null result from filterOrders closes the overlay
            // rather than showing an empty list.
            val filtered = filterOrders(source, out)
            if (filtered != null) {
                super.handleOrderList(source, filtered)
            } else {
                finish()
            }
        } else {
            super.handleOrderList(source, out)
        }
    }

    /**
     * Dialogs built here, and those passed to enqueueDialog, prependDialog and tryShowDialog, all
     * go through wrapLaunchItem.
     */
    override fun buildOrderDialog(tag: Tag, item: Notice): DialogParams {
        val params = super.buildOrderDialog(tag, item)
        return wrapLaunchItem(params)
    }

    override fun enqueueDialog(params: DialogParams) {
        super.enqueueDialog(wrapLaunchItem(params))
    }

    override fun prependDialog(params: DialogParams) {
        super.prependDialog(wrapLaunchItem(params))
    }

    /**
     * Wraps only dialogs with no neutral and no negative button, where the holder is absent or has
     * both icon type other than 18 and flags other than 9. The pooled copy moves the positive
     * button to neutral, gives the positive slot the "launch this app" text and an
     * OverlayDialogListener, and links back to the original through next. A copy wrapped once
     * keeps the former positive button as neutral, so a later pass leaves it unchanged unless that
     * button had neither text nor listener.
     */
    fun wrapLaunchItem(params: DialogParams): DialogParams {
        if (params.neutralText.isNullOrEmpty() && params.neutralListener == null) {
            val text = params.negativeText
            if (text.isNullOrEmpty() && params.negativeListener == null) {
                val holder = params.viewHolder
                if (holder == null ||
                    holder.icon?.dialogType != 18 && holder.flags != 9
                ) {
                    val copy = DialogParamsPool.obtainCopy(params)
                    copy.neutralText = copy.positiveText
                    copy.neutralListener = copy.positiveListener
                    val pack = getString(StringRes.launch_app_name)
                    copy.positiveText = getString(StringRes.LaunchThisAppFmt, pack)
                    val listener =
                        OverlayDialogListener(this, params, if (holder == null) 0 else 1)
                    copy.positiveListener = listener
                    copy.next = params
                    return copy
                }
            }
        }
        return params
    }

    override fun showNetworkSnackbar() {
    }

    /**
     * Swaps the two base themes for their overlay variants; any other resource id is used as
     * given.
     */
    override fun setTheme(resId: Int) {
        val theme = when (resId) {
            StyleRes.XTheme -> StyleRes.XTheme_Overlay
            StyleRes.XTheme_Dark -> StyleRes.XTheme_Overlay_Dark
            else -> resId
        }
        super.setTheme(theme)
    }

    /**
     * Drops and answers with 0 the same type-3 dialogs as onInactive before the base stop runs.
     */
    override fun stop() {
        driverService?.apply {
            for (i in dialogQueue.lastIndex downTo 0) {
                val holder = dialogQueue[i].viewHolder
                if (holder != null && holder.icon?.dialogType == 3) {
                    dialogQueue.removeAt(i)
                    (this as DriverService).dispatchResult(this@OverlayActivity2, holder, 0)
                }
            }
        }
        super.stop()
    }

    override fun finish() {
        // Clears the status bar colour only while the activity is not paused.
        if (!paused) window?.setStatusBarColor(0)
        super.finish()
    }

    override fun isTransparent(): Boolean = true

    override fun applyKeepScreenOn() = Unit

    override fun checkAppUpdateState() {
        super.checkAppUpdateState()
        // Gives onInactive a deadline 10 s ahead, which bounds its relaunch delay.
        if (!isFinishing) App.retryDeadline = SystemClock.elapsedRealtime() + 10000
    }

    override fun canShowSupport(nothingFound: Int, noAccount: Boolean): Boolean = false

    override fun tryShowDialog(onNext: DialogHolder?, params: DialogParams): Boolean =
        super.tryShowDialog(onNext, wrapLaunchItem(params))

    override fun scheduleUpdate() {
        // An empty queue means the overlay has nothing left to show, so it closes and drops the
        // retry flag.
        if (dialogQueue.isEmpty()) {
            finish()
            App.pendingRetry = false
        } else {
            super.scheduleUpdate()
        }
    }

    override fun showErrorDialog() = finish()

    override fun getStatus(): Int = 5

    /**
     * Links with the "app" scheme are passed to MainActivity under "launch_uri"; the result is 3
     * when that start succeeds (and the overlay closes), 0 when it fails, and other schemes go to
     * the base class.
     */
    override fun resolveSlot(uri: Uri, target: Int): Int {
        if ("app" == uri.scheme) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("launch_uri", uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (startActivitySafe(intent, false)) {
                finish()
                return 3
            }
            return 0
        }
        return super.resolveSlot(uri, target)
    }

    /**
     * Unless the unavailable dialog is shown, the order opens through MainActivity, which gets
     * OrderActivity as its "launch" target and the order as "item".
     */
    override fun openOrderScreen(order: Fare): Boolean {
        if (showUnavailableDialog(order)) return true
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("launch", ComponentName(this, OrderActivity::class.java))
        intent.putExtra("item", order)
        return startActivitySafe(intent, true)
    }

    override fun onDismissRequested() = scheduleUpdate()

    /**
     * A dialog without a positive listener is answered with 0 for its holder and its params are
     * reset. In both cases the overlay closes only if MainActivity starts.
     */
    fun onDialogClick(dialog: DialogInterface, which: Int, pending: DialogParams) {
        val listener = pending.positiveListener
        if (listener != null) {
            listener.onClick(dialog, which)
        } else {
            val holder = pending.viewHolder
            driverService?.apply {
                if (holder != null) (this as DriverService).dispatchResult(this@OverlayActivity2, holder, 0)
            }
            pending.reset()
        }
        if (startActivitySafe(Intent(this, MainActivity::class.java), false)) finish()
    }

    override fun unbindAndFinish() {
        startActivitySafe(Intent(this, MainActivity::class.java), true)
        finish()
    }

    override fun onPointReached(point: Int) = Unit
    override fun setValue(value: Int) = finish()

    /**
     * Returns a pooled copy whose parent is the original notice. For flags 9 the text becomes a
     * permission hint built from the "item" int array, or null if that array is missing or empty.
     * Otherwise the key gets the company name in front and one space swapped for a non-breaking
     * space.
     */
    fun adjustTitle(item: Notice): Notice? = if (item.flags == 9) {
        val perms = item.extras?.getIntArray("item")
        if (perms != null && perms.isNotEmpty()) {
            val copy = NoticePool.copy(item)
            copy.parent = item
            val dark = darkTheme
            copy.text =
                AppState.buildPermissionsHint(this, if (dark) 1 else 0, perms, resources)
            copy
        } else {
            null
        }
    } else {
        val copy = NoticePool.copy(item)
        copy.parent = item
        val key = copy.key
        val company = getString(StringRes.CompanyName)
        // A null or empty key becomes the company name alone.
        copy.key = if (key.isNullOrEmpty()) {
            company
        } else if (key.startsWith(company)) {
            // If the first space is at index 0, the key is kept as is.
            if (key.indexOf(' ', 0) > 0) {
                // The shared builder is reset first and read out with toString before it is used
                // again.
                val out = TextBuffers.sharedBuilder
                out.setLength(0)
                // The search for a space starts at company.length + 3, past the company prefix.
                var index = key.indexOf(' ', company.length + 3)
                if (index > 0) {
                    val index2 = key.indexOf(' ', index + 1)
                    index = if (index2 - index in 1..4) index2 else index
                    out.append(key, 0, index)
                    if (key.length > index + 1) {
                        out.append('\u00a0').append(key, index + 1, key.length)
                    }
                } else {
                    out.append(key)
                }
                out.toString()
            } else {
                key
            }
        } else {
            val out = TextBuffers.sharedBuilder
            out.setLength(0)
            out.append(company).append(getString(StringIds.clnSpace))
            var index = key.indexOf(' ', 0)
            if (index > 0) {
                val index2 = key.indexOf(' ', index + 1)
                if (index2 - index in 1..4) index = index2
                out.append(key, 0, index)
                if (key.length > index + 1) {
                    out.append('\u00a0').append(key, index + 1, key.length)
                }
            } else {
                out.append(key)
            }
            out.toString()
        }
        copy
    }

    companion object {
        /**
         * Zero doubles as "no extra" for getIntExtra and as "nothing pending" for pendingItem and
         * pendingTag.
         */
        const val NONE = 0
    }
}
