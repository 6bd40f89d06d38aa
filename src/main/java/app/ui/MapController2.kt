/*
 * Hosts a Mapbox MapView for the activity and drives its camera and location puck. The constructor
 * initializes the Mapbox runtime once per process through a shared flag and lets the subclass
 * adjust the init options. It then builds the view, plus a camera controller and a puck controller
 * that share the same MapboxMap. Camera moves, fly animations and puck property writes each get
 * three attempts, and every failure is reported; the last failure shows an error dialog once,
 * gated by suppressCameraErrors until onDetach clears it. setOffset has no effect until attachTo
 * has created the overlay that receives the padding.
 */
package app.ui

import activities.LocationWarningActivity
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.startup.AppInitializer
import app.callback.CallbackRouter
import app.callback.MultiCallback
import app.core.ElseEventListener
import app.map.animation.AnimationOptions
import app.map.animation.CameraAnimationListener
import app.map.util.getCameraPlugin
import app.projection.TileMath
import app.search.LocationLayerPresenter
import app.sound.FeatureFlags
import app.tasks.SwitchFunction
import app.ui3.MapLayer
import app.util2.ErrorReporter
import camera.CameraController
import com.mapbox.common.MapboxOptions
import com.mapbox.common.location.Location
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ImageHolder
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.loader.MapboxMapsInitializer
import app.model2.ArrayLookup
import java.util.concurrent.CopyOnWriteArraySet
import layers.AccuracyLayerWrapper
import kotlin.LazyThreadSafetyMode as LazyMode
import kotlin.Lazy as LazyValue
import mapbox.properties.PropertyValue
import mapplugin.PuckBearing
import mapplugin.PuckIcon
import puck.CameraStateTransition
import puck.PuckController
import app.res.ids.ColorResources
import app.res.ids.DimenIds
import app.res.ids.DrawableResources
import unnamed.SwitchSupplier
import util3.EmptyValues

/**
 * Abstract layer bridging Mapbox MapView within the application.
 * Used to initialize the map, set the camera position, and manage plugin overlays.
 */
