/*
 * Shows a map where the user picks a target address under a pin overlay. The constructor trims
 * plugins, themes the compass and caps zoom. It inflates the pin with its address texts, hands
 * those views to the camera, touch and style-load callbacks, and then selects the starting camera
 * center. selectPoint is the shared step for each selected point: it dims the address texts, then
 * either sends region telemetry when ResourceLookup has no current table, or starts a load
 * coroutine whose result reaches the route callback.
 */
package app.ui

import activities.DesiredAddressActivity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.LocalizedApplication
import app.callback.MultiCallback
import app.compass.CompassPlugin
import app.connection.ResourceLookup
import app.connection.ClosestIdFinder
import app.download2.AddressSettings
import app.download2.City
import app.download2.RequestHolder
import app.res.ids.DrawableResources
import app.res.ids.LayoutRes as LayoutIds
import app.res.ids.ViewIds
import api.PlaceDto
import core.Services
import app.tasks.TelemetryCollector
import app.ui3.NavigationTarget
import app.util2.ErrorReporter
import app.util2.TypefaceHelper
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.ImageHolder
import com.mapbox.maps.MapInitOptions
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import gestures.DoubleTapGesture
import mapbox.gesture.GestureCallbacks
import gestures.DefaultGestureHandler
import mapplugin.PluginEntry

