/*
 * Shows a map for one order read from the intent's "item" extra, with a window title built from
 * the order's address, type and timestamp. onPostCreate checks the order, sets the title and keeps
 * the map container and its status text view, which onMapError later uses to attach a map layer or
 * to show the warning text. checkAppUpdateState starts a repeating CountdownTimer, and onInactive
 * and onDestroy cancel it. Order callbacks ignore other order ids, set timing deadlines and route
 * points, and pass the order to overlayController.
 */
package activities

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.compat.ParcelableExtras
import app.geo.MicroGeoPoint
import model.OrderTitles
import app.model2.Fare
import app.res.ids.StringRes as StringIds
import app.res.ids.LayoutRes as LayoutIds
import app.res.ids.StringRes
import app.res.ids.ViewIds
import app.sound.FeatureFlags
import app.ui.CountdownTimer
import app.ui.LazyConstants2
import app.ui.MapBaseActivity
import app.ui.TaggedInvoker
import app.ui.TextBuffers
import app.ui3.MapDelegate
import app.ui3.MapLayer
import app.ui3.MapTouchListener
import app.ui3.TapCallback
import app.util2.AppHelpers as ClockSync
import app.util2.ErrorReporter
import app.util2.TextTools
import app.util2.TypefaceHelper
import java.util.ArrayList

/**
 * Map screen for a single order (Fare) passed in the "item" extra. Without a readable order the
 * activity finishes in onPostCreate.
 */
class OrderMapActivity : MapBaseActivity(), TapCallback {

    /**
     * Set in onPostCreate only once the extra is known to be a Fare; every order callback compares
     * incoming ids against it.
     */
    var currentOrder: Fare? = null
    /**
     * Holds the PreparingMap view; it serves as the GPS status view and is made visible when
     * onMapError gets no layer.
     */
    var warningTextView: TextView? = null
    /** The container the map's view goes into. */
    var mapHolder: ViewGroup? = null
    /**
     * At most one timer is kept: every place that clears or replaces it cancels the old task and
     * calls purgeTimer first.
     */
    var updateTimerTask: CountdownTimer? = null
    var awaitingUpdate = false
    /**
     * Deadlines in SystemClock.elapsedRealtime milliseconds; for example, status 3 in
     * onOrderUpdated sets this to now plus 60000.
     */
    var extendedDisplayUntil: Long = 0
    var forceUpdateUntil: Long = 0
    var requestInFlight = true
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the value should be read only from the main
     * thread; getWarningIcons casts it to Array<Drawable>.
     */
    val lazyWarningIcons: Lazy<*> = lazy(LazyThreadSafetyMode.NONE, TaggedInvoker(this, 3))
    override fun getStatus(): Int = 2
    override fun getGpsStatusView(): TextView? = warningTextView

    override fun getWarningIcons(): Array<Drawable> = lazyWarningIcons.value as Array<Drawable>
    override fun isBackHandlingEnabled(): Boolean = false

    override fun getPrimaryIconIds(): IntArray = (LazyConstants2.lazyFirst as Lazy<*>).value as IntArray

    override fun getFallbackIconIds(): IntArray = (LazyConstants2.lazySecond as Lazy<*>).value as IntArray

    override fun getContainerId(): Int = ViewIds.MapContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate may already have finished the activity, and then no layout is inflated.
        if (!isFinishing) {
            setContentViewSafe(LayoutIds.order_map)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        var order: Any? = null
        val intent = this.intent
        if (null != intent) {
            // Any exception while reading the extra is reported and turns into a null order, which
            // makes the activity finish below.
            val result = runCatching {
                if (FeatureFlags.useParcelableExtras) ParcelableExtras.getItemParcelable(intent) as Parcelable? else intent.getParcelableExtra<Parcelable>("item")
            }
            result.exceptionOrNull()?.let { ErrorReporter.report(it) }
            order = result.getOrNull()
        }
        // The type check also rejects null, so a missing extra and a wrong type both end the
        // activity.
        if (order !is Fare) {
            finish()
            return
        }
        val resources = this.resources

        try {
            currentOrder = order
            val timestamp = order.timestamp
            val address = order.firstPointLabel
            // With no address the whole title is one piece: if bit 0 of flags is clear, the type
            // title; if it is set and timestamp is 0, MyOrder for type "service" and MyRide
            // otherwise; if not, the timestamp as a time relative to server time.
            if (address.isNullOrEmpty()) {
                if (order.flags and 1L == 0L) {
                    setTitleRes(OrderTitles.titleRes(0, order.type, false))
                } else if (timestamp == 0L) {
                    setTitleText(resources.getString(if (order.type == "service") StringRes.MyOrder else StringRes.MyRide))
                } else {
                    setTitleText(ClockSync.formatRelativeTimeFrom(this, timestamp, ClockSync.getServerTimeSeconds()))
                }
            } else {
                // The shared buffer is cleared before use. With an address, the same three cases
                // become a prefix: for example, flag set with timestamp 0 gives the MyRide text,
                // the clnSpace text, then the address. A clear flag with timestamp 0 leaves the
                // address alone.
                val buf = TextBuffers.shared
                buf.setLength(0)
                if (order.flags and 1L == 0L) {
                    if (timestamp != 0L) {
                        val typeStr = resources.getString(OrderTitles.titleRes(0, order.type, true))
                        val formatted = TextTools.getResourceFormatted(resources, StringRes.PreorderFmt, typeStr)
                        buf.append(formatted)
                        buf.append(resources.getString(StringIds.clnSpace))
                    }
                } else if (timestamp == 0L) {
                    val typeStr = resources.getString(if (order.type == "service") StringRes.MyOrder else StringRes.MyRide)
                    buf.append(typeStr)
                    buf.append(resources.getString(StringIds.clnSpace))
                } else {
                    buf.append(ClockSync.formatRelativeTimeFrom(this, timestamp, ClockSync.getServerTimeSeconds()))
                    buf.append(", ")
                }
                buf.append(address)
                setTitleText(buf.toString())
            }
        } catch (t: Throwable) {
            // Clearing contentViewSet stops checkAppUpdateState from starting the timer on a
            // screen that has failed.
            contentViewSet = false
            ErrorReporter.report(t)
            showErrorDialog()
            return
        }

        val parent = findViewById<ViewGroup>(ViewIds.MapContainer)
        val tv = parent.findViewById<TextView>(ViewIds.PreparingMap)
        TypefaceHelper.resetRegularTypeface(tv)
        configureTitleView()
        // Both views are stored only after the title succeeds; onMapError does nothing with the
        // container while it is null.
        mapHolder = parent
        warningTextView = tv
    }