abstract class MapController2(
    @JvmField val activity: LocationWarningActivity,
    defaultLat: Double,
    defaultLon: Double,
    defaultZoom: Double
) : MapLayer {

    @JvmField val lazyAppState = lazy(LazyMode.NONE, SwitchSupplier(23))
    val lazyLocationState = lazy(LazyMode.NONE, SwitchSupplier(24))

    var compassSize: Float = activity.resources.getDimension(DimenIds.compass_view_size)

    var zoomLevel = 0.0
    @JvmField var padding: EdgeInsets? = null
    @JvmField var pendingPadding = 0
    /**
     * Shared by setCameraSafely and sendLocation: once either has shown its error dialog, neither
     * shows another until onDetach resets this to false.
     */
    var suppressCameraErrors = false
    /**
     * Set when the style could not be set up; the map is then left as it is.
     */
    @JvmField var failed = false
    var mapContainer: ZoomControlsOverlay? = null
    @JvmField var lastUpdateTime = Long.MAX_VALUE

    val lazyMapSettings = lazy(LazyMode.NONE, SwitchSupplier(25))
    /**
     * Installed as the location component's provider in applyPuckStyle; the same instance is
     * reused on every call.
     */
    val listenerRegistry = LocationLayerPresenter().apply {
        colorValue = 1000L
        textFieldState = CopyOnWriteArraySet<Any>()
        style = EmptyValues.instance
    }

    val cameraListener = CallbackRouter(this, 1)
    val mapView: MapView
    val locationProvider: CameraController
    val locationPuck: PuckController
    val locationIcon: PuckIcon
    val locationArrowIcon: PuckIcon

    init {
        // Initialize the Mapbox runtime once, then set the access token
        if (!SharedLocks.mapsInitialized) {
            // The flag lives in SharedLocks, so later instances skip the initializer and only set
            // the token below.
            AppInitializer.getInstance(activity).initializeComponent(MapboxMapsInitializer::class.java)
            SharedLocks.mapsInitialized = true
        }
        
        // The token is set on every construction, after the runtime has been initialized.
        MapboxOptions.setAccessToken("YOUR_MAPBOX_ACCESS_TOKEN")

        val defaultMapOptions = MapInitOptions.getDefaultMapOptions(activity)
        val options = MapInitOptions(activity, defaultMapOptions)
        
        // Runs inside the superclass constructor, before any subclass property initializer, so an
        // override must not read subclass fields. It sees the options before the start camera is
        // assigned, so the camera set next replaces any cameraOptions it sets.
        configureMapOptions(options)

        // Start the camera at the given center and zoom
        val cameraBuilder = CameraOptions.Builder()
        // fromLngLat takes longitude first, so the constructor's lat/lon pair is swapped here; for
        // example, lat 52.5 and lon 13.4 give the point (13.4, 52.5) in GeoJSON order.
        cameraBuilder.center(Point.fromLngLat(defaultLon, defaultLat))
        options.cameraOptions = cameraBuilder.zoom(defaultZoom).build()

        val view = MapView(activity, options)
        // Fills the container it is later added to in attachTo.
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        
        locationProvider = CameraController(view.mapboxMap)
        // The puck controller and its camera-state transition get the camera plugin and the same
        // MapboxMap as locationProvider, so all three act on one camera.
        locationPuck = PuckController(
            view.mapboxMap,
            getCameraPlugin(view),
            locationProvider,
            CameraStateTransition(view.mapboxMap, getCameraPlugin(view))
        )
        mapView = view
        
        // Reads a shared lazily computed value and casts it to String; any other type throws
        // ClassCastException during construction.
        val pname = (SharedLocks.puckScale as LazyValue<*>).value as String
        // The plain icon fills only the first image slot and the arrow icon only the second; both
        // pass the same shared string and size argument.
        locationIcon = PuckIcon(ImageHolder.from(DrawableResources.my_location), null, null, pname, 20)
        locationArrowIcon = PuckIcon(null, ImageHolder.from(DrawableResources.my_location_arrow), null, pname, 20)
    }

    abstract fun configureMapOptions(options: MapInitOptions)

    /**
     * Sets the location provider and applies rendering styles, bearing settings, colors,
     * and icons to the active user location puck.
     */
    fun applyPuckStyle(activity: LocationWarningActivity) {
        val plugin = TileMath.getLocationComponentPlugin(mapView)
        // Detaches the previous provider through onBegin before listenerRegistry takes over; a
        // non-null provider that is not an ElseEventListener throws ClassCastException here.
        val current = plugin.provider
        if (current != null) {
            (current as ElseEventListener).onBegin(plugin)
        }
        plugin.provider = listenerRegistry
        // An already active plugin does not restart its provider on its own, so the new provider
        // is started by hand through onEnd.
        if (plugin.active) {
            listenerRegistry.onEnd(plugin)
        }
        
        // Each setting is compared first, so applySettings runs only on a change. Every block
        // re-reads locationSettings so that earlier edits are kept.
        if (plugin.locationSettings.puck != locationIcon) {
            val opts = plugin.locationSettings.toBuilder()
            opts.puck = locationIcon
            plugin.locationSettings = opts.build()
            plugin.applySettings()
        }
        
        // Pulsing is switched off on every call, without a comparison.
        plugin.setPulsingEnabled(false)
        if (plugin.locationSettings.puckBearing != PuckBearing.COURSE) {
            val opts = plugin.locationSettings.toBuilder()
            opts.puckBearing = PuckBearing.COURSE
            plugin.locationSettings = opts.build()
            plugin.applySettings()
        }
        
        if (!plugin.locationSettings.enabled) {
            val opts = plugin.locationSettings.toBuilder()
            opts.enabled = true
            plugin.locationSettings = opts.build()
            plugin.applySettings()
        }
        
        if (!plugin.locationSettings.showAccuracyRing) {
            val opts = plugin.locationSettings.toBuilder()
            opts.showAccuracyRing = true
            plugin.locationSettings = opts.build()
            plugin.applySettings()
        }

        val res = activity.resources
        val theme = activity.theme
        
        // Dark themes take the white-variant ring and border colors; both are resolved against the
        // activity theme and written only when they differ from the current settings.
        if (activity.darkTheme) {
            val ringColor = res.getColor(ColorResources.divider_white, theme)
            if (plugin.locationSettings.accuracyRingColor != ringColor) {
                val opts = plugin.locationSettings.toBuilder()
                opts.accuracyRingColor = ringColor
                plugin.locationSettings = opts.build()
                plugin.applySettings()
            }
            
            val borderColor = res.getColor(ColorResources.list_selector_white, theme)
            if (plugin.locationSettings.accuracyRingBorderColor != borderColor) {
                val opts = plugin.locationSettings.toBuilder()
                opts.accuracyRingBorderColor = borderColor
                plugin.locationSettings = opts.build()
                plugin.applySettings()
            }
        } else {
            val ringColor = res.getColor(ColorResources.divider, theme)
            if (plugin.locationSettings.accuracyRingColor != ringColor) {
                val opts = plugin.locationSettings.toBuilder()
                opts.accuracyRingColor = ringColor
                plugin.locationSettings = opts.build()
                plugin.applySettings()
            }
            
            val borderColor = res.getColor(ColorResources.list_selector, theme)
            if (plugin.locationSettings.accuracyRingBorderColor != borderColor) {
                val opts = plugin.locationSettings.toBuilder()
                opts.accuracyRingBorderColor = borderColor
                plugin.locationSettings = opts.build()
                plugin.applySettings()
            }
        }
    }

    /**
     * Returns without moving while a gesture or user animation runs, so a touch-driven camera is
     * not overridden; the skipped move is not queued.
     */
    fun setCameraSafely(map: MapboxMap, options: CameraOptions) {
        if (map.isGestureInProgress || map.isUserAnimationInProgress) {
            return
        }
        // Up to three identical setCamera calls. Each failure is reported, and a third failure
        // raises the map error dialog with arguments 1, 1 unless suppressCameraErrors is already
        // set.
        try {
            map.setCamera(options)
        } catch (t: Throwable) {
            reportError(t)
            try {
                map.setCamera(options)
            } catch (t1: Throwable) {
                reportError(t1)
                try {
                    map.setCamera(options)
                } catch (t2: Throwable) {
                    reportError(t2)
                    if (!suppressCameraErrors) {
                        suppressCameraErrors = true
                        activity.showMapErrorDialog(1, 1)
                    }
                }
            }
        }
    }

    /**
     * Writes the point into the layer's "location" property as a reusable [latitude, longitude,
     * 0.0] list. An empty list is filled; a filled list must hold at least three Number entries,
     * or indexing or the cast throws before any write.
     */
    fun sendLocation(i: AccuracyLayerWrapper, point: Point, list: MutableList<Any>) {
        if (list.isEmpty()) {
            list.add(0, point.latitude())
            list.add(1, point.longitude())
            list.add(2, 0.0)
        } else {
            // Only changed entries are replaced: with the list [10.0, 20.0, 0.0] and a point at
            // lat 10.0, lon 21.0, only index 1 becomes 21.0.
            var lat = point.latitude()
            if (lat != (list[0] as Number).toDouble()) list[0] = lat
            // The variable lat is reused to hold the longitude.
            lat = point.longitude()
            if (lat != (list[1] as Number).toDouble()) list[1] = lat
            // The third entry is forced back to 0.0 if anything stored a different value there.
            if (0.0 != (list[2] as Number).toDouble()) list[2] = 0.0
        }
        // Same three-attempt pattern as setCameraSafely, but the dialog is raised with arguments
        // 1, 0.
        try {
            i.applyProperty(PropertyValue("location", list))
        } catch (t: Throwable) {
            reportError(t)
            try {
                i.applyProperty(PropertyValue("location", list))
            } catch (t1: Throwable) {
                reportError(t1)
                try {
                    i.applyProperty(PropertyValue("location", list))
                } catch (t2: Throwable) {
                    reportError(t2)
                    if (!suppressCameraErrors) {
                        suppressCameraErrors = true
                        activity.showMapErrorDialog(1, 0)
                    }
                }
            }
        }
    }

    /**
     * Subscribes handlers for the map loaded, loading error and idle events.
     */
    fun subscribeMapEvents() {
        // The handles returned by these subscribe calls are not kept, so this class never cancels
        // them, and calling this method again adds a second set of handlers.
        val map = mapView.mapboxMap
        map.subscribeMapLoaded(MultiCallback(4, activity, this))
        map.subscribeMapLoadingError(MapErrorHandler(this, activity))
        map.subscribeMapIdle(CallbackRouter(this, 2))
    }

    override fun getView(): View {
        return mapView
    }

    override fun invalidate() {
        mapView.invalidate()
    }

    /**
     * Clears the dialog gate so that the next failure can show a map error dialog again.
     */
    override fun onDetach() {
        suppressCameraErrors = false
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun attachTo(container: ViewGroup) {
        // The activity becomes the MapView's lifecycle owner before the view is added, so the
        // owner is in place when the view attaches to the window.
        ViewTreeLifecycleOwner.set(mapView, activity)
        // Index 0 puts the map beneath every child the container already holds.
        container.addView(mapView, 0)
        // The overlay is created only after the map is added; setOffset and detachFrom work on it.
        mapContainer = ZoomControlsOverlay(this, activity, mapView, container)
        setOffset(activity.navBarHeight, activity.headerPaddingRight)
    }

    /**
     * Changes only the overlay view's right and bottom padding, because the argument named top is
     * passed as the bottom padding. Does nothing before attachTo, or when the overlay has no view.
     */
    override fun setOffset(top: Int, right: Int) {
        mapContainer?.let { mc ->
            mc.overlayView?.let { view ->
                view.setPadding(view.paddingLeft, view.paddingTop, right, top)
            }
        }
    }

    override fun reset() {
        mapView.mapboxMap.cameraAnimationsPlugin(SwitchFunction(6))
    }

    override fun detachFrom(container: ViewGroup) {
        // The overlay is removed first. mapContainer keeps its reference, and a later attachTo
        // replaces it with a fresh overlay.
        mapContainer?.let { container.removeView(it.overlayView) }
        container.removeView(mapView)
    }

    /**
     * Animates to options with a 300 ms "fly" animation and does nothing when the view has no
     * camera plugin. reset() runs before each of the three attempts. After the third failure the
     * camera jumps there through setCameraSafely, which can itself skip the move during a gesture.
     */
    fun flyTo(options: CameraOptions) {
        val plugin = mapView.getPlugin<CameraAnimationListener>("MAPBOX_CAMERA_PLUGIN_ID")
        if (plugin != null) {
            val animation = AnimationOptions("fly", 300L, null)
            try {
                reset()
                plugin.flyTo(options, animation)
            } catch (t: Throwable) {
                reportError(t)
                try {
                    reset()
                    plugin.flyTo(options, animation)
                } catch (t1: Throwable) {
                    reportError(t1)
                    try {
                        reset()
                        plugin.flyTo(options, animation)
                    } catch (t2: Throwable) {
                        reportError(t2)
                        setCameraSafely(mapView.mapboxMap, options)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField val connectivityErrors = arrayOf("Unable to resolve host", "HTTP status code", "Online connectivity disabled", "Couldn't connect to server")
        @JvmField val certificateErrors = arrayOf("Unacceptable certificate", "Chain validation failed", "Could not validate certificate")
        @JvmField val timeoutErrors = arrayOf("timeout")
        @JvmField val tileErrorMessages = arrayOf("Failed to load tile: Online connectivity is disabled.", "Failed to load tile: Couldn't connect to server:", "Failed to connect to")
        @JvmField val cameraAnimationKeys = (arrayOf("fly", "pitch")).asList()

        @JvmStatic fun reportError(e: Throwable) {
            // Only errors that ArrayLookup.shouldReport matches against the lazily loaded pattern
            // map are logged; all others are dropped without a trace.
            if (ArrayLookup.shouldReport(e, (SharedLocks.errorPatterns as LazyValue<*>).value as ArrayMap<*, *>)) {
                ErrorReporter.logException(e)
            }
        }

        /**
         * Copies position, bearing, altitude, speed and horizontal accuracy from an Android
         * Location into a Mapbox Location builder.
         */
        @JvmStatic fun toMapboxLocation(location: android.location.Location): Location {
            val builder = Location.Builder()
            builder.latitude(location.latitude)
            builder.longitude(location.longitude)
            builder.bearing(location.bearing.toDouble())
            builder.altitude(location.altitude)
            builder.speed(location.speed.toDouble())
            builder.altitude(location.altitude)
            builder.horizontalAccuracy(location.accuracy.toDouble())
            // Speed accuracy, vertical accuracy and the timestamp are copied only when this flag
            // is set; otherwise the result carries no timestamp from the source.
            if (FeatureFlags.supportsAccuracyExtras) {
                builder.speedAccuracy(location.speedAccuracyMetersPerSecond.toDouble())
                builder.verticalAccuracy(location.verticalAccuracyMeters.toDouble())
                builder.timestamp(location.time)
            }
            return builder.build()
        }
    }
}
