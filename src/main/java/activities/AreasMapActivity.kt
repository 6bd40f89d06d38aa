/*
 * Shows a map of surging areas inside MapContainer, with a PreparingMap text while no map is
 * attached. tryLoadMap builds an AreasMapController when App.areasMapEnabled is set and otherwise
 * closes the screen. setMap swaps the current controller for a new one. While a map is attached,
 * two CountdownTimers run: mode 2 every second and mode 1 every App.mtUpdateInterval. Each timer
 * is cancelled, followed by a timer purge, before it is rescheduled and in onInactive and
 * onDestroy, so at most one of each is scheduled.
 */
package activities

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.App
import app.ui.AreasMapController
import app.ui.CountdownTimer
import app.ui.MapController2
import app.ui.LazyValueHolder
import app.util2.ItemSet
import app.util2.AppHelpers
import app.util2.ErrorReporter
import app.util2.PushResultListener
import app.ui3.MapLayer
import app.res.ids.LayoutRes
import app.res.ids.StringRes
import app.res.ids.ViewIds

class AreasMapActivity : LocationWarningActivity() {
    /**
     * Both icon sets come from the same lazy value.
     */
    public override fun getPrimaryIconIds(): IntArray = LazyValueHolder.iconIds.value as IntArray

    public override fun getFallbackIconIds(): IntArray = LazyValueHolder.iconIds.value as IntArray

    public override fun isBackHandlingEnabled(): Boolean {
        return false
    }

    public override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        if (!isFinishing) setContentViewSafe(LayoutRes.areas_map)
    }

    public override fun checkAppUpdateState() {
        super.checkAppUpdateState()
        // The timers restart only while a map controller is attached.
        if (contentViewSet && !isFinishing && mapController != null) {
            tickTask?.let {
                it.cancel()
                tickTask = null
                AppHelpers.purgeTimer()
            }
            tickTask = CountdownTimer(this, 2)
            AppHelpers.scheduleRepeating(tickTask!!, 1L, 1000L)
            pollTask?.let {
                it.cancel()
                pollTask = null
                AppHelpers.purgeTimer()
            }
            pollTask = CountdownTimer(this, 1)
            AppHelpers.scheduleRepeating(pollTask!!, 1L, App.mtUpdateInterval)
        }
    }

    public override fun onPostCreate(state: Bundle?) {
        super.onPostCreate(state)
        setTitleRes(StringRes.SurgingAreasMap)
        configureTitleView()
        val mapContainer = findViewById<ViewGroup>(ViewIds.MapContainer)
        // Kept for setMap, which shows it while no map is attached, and for getGpsStatusView.
        preparingView = mapContainer.findViewById<TextView>(ViewIds.PreparingMap)
        this.mapContainer = mapContainer
    }

    /**
     * The controller is cast to both AreasMapController and MapController2, so it must be both.
     * The old controller's item set is emptied and its view removed before the new one takes its
     * place.
     */
    fun setMap(factory: MapLayer?) {
        val adapter = mapController
        if (adapter != null) {
            val items = (adapter as AreasMapController).lazyValue.value as ItemSet
            items.items = null
            items.count = 0
            mapContainer?.removeView((adapter as MapController2).mapView)
        }
        // A null factory leaves no map and shows the preparing text again.
        if (factory == null) {
            mapController = null
            preparingView?.let {
                ErrorReporter.setVisibility(View.VISIBLE, it)
            }
        } else {
            val darkTheme = App.darkTheme
            mapController = factory
            val container = mapContainer
            // The new controller is attached and the timers started only once the container has
            // been found in onPostCreate.
            if (container != null) {
                (factory as MapController2).attachTo(container)
                tickTask?.let {
                    it.cancel()
                    tickTask = null
                    AppHelpers.purgeTimer()
                }
                tickTask = CountdownTimer(this, 2)
                AppHelpers.scheduleRepeating(tickTask!!, 1L, 1000L)
                pollTask?.let {
                    it.cancel()
                    pollTask = null
                    AppHelpers.purgeTimer()
                }
                pollTask = CountdownTimer(this, 1)
                AppHelpers.scheduleRepeating(pollTask!!, 1L, App.mtUpdateInterval)
            }
        }
    }

    /**
     * The replacement (possibly null) from a map error goes through the same swap as a normal
     * load.
     */
    public override fun onMapError(factory: MapLayer?) {
        setMap(factory)
    }

    public override fun refreshMapView() {
        throw NullPointerException()
    }

    public override fun updateLayout() {
        val controller = mapController
        // The navigation bar height and the header's right padding become the map offset.
        if (controller != null) {
            (controller as MapController2).setOffset(navBarHeight, headerPaddingRight)
        }
    }

    public override fun updateWindowFlags(paddings: Int) {
        super.updateWindowFlags(paddings)
        // A deferred map load starts at zoom 11.0 only when there is no map yet, the activity
        // isn't paused and no dialog is showing.
        if (mapController == null && mapInitPending && !paused && currentDialog == null)
            startMapInit(11.0)
    }

    /**
     * Stops both timers and sets the camera error flag back to false, but keeps the map attached.
     */
    public override fun onInactive() {
        super.onInactive()
        tickTask?.let {
            it.cancel()
            tickTask = null
            AppHelpers.purgeTimer()
        }
        pollTask?.let {
            it.cancel()
            pollTask = null
            AppHelpers.purgeTimer()
        }
        val controller = mapController
        if (controller != null) {
            (controller as MapController2).suppressCameraErrors = false
        }
    }

    /**
     * Cancels both timers and empties the map's item set, but does not remove the map view.
     */
    public override fun onDestroy() {
        super.onDestroy()
        tickTask?.let {
            it.cancel()
            tickTask = null
            AppHelpers.purgeTimer()
        }
        pollTask?.let {
            it.cancel()
            pollTask = null
            AppHelpers.purgeTimer()
        }
        val controller = mapController
        if (controller != null) {
            val items = (controller as AreasMapController).lazyValue.value as ItemSet
            items.items = null
            items.count = 0
        }
    }

    public override fun getGpsStatusView(): TextView? {
        return preparingView
    }

    /**
     * No warning icons are supplied.
     */
    public override fun getWarningIcons(): Array<Drawable>? {
        return null
    }

    /**
     * Always reports request id 1 and returns false. This method does not store the new
     * controller. When the areas map is disabled, the screen closes instead.
     */
    public override fun tryLoadMap(zoom: Double, latitude: Double, longitude: Double, result: PushResultListener): Boolean {
        result.requestId = 1
        if (App.areasMapEnabled) {
            AreasMapController(this, latitude, longitude, zoom)
        } else {
            finish()
        }
        return false
    }

    var preparingView: TextView? = null
    var mapContainer: ViewGroup? = null
    @JvmField var mapController: MapLayer? = null
    /**
     * Runs CountdownTimer mode 2 once a second.
     */
    var tickTask: CountdownTimer? = null
    /**
     * Runs CountdownTimer mode 1 at App.mtUpdateInterval.
     */
    var pollTask: CountdownTimer? = null
}