    override fun onInactive() {
        super.onInactive()
        // Cancels the ticking timer when the screen becomes inactive, so no updates run in the
        // background.
        updateTimerTask?.let {
            it.cancel()
            updateTimerTask = null
            ClockSync.purgeTimer()
        }
        awaitingUpdate = false
        overlayController?.reset()
    }

    override fun onDestroy() {
        super.onDestroy()
        updateTimerTask?.let {
            it.cancel()
            updateTimerTask = null
            ClockSync.purgeTimer()
        }
        overlayController?.onDetach()
    }

    override fun onTouchDown() {}

    override fun checkAppUpdateState() {
        super.checkAppUpdateState()
        if (contentViewSet && !isFinishing) {
            // Any running timer is cancelled first so that repeated calls do not stack tasks; the
            // new one is scheduled with 1 and 1000 as its timing arguments.
            updateTimerTask?.let { it.cancel(); updateTimerTask = null; ClockSync.purgeTimer() }
            val task = CountdownTimer(this)
            updateTimerTask = task
            ClockSync.scheduleRepeating(task, 1L, 1000L)
        }
    }

    override fun onTap() {
        // A tap asks the layer for its initial camera and redraws it.
        overlayController?.let {
            it.requestInitialCamera()
            it.invalidate()
        }
    }

    override fun onOrderUpdated(status: Int, orderId: String, position: Array<MicroGeoPoint>, routePoints: Array<MicroGeoPoint>, extras: ArrayList<*>, indices: IntArray, flag: Boolean) {
        val order = currentOrder
        // Updates with an empty id or an id for another order are dropped; other status values
        // change nothing.
        if (order == null || orderId.length <= 0 || orderId != order.id) return
        when (status) {
            3 -> {
                awaitingUpdate = false
                extendedDisplayUntil = SystemClock.elapsedRealtime() + 60000L
                // Planned points are filled only once. The updated order is returned to the caller
                // as RESULT_OK.
                if (order.lazyCategoriesA == null) {
                    order.lazyCategoriesA = routePoints
                    val intent = Intent()
                    intent.putExtra("item", order)
                    setResult(Activity.RESULT_OK, intent)
                }
                overlayController?.showFare(order)
            }
            4 -> {
                awaitingUpdate = false
                forceUpdateUntil = SystemClock.elapsedRealtime() + 5000L
                // Unlike status 3, route points for status 4 are overwritten on every update and
                // no result is set.
                order.lazyRulesA = routePoints
                val fl = overlayController ?: return
                fl.showFare(order)
            }
        }
    }

    override fun onOrderDelayed(status: Int, orderId: String, flag: Boolean) {
        val order = currentOrder
        // A null current order does not stop this method, unlike onOrderUpdated, so the deadline
        // is still set.
        if (order != null && orderId != order.id) return
        if (status == 3 || status == 4) {
            awaitingUpdate = false
            extendedDisplayUntil = SystemClock.elapsedRealtime() + 5000L
        }
    }

    override fun onOrderRemoved(orderId: String): Boolean {
        val order = currentOrder
        // With no order loaded, every removal finishes the screen; true means the activity
        // finished.
        if (order == null || orderId == order.id) {
            finish()
            return true
        }
        return false
    }

    override fun updateWindowFlags(flags: Int) {
        super.updateWindowFlags(flags)
        // A null controller counts as enabled, so map initialisation can start at zoom 12.0 before
        // any layer exists, as long as it is pending, the activity is not paused and no dialog is
        // shown.
        if (overlayController?.isEnabled() != false) {
            if (mapInitPending && !paused && currentDialog == null) {
                startMapInit(12.0)
            }
        }
    }

    override fun showsGpsWarning(): Boolean = false

    override fun refreshMapView() {}

    override fun onMapError(view: MapLayer?) {
        // The argument is cast to MapDelegate, so a layer of another type would throw here.
        val layer = view as MapDelegate?
        val container = mapHolder
        val oldLayer = overlayController
        if (oldLayer != null && container != null) {
            // The old layer's view is removed before the new layer attaches, so the container
            // never holds two map views.
            container.removeView(oldLayer.getView())
        }
        overlayController = layer
        if (layer == null) {
            warningTextView?.let { it.visibility = View.VISIBLE }
        } else if (container != null) {
            layer.setTouchListener(MapTouchListener(this))
            layer.attachTo(container)
            val intent = this.intent
            if (intent != null) {
                // Once a layer is attached, the latitude, longitude and zoom extras are removed
                // from the intent.
                intent.removeExtra("latitude")
                intent.removeExtra("longitude")
                intent.removeExtra("zoom")
            }
            currentOrder?.let { layer.showFare(it) }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0
    }
}