class AddressMapHolder(
    activity: DesiredAddressActivity,
    latitude: Double,
    longitude: Double,
    zoom: Double
) : MapController2(activity, latitude, longitude, zoom), NavigationTarget {

    val nameView: TextView
    val houseView: TextView
    val cityView: TextView
    @JvmField var cameraController: CameraUpdateTask? = null
    @JvmField var autoCenter: Boolean = true
    val pinView: View
    val okView: TextView
    val progressBar: ProgressBar

    /**
     * Order matters here: the pin and its texts exist before the camera, touch and style callbacks
     * receive them, and selectPoint runs last so the first selection uses the finished overlay.
     */
    init {
        val darkTheme = activity.darkTheme

        // Detach the move gesture listener.
        val gesturesPlugin = mapView.getPlugin<GestureCallbacks>("MAPBOX_GESTURES_PLUGIN_ID")
        // Both casts assume the default gesture handler with a DoubleTapGesture as its move
        // handler, and a different type throws ClassCastException; when the plugin is absent
        // nothing is detached.
        if (gesturesPlugin != null) {
            ((gesturesPlugin as DefaultGestureHandler).gesturesManager.moveHandler as DoubleTapGesture).listener = null
        }

        subscribeMapEvents()

        // Compass image follows the theme.
        val mapboxMap = mapView.getMapboxMap()
        val compassPlugin = mapView.getPlugin<CompassPlugin>("MAPBOX_COMPASS_PLUGIN_ID")
        if (compassPlugin != null) {
            val imageHolder = ImageHolder.from(
                if (darkTheme) DrawableResources.compass_night else DrawableResources.compass_light
            )
            // Settings are rebuilt and applied only when the themed image differs, so an unchanged
            // image causes no re-apply.
            if (compassPlugin.settings.image != imageHolder) {
                val builder = compassPlugin.settings.toBuilder()
                builder.image = imageHolder
                compassPlugin.settings = builder.build()
                compassPlugin.applySettings()
            }
            // This camera subscription exists only when the compass plugin is present.
            val callback = MultiCallback(2, mapboxMap, compassPlugin)
            mapboxMap.subscribeCameraChanged(callback)
        }

        // Disable extreme zooming.
        val bounds = CameraBoundsOptions.Builder()
        // Zoom is kept between 2 and 18 inclusive.
        bounds.maxZoom(18.0)
        bounds.minZoom(2.0)
        mapboxMap.setBounds(bounds.build())

        // Point overlay.
        val pinView = activity.getLayoutInflater().inflate(
            LayoutIds._target_point, mapView, false
        )
        val nameView = pinView.findViewById<TextView>(ViewIds.ResolvedAddressName)
        val houseView = pinView.findViewById<TextView>(ViewIds.ResolvedAddressHouse)
        val cityView = pinView.findViewById<TextView>(ViewIds.ResolvedAddressCityName)
        val progressBar = pinView.findViewById<ProgressBar>(ViewIds.ProgressBar)
        val okView = pinView.findViewById<TextView>(ViewIds.AddressOk)
        TypefaceHelper.scaleWithRegularTypeface(
            LocalizedApplication.fontScale.floatValue,
            *arrayOf<TextView>(nameView, houseView, cityView, okView)
        )
        val ok = pinView.findViewById<View>(ViewIds.Address)
        this.pinView = pinView
        this.nameView = nameView
        this.houseView = houseView
        this.cityView = cityView
        this.okView = okView
        this.progressBar = progressBar
        ok.setOnClickListener(ClickHandler(activity, 1))
        // The pin was inflated with mapView as its parent but not attached, so it joins the map
        // only now, after its views are bound and the click handler is set.
        mapView.addView(pinView)

        // Listen for move events.
        mapboxMap.setCamera(CameraOptions.Builder().build())
        mapboxMap.cameraAnimationsPlugin(
            MapInitializer(
                activity, pinView, okView, nameView, houseView, cityView,
                this, mapboxMap
            )
        )

        // Select target with a touch.
        mapView.setOnTouchListener(
            DesiredAddressTouchListener(
                activity, pinView, okView, nameView, houseView, cityView,
                this, mapboxMap
            )
        )
        // The style follows the same darkTheme flag as the compass, and StyleLoadedCallback2
        // receives this holder when loading ends.
        mapboxMap.loadStyle(
            if (darkTheme) {
                "mapbox://styles/example-account/style-night"
            } else {
                "mapbox://styles/example-account/style-day"
            },
            StyleLoadedCallback2(0, activity, this)
        )

        // The starting camera center is selected once here, so the pin shows a lookup for the
        // initial position before any gesture.
        selectPoint(mapboxMap.cameraState.center, pinView, okView, nameView, houseView, cityView)
    }

    /**
     * Drops the scalebar, attribution and location component plugins by id and keeps every other
     * entry in order; each entry must be a PluginEntry or the cast throws.
     */
    override fun configureMapOptions(options: MapInitOptions) {
        val filtered =
            options.plugins
                .filterNot { entry ->
                    val id: String = (entry as PluginEntry).pluginId
                    when (id) {
                        "MAPBOX_SCALEBAR_PLUGIN_ID",
                        "MAPBOX_ATTRIBUTION_PLUGIN_ID",
                        "MAPBOX_LOCATION_COMPONENT_PLUGIN_ID" -> true

                        else -> false
                    }
                }
        options.plugins = filtered
    }

    fun selectPoint(
        point: Point,
        pinView: View,
        okView: View,
        nameView: TextView,
        houseView: TextView,
        cityView: TextView
    ) {
        // On each selection the pin is made fully opaque and its texts and OK view are dimmed to
        // half.
        pinView.alpha = 1.0f
        okView.alpha = 0.5f
        nameView.alpha = 0.5f
        houseView.alpha = 0.5f
        cityView.alpha = 0.5f
        val activity = activity as DesiredAddressActivity
        // Without a search panel, nothing beyond the dimming happens.
        activity.searchPanel?.let { searchPanel ->
            val latitude = point.latitude()
            val longitude = point.longitude()
            // With no current table and a pendingCount of 0 or 1, no lookup starts: the holder's
            // progress bar is shown, region telemetry is sent and the method returns. With a table
            // present, or a pendingCount of 2 or more, the progress bar is hidden and the load
            // goes ahead.
            if (ResourceLookup.getCurrentTable() == null && activity.pendingCount < 2) {
                val holder = activity.mapHolder
                if (holder != null) {
                    // The tertiary slot must hold an AddressMapHolder; any other NavigationTarget
                    // fails the cast below.
                    val target = holder.tertiary as NavigationTarget?
                    if (target != null) {
                        ErrorReporter.setProgressVisibility(
                            View.VISIBLE, (target as AddressMapHolder).progressBar
                        )
                    }
                }
                TelemetryCollector.sendRegions(activity, latitude, longitude)
                return
            }
            val holder = activity.mapHolder
            if (holder != null) {
                val progress = holder.tertiary as NavigationTarget?
                if (progress != null) {
                    ErrorReporter.setProgressVisibility(
                        View.GONE, (progress as AddressMapHolder).progressBar
                    )
                }
            }
            val areaId = ClosestIdFinder.getPrimaryIndex()
            // Each load raises minSuggestionLength by 2 with a floor of 2 and stores it back, so 0
            // gives 2 and 3 gives 5; at Int.MAX_VALUE the addition wraps negative and the floor
            // resets it to 2.
            var priority = AddressSettings.minSuggestionLength + 2
            if (priority < 2) {
                priority = 2
            }
            AddressSettings.minSuggestionLength = priority
            val api = Services.api(activity)
            val continuation = DesiredAddressContinuation(
                activity, searchPanel, priority, latitude, longitude, areaId
            )
            val coroutine = LoadCoroutine(api, latitude, longitude, areaId)
            @Suppress("UNCHECKED_CAST")
            val result = coroutine.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
            if (result !== COROUTINE_SUSPENDED) {
                // A result that is not a RequestHolder also yields a null city, and onPointReached
                // is called in every case that did not suspend.
                val holder2 = result as? RequestHolder
                val request = holder2?.request
                // PlaceDto.DEFAULT counts as no city, the same as a missing request.
                val city = if (request != null && request !== PlaceDto.DEFAULT) City(request) else null
                (searchPanel.activity as RouteCallback).onPointReached(latitude, longitude, areaId, city)
            }
        }
    }

    /**
     * After the base attach, the container's overlay is moved to the bottom-right corner; its
     * layout params must be FrameLayout.LayoutParams, and a null mapContainer skips this.
     */
    override fun attachTo(container: ViewGroup) {
        super.attachTo(container)
        mapContainer?.let { holder ->
            (holder.overlayView.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM or Gravity.RIGHT
        }
    }
}
