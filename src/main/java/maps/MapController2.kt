/*
 * Draws pickup and ride route lines, stop markers and the device position on a Mapbox map, and
 * moves the camera between following the device location and fitting an overview of route points.
 * Route and marker data comes from App globals, Fare objects or caller arrays and goes into
 * RouteTracker and RouteState objects. updateRouteData and updateLocationLayers then push that
 * state into GeoJSON sources and layers that are created lazily. Change flags on RouteTracker and
 * RouteState decide what gets pushed, and the handlers clear each flag once they act on it, so
 * callers set a flag before calling updateLocation or updateRouteData. Camera changes go through
 * locationProvider overrides followed by evaluate(), or through locationPuck transitions. Drawing
 * failures are tried three times, and after that suppressCameraErrors latches so that only one
 * error dialog is shown.
 */
package maps

import activities.MainActivity
import activities.LocationWarningActivity as MapActivityHost
import app.ui.MapController2 as BaseMapController
import app.ui.*
import app.tasks.SwitchFunction
import android.animation.AnimatorSet
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.location.Location
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewTreeLifecycleOwner
import app.App
import mapplugin.PluginEntry
import puck.CameraTransition
import puck.TransitionHolder
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ImageHolder
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.toCameraOptions
import app.map.animation.CameraAnimationListener as MapAnimator
import dd.MapCamera
import dd.StateTransitionListener
import app.zoom.ZoomRatio
import camera.CameraController.FollowingSettings as ZoomRatioValue
import fd.AnimatorEndListener
import app.util2.ErrorReporter
import app.util2.PointHolder
import app.util2.RouteState
import app.util2.RouteTracker
import app.compass.CompassPlugin as MapCompass
import kotlin.math.sign
import app.ui3.MapDelegate
import app.ui3.MapTouchListener
import app.geo.MicroGeoPoint
import icon.CompassOptions
import app.config2.TransitionAnimation
import kotlin.LazyThreadSafetyMode as LazyMode
import kotlin.Lazy as LazyValue
import app.projection.TileMath
import expression.ExpressionValue
import app.map.util.getCameraPlugin
import app.connection.City
import app.connection.ClosestIdFinder
import layers.AccuracyLayerWrapper
import layers.LayerBuilder as IconLayer
import layers.LineLayer as RouteLineLayer
import app.res.ids.DimenIds
import app.res.ids.DrawableResources
import mapbox.properties.PropertyValue as LayerProperty
import map.style2.IconAnchor as IconAnchorMode
import map.style2.IconPitchAlignment as IconPitchMode
import map.style2.Visibility as LayerVisibility
import app.model2.Fare
import geojson.GeoJsonSourceWrapper

class MapController2(
    activity: MapActivityHost, lat: Double, lng: Double, zoom: Double
) : BaseMapController(
    activity, lat, lng, zoom
), MapDelegate {

    // ========== Fields ==========
    @JvmField
    var screenOffset = 0.0
    /**
     * Holds half the pixel height of the "my_location_arrow" style image after followLocation has
     * found it. A value of 0 means it has not been looked up yet.
     */
    @JvmField
    var arrowHeight = 0.0
    /**
     * When true, zoomForSpeed returns the saved zoomLevel unchanged and ignores speed.
     */
    @JvmField
    var zoomLocked = false
    /**
     * Height of the client marker image, set once the style has it.
     */
    @JvmField
    var markerHeight = 0
    /**
     * The speed of the most recent location passed to followLocation. That is the value fed into
     * zoomForSpeed.
     */
    @JvmField
    var currentSpeed = 0.0
    @JvmField
    val autoUpdate = true
    /**
     * Starts true and is set true again by requestInitialCamera. followLocation clears it only
     * after it has centred the camera on a city with non-zero coordinates.
     */
    @JvmField
    var needsInitialCamera = true
    /**
     * Each *Value field below holds a kotlin.Lazy built with LazyThreadSafetyMode.NONE, so its
     * object is created on first access without locking. The field is typed Any and every read
     * casts it back to Lazy and then to the expected type, so a wrong type fails with
     * ClassCastException at that read.
     */
    @JvmField
    val pointAnimatorValue: Any = lazy(LazyMode.NONE, TaggedInvoker(this, 4))
    /**
     * The RouteState read by showRoutes, showFare, clearMap and updateLocation. Its change flags
     * tell updateLocationLayers which markers to redraw.
     */
    @JvmField
    val routeStateValue: Any = lazy(LazyMode.NONE, LazyValueFactory(21))
    @JvmField
    val primarySourceValue: Any = lazy(LazyMode.NONE, LazyValueFactory(22))
    @JvmField
    val secondarySourceValue: Any = lazy(LazyMode.NONE, LazyValueFactory(23))
    @JvmField
    val bearingSourceValue: Any = lazy(LazyMode.NONE, LazyValueFactory(24))
    @JvmField
    val multipointSourceValue: Any = lazy(LazyMode.NONE, LazyValueFactory(25))
    @JvmField
    val bearingPointValue: Any = lazy(LazyMode.NONE, LazyValueFactory(26))
    @JvmField
    val dotSourceValue: Any = lazy(LazyMode.NONE, LazyValueFactory(27))
    @JvmField
    val zoomRatioValue: Any = lazy(LazyMode.NONE, LazyValueFactory(28))
    /**
     * Caches the last ZoomRatio built by followLocation. A new instance is made only when the
     * computed ratio differs, and the default is 0.75.
     */
    @JvmField
    var paddingRatio = ZoomRatio(0.75)
    @JvmField
    var lastBearing: Double = Double.MIN_VALUE
    @JvmField
    val pointEvaluator: Any = lazy(LazyMode.NONE, LazyValueFactory(29))
    /**
     * The layer factories receive the activity. The number passed with it selects which layer each
     * lazy value produces.
     */
    @JvmField
    val accuracyLayerValue: Any = lazy(LazyMode.NONE, RouteLayerFactory(activity, 1))
    @JvmField
    val pointLayerValue: Any = lazy(LazyMode.NONE, RouteLayerFactory(activity, 2))
    @JvmField
    val pointLayerValue2: Any = lazy(LazyMode.NONE, RouteLayerFactory(activity, 3))
    @JvmField
    val dotLayerValue: Any = lazy(LazyMode.NONE, RouteLayerFactory(activity, 4))
    @JvmField
    val pointLayerValue3: Any = lazy(LazyMode.NONE, RouteLayerFactory(activity, 5))
    /**
     * GeoJSON sources for the two route lines. Source A pairs with routeLayerValue for the primary
     * tracker, and source B pairs with lineLayer for the secondary tracker.
     */
    @JvmField
    val routeSourceAValue: Any = lazy(LazyMode.NONE, ConstantsProvider(0))
    @JvmField
    val routeSourceBValue: Any = lazy(LazyMode.NONE, ConstantsProvider(1))
    @JvmField
    val routeLayerValue: Any = lazy(LazyMode.NONE, RouteLayerFactory(activity, 6))
    @JvmField
    val lineLayerValue: Any = lazy(LazyMode.NONE, RouteLayerFactory(activity, 0))

    // ========== Initialization ==========
    init {
        // Property initializers above run before this block, so screenOffset is still 0.0 when it
        // is written to the offset override below.
        val mapView = mapView

        // Apply the stored bottom offset
        val locationProvider = locationProvider
        locationProvider.offsetOverride.value = screenOffset

        // The zoom lock and its zoom as the lock button saved them (ActionClickListener2 kind 5).
        val prefs = app.tasks.PrefsBundleSync.prefsHolder.getPrefs(activity)
        // Both values default when the preference is absent: the lock to false and the zoom to 0.
        zoomLocked = prefs.getBoolean("zoom_lock_mapbox", false)
        zoomLevel = prefs.getFloat("zoom_mapbox", 0f).toDouble()

        // Listen for layout changes
        mapView.addOnLayoutChangeListener(LayoutChangeListener(this, activity, 0))

        // darkTheme is read once here. It picks the compass image and the style, so a later theme
        // change needs a new controller.
        val map = mapView.mapboxMap
        val darkTheme = activity.darkTheme

        // Configure gestures
        map.gesturesPlugin(SwitchFunction(10))

        // Configure compass plugin
        mapView.getPlugin<MapCompass>("MAPBOX_COMPASS_PLUGIN_ID")?.let { compass ->
            val res = activity.resources
            val verticalMargin = res.getDimension(DimenIds.gps_margin_vertical)
            val horizontalMargin = res.getDimension(DimenIds.gps_margin_horizontal)

            // Each margin is compared first, so settings are rebuilt and applySettings is called
            // only for values that actually differ.
            if (compass.settings.marginBottom != verticalMargin) {
                compass.settings = compass.settings.toBuilder().apply { marginBottom = verticalMargin }.build()
                compass.applySettings()
            }
            if (compass.settings.marginLeft != horizontalMargin) {
                compass.settings = compass.settings.toBuilder().apply { marginLeft = horizontalMargin }.build()
                compass.applySettings()
            }
            if (compass.settings.marginRight != horizontalMargin) {
                compass.settings = compass.settings.toBuilder().apply { marginRight = horizontalMargin }.build()
                compass.applySettings()
            }
            if (compass.settings.marginTop != verticalMargin) {
                compass.settings = compass.settings.toBuilder().apply { marginTop = verticalMargin }.build()
                compass.applySettings()
            }

            // The compass image follows the theme. Equality with the current ImageHolder avoids
            // reapplying an unchanged image.
            val compassImage = ImageHolder.from(if (darkTheme) DrawableResources.compass_button_night else DrawableResources.compass_button_light)
            if (compass.settings.image != compassImage) {
                compass.settings = compass.settings.toBuilder().apply { image = compassImage }.build()
                compass.applySettings()
            }

            // Compass clicks go to CompassClickListener with this controller.
            compass.clickListeners.add(CompassClickListener(this))
        }

        // Set camera bounds
        map.setBounds(CameraBoundsOptions.Builder().maxZoom(18.0).minZoom(2.0).build())

        // reset runs after the zoom bounds of 2 to 18 are set, and before the style starts
        // loading.
        reset()

        // Load style
        map.loadStyle(
            if (darkTheme) "mapbox://styles/example-account/STYLE_ID_NIGHT" else "mapbox://styles/example-account/STYLE_ID_DAY",
            StyleLoadedCallback2(1, this, activity)
        )
    }

    // ========== Lazily created map objects ==========
    val lineLayer: RouteLineLayer
        get() = (lineLayerValue as LazyValue<*>).value as RouteLineLayer

    /**
     * Both trackers come from their lazy fields. The primary one feeds routeLayerValue and source
     * A; the secondary one feeds lineLayer and source B.
     */
    val secondarySource: RouteTracker
        get() = (secondarySourceValue as LazyValue<*>).value as RouteTracker

    val primarySource: RouteTracker
        get() = (primarySourceValue as LazyValue<*>).value as RouteTracker

    // ========== MapDelegate Overrides ==========
    override fun configureMapOptions(options: MapInitOptions) {
        // Drop the scale bar and attribution plugins
        options.plugins = options.plugins.filter { plugin ->
            val id = (plugin as PluginEntry).pluginId
            // Every plugin entry is cast to PluginEntry. All entries except the scale bar and
            // attribution plugins are kept.
            id != "MAPBOX_SCALEBAR_PLUGIN_ID" && id != "MAPBOX_ATTRIBUTION_PLUGIN_ID"
        }
    }

    /**
     * Shows the routes for a returning or normal trip: the primary line from finishPoints, the
     * secondary line from waypoints, then stop markers and the device position from App state. It
     * finishes by pushing everything through updateLocation.
     */
    override fun showRoutes(isReturning: Boolean, waypoints: Array<MicroGeoPoint>?, finishPoints: Array<MicroGeoPoint>?, finishColor: Int) {
        // Returns early only when both view dimensions are zero or less, which means the map has
        // not been laid out.
        if (mapView.width <= 0 && mapView.height <= 0) return

        // The primary line is drawn only for a returning trip with finish points. The resulting
        // flag later picks the alternate line style in applyRouteStyle.
        val cachedPrimary = if (isReturning && !finishPoints.isNullOrEmpty()) {
            primarySource.setPoints(finishPoints, 1)
            true
        } else {
            primarySource.clear()
            false
        }

        refreshRouteData()

        // Configure route line styling
        val activityRef = activity
        val secondary = secondarySource
        val lineLayer = lineLayer

        // applyRouteStyle is tried up to three times with each failure reported. After the third
        // failure the error dialog is shown once, latched by suppressCameraErrors.
        try {
            applyRouteStyle(lineLayer, isReturning, activityRef.darkTheme, cachedPrimary)
        } catch (e: Throwable) {
            BaseMapController.reportError(e)
            try {
                applyRouteStyle(lineLayer, isReturning, activityRef.darkTheme, cachedPrimary)
            } catch (e1: Throwable) {
                BaseMapController.reportError(e1)
                try {
                    applyRouteStyle(lineLayer, isReturning, activityRef.darkTheme, cachedPrimary)
                } catch (e2: Throwable) {
                    BaseMapController.reportError(e2)
                    if (!suppressCameraErrors) {
                        suppressCameraErrors = true
                        activityRef.showMapErrorDialog(1, 1)
                    }
                }
            }
        }

        // Update secondary route source
        if (!waypoints.isNullOrEmpty()) {
            // finishColor is passed to the secondary tracker. With no waypoints the tracker is
            // cleared, which hides its line because fewer than two points remain.
            secondary.setPoints(waypoints, finishColor)
            updateRouteSourceData(secondary)
        } else {
            secondary.clear()
            updateRouteSourceData(secondary)
        }

        // Update stop markers
        val routeState = (routeStateValue as LazyValue<*>).value as RouteState
        val carColors = App.routeStops
        val carCount = App.orderStops?.size ?: 0
        // With stop colours present, the count passed is the larger of the colour count and the
        // order stop count. For example, 3 colours and 5 order stops give 5.
        if (carColors != null && carColors.isNotEmpty()) {
            routeState.updatePoints(carColors, if (carCount < carColors.size) carColors.size else carCount)
        } else {
            // The flag is true when any of the lowest carCount bits of visitedMask is set. For
            // example, carCount 2 gives mask 0b11, so visitedMask 0b100 yields false and 0b10
            // yields true. When carCount is 0 the mask is 0 and the flag is false.
            routeState.setPoints(App.destinationPoints, (((1 shl carCount) - 1) and App.visitedMask) != 0)
        }

        // Update the current position
        val position = App.currentPosition
        // A null App.currentPosition leaves the marker state untouched.
        if (position != null) {
            var updated = false
            val lat = position.latitude; val lng = position.longitude
            val existing = routeState.lastPoint
            // On the first position the marker is only marked for redraw. Accuracy is not compared
            // until a point already exists.
            if (existing == null) {
                routeState.lastPoint = Point.fromLngLat(lng, lat)
                routeState.resetPending = true
            } else {
                val existingLng = existing.longitude(); val existingLat = existing.latitude()
                if (lng != existingLng || lat != existingLat) {
                    routeState.lastPoint = Point.fromLngLat(lng, lat)
                    // Moving to or from 0,0 also sets startChanged, so the marker icon is
                    // recomputed in updateLocationLayers.
                    if (lng == 0.0 && lat == 0.0 || existingLng == 0.0 && existingLat == 0.0) {
                        routeState.startChanged = true
                    }
                    updated = true
                }
                val accuracy = App.accuracyRadius
                if (routeState.tolerance != accuracy) { routeState.tolerance = accuracy; updated = true }
                // resetPending reflects only this call: it becomes false when neither the position
                // nor the accuracy changed.
                routeState.resetPending = updated
            }
        }

        // treatAsMain is true here, so stop markers can take the alternate icon when
        // App.orderCount is above 0.
        updateLocation(true, null)
    }

    /**
     * Builds pickup, ride and stop geometry from a Fare and then requests an overview camera that
     * fits all of their non-zero points.
     */
    override fun showFare(fare: Fare) {
        // A fare with the 0x200 flag bit set is not drawn at all.
        if ((fare.flags and 0x200L) != 0L) return
        // Unlike showRoutes, this returns when either dimension is zero or less.
        if (mapView.width <= 0 || mapView.height <= 0) return

        val activityRef = activity
        val allPoints = mutableListOf<Point>()
        var bounds: CoordinateBounds? = null
        var hasPickup = false

        // 1. Pickup route
        var pickupPoints = fare.lazyRulesA ?: fare.lazyCategoriesB
        val primary = primarySource
        // An encoded string is decoded only when neither decoded list is cached. The result is
        // stored in lazyCategoriesB so later calls skip decoding, while lazyRulesA, if set, still
        // takes precedence.
        val encodedPickup = if (pickupPoints == null) fare.epTo else null
        if (encodedPickup != null && encodedPickup.length != 0) {
            pickupPoints = ErrorReporter.decodePoints(encodedPickup)
            fare.lazyCategoriesB = pickupPoints
        }
        if (pickupPoints != null && pickupPoints.isNotEmpty()) {
            primary.setPoints(pickupPoints, 0)
            refreshRouteData()
            for (pt in pickupPoints) {
                val lat = pt.latitude; val lng = pt.longitude
                // Points at exactly 0,0 are left out of the overview points but are still drawn in
                // the route line.
                if (lat != 0.0 || lng != 0.0) {
                    val point = Point.fromLngLat(lng, lat)
                    allPoints.add(point)
                    bounds = bounds?.extend(point) ?: CoordinateBounds.singleton(point)
                }
            }
            hasPickup = true
        } else {
            primary.clear()
            refreshRouteData()
        }

        // 2. Ride route (with color switch for pickup vs ride)
        var ridePoints = fare.lazyCategoriesA
        // The ride points use the same caching: fare.ep is decoded only if lazyCategoriesA is
        // null, and the result is written back to that field.
        val encodedRide = if (ridePoints == null) fare.ep else null
        if (encodedRide != null && encodedRide.length != 0) {
            ridePoints = ErrorReporter.decodePoints(encodedRide)
            fare.lazyCategoriesA = ridePoints
        }
        val secondary = secondarySource
        if (ridePoints != null && ridePoints.isNotEmpty()) {
            secondary.setPoints(ridePoints, 0)
            updateRouteSourceData(secondary)
            val lineLayer = lineLayer
            val darkTheme = activity.darkTheme
            // The ride line style depends on whether a pickup route was drawn. The theme then
            // chooses between the dark and light variants of each pair.
            lineLayer.setLineStyle(if (hasPickup) {
                if (darkTheme) (LazyHolder5.lazyA as LazyValue<*>).value as ExpressionValue
                else (LazyHolder5.lazyB as LazyValue<*>).value as ExpressionValue
            } else {
                if (darkTheme) (LazyHolder5.lazyD as LazyValue<*>).value as ExpressionValue
                else (LazyHolder5.lazyE as LazyValue<*>).value as ExpressionValue
            })

            for (pt in ridePoints) {
                val lat = pt.latitude; val lng = pt.longitude
                if (lat != 0.0 || lng != 0.0) {
                    val point = Point.fromLngLat(lng, lat)
                    allPoints.add(point)
                    bounds = bounds?.extend(point) ?: CoordinateBounds.singleton(point)
                }
            }
        } else {
            secondary.clear()
            updateRouteSourceData(secondary)
        }

        // 3. Stop points
        val routeState = (routeStateValue as LazyValue<*>).value as RouteState
        // Stop points are decoded the same way from epPoints and cached in lazyRulesB.
        var carEndPoints = fare.lazyRulesB
        val encodedStops = if (carEndPoints == null) fare.epPoints else null
        if (encodedStops != null && encodedStops.length != 0) {
            carEndPoints = ErrorReporter.decodePoints(encodedStops)
            fare.lazyRulesB = carEndPoints
        }
        if (carEndPoints != null && carEndPoints.isNotEmpty()) {
            for (pt in carEndPoints) {
                val lat = pt.latitude; val lng = pt.longitude
                if (lat != 0.0 || lng != 0.0) {
                    val point = Point.fromLngLat(lng, lat)
                    allPoints.add(point)
                    bounds = bounds?.extend(point) ?: CoordinateBounds.singleton(point)
                }
            }
            val stops = fare._points
            // The count passed is the number of fare points when that list exists, otherwise the
            // number of decoded stops.
            routeState.updatePoints(carEndPoints, if (stops != null) stops.size else carEndPoints.size)
        } else {
            // With no stops the ride points, which may be null, become the stop markers.
            routeState.setPoints(ridePoints, true)
        }

        // The fare goes along so updateLocationLayers can check its 0x10000000 flag bit for the
        // alternate pin.
        updateLocation(false, fare)

        if (allPoints.isNotEmpty()) {
            activityRef.overviewShown = true

            // More than two points are reduced to the northeast and southwest corners of their
            // hull. For example, points at lng/lat 10/50, 12/51 and 11/52 give 12/52 and 10/50.
            // Two or fewer points pass through unchanged.
            val pointsList = if (allPoints.size > 2) {
                val boundsFromAll = CoordinateBounds.hull(allPoints[0], allPoints[1])
                var b = boundsFromAll
                for (k in 2 until allPoints.size) b = b.extend(allPoints[k])
                listOf(b.northeast, b.southwest)
            } else allPoints

            // Set overview points
            val overview = locationProvider.overview
            overview.points = ArrayList(pointsList)
            val locationProvider = locationProvider
            // computeEdgeInsets caches its result, so the same padding is reused for every
            // overview.
            val insets = computeEdgeInsets()
            locationProvider.overview.padding = insets
            // The provider is evaluated after both points and padding are set, so the requested
            // overview uses the new frame.
            this.locationProvider.evaluate()

            MapCamera.requestOverview(locationPuck, ZoomController2(this, 1))
        }
    }

    /**
     * Moves the location camera to its idle state, which ends any following or overview mode.
     */
    override fun stopFollowing() {
        locationPuck.requestIdle()
    }

    /**
     * Adjusts zoom, bearing and the vertical focus ratio of the following camera for a new
     * location, and starts a transition to following when needed. Without a location it may centre
     * on the nearest city instead. The returned flag starts as isLoading and is cleared when a
     * zoom correction is issued.
     */
    override fun followLocation(location: Location?, view: View?, topPanel: View?, pickupPanel: ViewGroup?, isSmallPanel: Boolean, isLoading: Boolean): Boolean {
        val mapView = mapView
        val map = mapView.mapboxMap
        // While the user is touching the map nothing is changed, so camera updates do not fight
        // the gesture.
        if (map.isGestureInProgress()) return isLoading
        var refreshed = isLoading
        var result = false

        if (location != null) {
            val state = map.cameraState
            val currentZoom = state.zoom
            currentSpeed = location.speed.toDouble()
            // Target zoom comes from speed, the current zoom and the saved zoomLevel, and honours
            // zoomLocked.
            val targetZoom = zoomForSpeed(currentSpeed, currentZoom, zoomLevel)

            val locationProvider = locationProvider
            // The following settings are cast to FollowingSettings, whose ratio and followBearing
            // fields are edited in place below.
            val paddingValue = locationProvider.following.settings as ZoomRatioValue

            var needsCameraUpdate: Boolean

            // Zoom correction
            if (kotlin.math.abs(state.zoom - targetZoom) > 0.01) {
                // A gap above 0.01 triggers an override, floored at 5.05. For example, current
                // zoom 14 with target 16.05 sets the override to 16.05.
                locationProvider.zoomOverride.value = maxOf(targetZoom, 5.05)
                needsCameraUpdate = true
                refreshed = false
            } else {
                needsCameraUpdate = false
            }

            // Bearing
            val bearing = location.bearing.toDouble()

            // In north-up mode the bearing is eased back to 0, the default ratio is restored and
            // the camera stops following the device bearing.
            if (App.northUp) {
                if (state.bearing != 0.0) {
                    val options = CameraOptions.Builder().bearing(0.0).build()
                    getCameraPlugin(mapView).easeTo(options, null)
                }
                if (updateZoomRatio()) needsCameraUpdate = true
                if (paddingValue.followBearing) { paddingValue.followBearing = false; needsCameraUpdate = true }
            } else {
                if (!paddingValue.followBearing) { paddingValue.followBearing = true; needsCameraUpdate = true }

                // A zero bearing uses the default ratio. Otherwise the focus ratio is computed
                // from the available panel height.
                if (bearing == 0.0) {
                    if (updateZoomRatio()) needsCameraUpdate = true
                } else {
                    // A small panel forces a height of 0. Otherwise the map view height is used,
                    // and the pickup panel only when the map has no height yet.
                    val panelHeight = if (isSmallPanel) 0 else Math.max(mapView.height, mapView.measuredHeight).let { h ->
                        if (h > 0) h else pickupPanel!!.let { p -> Math.max(p.height, p.measuredHeight) }
                    }

                    if (panelHeight <= 0) {
                        App.mapHeight = 0
                        if (updateZoomRatio()) needsCameraUpdate = true
                    } else {
                        // The height used is published in App.mapHeight, or 0 when there is none.
                        App.mapHeight = panelHeight

                        // Half the height of the location arrow, cached once known
                        var halfArrow = arrowHeight
                        // If the arrow image is not in the style yet, -1 is used only for this
                        // call. The focus ratio then stays 0.75 and the lookup runs again on the
                        // next call.
                        if (!(halfArrow > 0.0)) {
                            val arrowImage = mapView.mapboxMap.style?.getStyleImage("my_location_arrow")
                            if (arrowImage != null) {
                                halfArrow = arrowImage.height / 2.0
                                arrowHeight = halfArrow
                            } else {
                                halfArrow = -1.0
                            }
                        }

                        // Calculate free padding from bottom
                        var top = 0.75
                        // The top panel is checked only when the arrow height is known.
                        if (halfArrow > 0.0 && topPanel!!.visibility == View.VISIBLE) {
                            val panelPx = panelHeight.toDouble()
                            val halfPanel = panelPx / 2.0
                            val midPanel = halfPanel / 2
                            var topPanelHeight = topPanel.height
                            val params = topPanel.layoutParams as? ViewGroup.MarginLayoutParams
                            if (params != null) topPanelHeight += params.bottomMargin
                            // Free pixels are half the panel height minus half the arrow, the top
                            // panel height with its bottom margin, and the padding of view when
                            // given.
                            val freePx = halfPanel - halfArrow - (if (view != null) topPanelHeight + view.paddingBottom else topPanelHeight)
                            // Example: panel 1000 gives half 500 and mid 250. With arrow half 20,
                            // top panel 300 plus margin 20 and view padding 40, free is 120. Since
                            // 250 is greater than 120, the ratio becomes (120+500)/1000 = 0.62.
                            // Free space of 250 or more keeps 0.75, and negative free space gives
                            // 0.5.
                            if (midPanel > freePx) {
                                top = Math.min(1.0, Math.max(0.0, (Math.max(freePx, 0.0) + halfPanel) / panelPx))
                            }
                        }

                        // The cached ZoomRatio is reused when the value is unchanged, so the
                        // comparison below sees the same object.
                        val newPadding = if (paddingRatio.ratio != top)
                            ZoomRatio(top).also { paddingRatio = it }
                        else paddingRatio

                        if (paddingValue.ratio != newPadding) {
                            paddingValue.ratio = newPadding
                            needsCameraUpdate = true
                        }
                    }
                }
            }

            // Zoom, bearing and ratio changes are applied with one evaluate call.
            if (needsCameraUpdate) locationProvider.evaluate()

            // Start the following transition when needed
            val camera = locationPuck
            val cameraState = camera.state
            // The following transition starts only when the camera state is not 3 and its index
            // from CompassOptions is 0, 3 or 4.
            if (cameraState != 3) {
                val index = CompassOptions.indexOf(cameraState)
                if (index == 0 || index != 1 && index != 2 && (index == 3 || index == 4)) {
                    val frame = camera.dataSource.followingCamera
                    val transition = camera.transition
                    val options = frame.options
                    val animationPlugin = transition.cameraPlugin as MapAnimator
                    val transitionMap = transition.mapboxMap as MapboxMap
                    // The transition to following is built from the current following frame
                    // options with MapCamera.FOLLOWING_OPTIONS. The end listener moves the camera
                    // state via StateTransitionListener with 2, 3 and TRANSITION_END.
                    val animatorSet: AnimatorSet = ((transition.owner as TransitionHolder).transition as CameraTransition)
                        .transitionToFollowing(options, MapCamera.FOLLOWING_OPTIONS)
                    val animation = TransitionAnimation(animationPlugin, transitionMap, animatorSet)
                    val listener = StateTransitionListener(camera, 2, 3, MapCamera.TRANSITION_END)
                    animatorSet.addListener(AnimatorEndListener(0, listener, animation))
                    camera.startTransition(animation, null)
                }
            }
            // When a location is given, the initial city camera below is never considered.
            return refreshed
        }

        // No location - set initial camera if available
        if (needsInitialCamera) {
            // The initial camera needs a city with non-zero coordinates. If there is none,
            // needsInitialCamera stays true and the next call without a location tries again.
            val city = ClosestIdFinder.stateHolder.value as City?
            val lat = city?.latitude ?: 0.0; val lng = city?.longitude ?: 0.0
            if (lat != 0.0 || lng != 0.0) {
                needsInitialCamera = false
                reset()
                // Zoom is capped at 12 and may be lower when the bounds' maximum zoom is below
                // that. With the bounds set in init (maximum 18), the result is 12.
                var maxAllowed = map.getBounds().maxZoom
                if (maxAllowed > 12.0) maxAllowed = 12.0
                val builder = CameraOptions.Builder()
                val cameraState = map.cameraState
                // Zoom and centre are added only when they differ from the current camera. The
                // result stays false when a zoom change is needed.
                if (cameraState.zoom != maxAllowed) {
                    builder.zoom(maxAllowed)
                } else {
                    result = refreshed
                }
                val target = Point.fromLngLat(lng, lat)
                if (cameraState.center != target) builder.center(target)
                setCameraSafely(map, builder.build())
                return result
            }
        }

        return refreshed
    }

    /**
     * Pausing needs no map work in this controller. resume below is empty in the same way.
     */
    override fun pause() {}

    /**
     * Delegates to the primary tracker, the same check used by isPrimaryRouteShown.
     */
    override fun hasPrimaryRoute(): Boolean {
        return primarySource.isOnRoute()
    }

    override fun setTouchListener(listener: MapTouchListener) {
        mapView.setOnTouchListener(listener)
    }

    /**
     * Fits an overview over route, secondary or fallback points and draws the secondary line. It
     * returns true only when at least one point other than 0,0 was found and the overview was
     * configured.
     */
    override fun showOverview(routePoints: Array<MicroGeoPoint>?, secondaryPoints: Array<MicroGeoPoint>?, fallbackPoints: Array<MicroGeoPoint>?, routeColor: Int): Boolean {
        // Skipped only when both view dimensions are zero or less.
        if (mapView.width > 0 || mapView.height > 0) {
            val allPoints = ArrayList<Point>()
            val primary = primarySource
            var bounds: CoordinateBounds? = null
            // Route points only extend the overview. The primary tracker is not given them, and it
            // is cleared when the array is empty.
            if (!routePoints.isNullOrEmpty()) {
                for (pt in routePoints) {
                    val lat = pt.latitude; val lng = pt.longitude
                    if (lat != 0.0 || lng != 0.0) {
                        val point = Point.fromLngLat(lng, lat)
                        allPoints.add(point)
                        bounds = bounds?.extend(point) ?: CoordinateBounds.singleton(point)
                    }
                }
            } else {
                primary.clear()
                refreshRouteData()
            }

            val secondary = secondarySource
            // Secondary points win over fallback points. Fallback points only extend the overview,
            // and the secondary line is cleared for them.
            if (!secondaryPoints.isNullOrEmpty()) {
                for (pt in secondaryPoints) {
                    val lat = pt.latitude; val lng = pt.longitude
                    if (lat != 0.0 || lng != 0.0) {
                        val point = Point.fromLngLat(lng, lat)
                        allPoints.add(point)
                        bounds = bounds?.extend(point) ?: CoordinateBounds.singleton(point)
                    }
                }
                secondary.setPoints(secondaryPoints, routeColor)
                updateRouteSourceData(secondary)
            } else if (!fallbackPoints.isNullOrEmpty()) {
                for (pt in fallbackPoints) {
                    val lat = pt.latitude; val lng = pt.longitude
                    if (lat != 0.0 || lng != 0.0) {
                        val point = Point.fromLngLat(lng, lat)
                        allPoints.add(point)
                        bounds = bounds?.extend(point) ?: CoordinateBounds.singleton(point)
                    }
                }
                secondary.clear()
                updateRouteSourceData(secondary)
            }

            if (allPoints.isNotEmpty()) {
                // Every point added also extended bounds, so with any points present bounds is
                // non-null and the list becomes its southwest and northeast corners.
                if (bounds != null) {
                    allPoints.clear()
                    allPoints.add(bounds.southwest)
                    allPoints.add(bounds.northeast)
                }
                val locationProvider = locationProvider
                locationProvider.overview.points = ArrayList(allPoints)
                val insets = computeEdgeInsets()
                locationProvider.overview.padding = insets
                locationProvider.evaluate()
                val camera = locationPuck
                // No new overview request is made when the camera state is already 5.
                if (camera.state != 5) {
                    MapCamera.requestOverview(camera, ZoomController2(this, 0))
                }
                return true
            }
        }
        return false
    }

    override fun resume() {}

    /**
     * Only sets the flag. The camera moves on the next followLocation call that has no location.
     */
    override fun requestInitialCamera() { needsInitialCamera = true }

    /**
     * Empties route state and hides every marker and route layer, then redraws with empty data.
     */
    override fun clearMap() {
        val routeState = (routeStateValue as LazyValue<*>).value as RouteState
        routeState.waypoints.clear()
        routeState.endPoint = null; routeState.startPoint = null
        // All change flags are set so the next updateLocationLayers pass rewrites every marker
        // from the cleared state.
        routeState.startChanged = true; routeState.endChanged = true; routeState.waypointsChanged = true; routeState.resetPending = true

        (lazyMapSettings.value as PointHolder).point = null

        // The PointHolder is cleared so the next marker placement has no earlier point to animate
        // from.
        val accuracyLayer = (accuracyLayerValue as LazyValue<*>).value as AccuracyLayerWrapper
        val noneVisible = LayerVisibility.NONE
        accuracyLayer.setVisibility(noneVisible)
        lineLayer.setVisibility(noneVisible)
        ((routeLayerValue as LazyValue<*>).value as RouteLineLayer).setVisibility(noneVisible)
        ((pointLayerValue as LazyValue<*>).value as IconLayer).setVisibility(noneVisible)
        ((dotLayerValue as LazyValue<*>).value as IconLayer).setVisibility(noneVisible)
        ((pointLayerValue2 as LazyValue<*>).value as IconLayer).setVisibility(noneVisible)
        ((pointLayerValue3 as LazyValue<*>).value as IconLayer).setVisibility(noneVisible)

        // Runs with the flags set above, so markers whose points were cleared end up hidden again
        // by updateLocationLayers.
        updateLocation(false, null)

        // Clearing each tracker and then updating it hides its route line, since an empty list has
        // fewer than two points.
        val secondary = secondarySource
        secondary.clear()
        updateRouteSourceData(secondary)

        val primary = primarySource
        primary.clear()
        updateRouteSourceData(primary)
    }

    /**
     * Cycles the bottom offset, but only in camera state 3.
     */
    override fun updateBottomOffset() {
        if (locationPuck.state == 3) {
            // Cycles between a reduced offset, the computed offset and no offset
            val prevOffset = screenOffset
            var offset = 0.0
            // Example at screenHeightDp 800: the computed offset is 50. An offset of 0 becomes 35,
            // then 35 is outside 50..60 and becomes 50, and 50 is inside that range and becomes 0.
            if (prevOffset == 0.0) {
                offset = computeBottomOffset(activity.resources.configuration.screenHeightDp.toDouble()) - 15.0
            } else if (!(50.0 <= prevOffset) || !(prevOffset <= 60.0)) {
                offset = computeBottomOffset(activity.resources.configuration.screenHeightDp.toDouble())
            }
            screenOffset = offset
            locationProvider.offsetOverride.value = offset
        }
    }

    /**
     * Recomputes the offset for the new screen height only in camera state 3 with a non-zero
     * offset. A reduced offset is replaced by the full computed value.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        if (locationPuck.state != 3 || screenOffset.sign == 0.0) return
        val updated = computeBottomOffset(configuration.screenHeightDp.toDouble())
        if (updated != screenOffset) {
            screenOffset = updated
            locationProvider.offsetOverride.value = updated
        }
    }

    /**
     * Inserts the map view into orderPanel and replaces the zoom lock overlay.
     */
    override fun attach(orderPanel: ViewGroup) {
        val host = activity
        val mapView = mapView
        // The activity is set as lifecycle owner of the map view before the view is added to the
        // panel.
        ViewTreeLifecycleOwner.set(mapView, host)
        // Index 0 puts the map below the panel's other children.
        orderPanel.addView(mapView, 0)

        // The previous container's overlay is removed first, so repeated attach calls do not stack
        // overlays.
        this.mapContainer?.let { orderPanel.removeView(it.overlayView) }

        this.mapContainer = app.ui.ZoomLockControlsOverlay(this, host, mapView, orderPanel)
        // Offsets come from the activity's navigation bar height and header right padding.
        setOffset(host.navBarHeight, host.headerPaddingRight)
    }

    override fun isSupported() = true

    override fun updateSecondaryRoute(driverLoc: Location?, gpsLoc: Location?, color: Int): Boolean {
        val secondary = secondarySource
        // The GPS location is preferred over the driver location. The secondary line always uses
        // lineLayer with source B, like updateRouteSourceData.
        val result = secondary.update(gpsLoc ?: driverLoc, color)
        updateRouteData(secondary, lineLayer, (routeSourceBValue as LazyValue<*>).value as GeoJsonSourceWrapper)
        return result
    }

    /**
     * Switches the puck between the plain icon and the bearing arrow, and forwards the location to
     * listenerRegistry. It returns false only when the map has not been laid out.
     */
    override fun updateLocationPuck(location: Location?): Boolean {
        if (mapView.width <= 0 && mapView.height <= 0) return false

        if (location != null) {
            val manager = TileMath.getLocationComponentPlugin(mapView)
            // A bearing of exactly 0 means the plain icon. Settings are rebuilt only when the
            // current bearing setting disagrees, so repeated locations do not reapply them.
            if (location.bearing == 0f) {
                if (manager.getLocationSettings().bearingEnabled) {
                    manager.setBearingEnabled(false)
                    val builder = manager.getLocationSettings().toBuilder()
                    builder.puck = locationIcon
                    val newSettings = builder.build()
                    val enabled = newSettings.enabled
                    // If the enabled state differs, it is applied on its own first. Then the full
                    // settings with the new puck are applied.
                    if (manager.getLocationSettings().enabled != enabled) {
                        val enabledBuilder = manager.getLocationSettings().toBuilder()
                        enabledBuilder.enabled = enabled
                        manager.locationSettings = enabledBuilder.build()
                        manager.applySettings()
                    }
                    manager.locationSettings = newSettings
                    manager.applySettings()
                }
            } else if (!manager.getLocationSettings().bearingEnabled) {
                // Any non-zero bearing switches to the arrow icon, with the same two-step apply.
                manager.setBearingEnabled(true)
                val builder = manager.getLocationSettings().toBuilder()
                builder.puck = locationArrowIcon
                val newSettings = builder.build()
                val enabled = newSettings.enabled
                if (manager.getLocationSettings().enabled != enabled) {
                    val enabledBuilder = manager.getLocationSettings().toBuilder()
                    enabledBuilder.enabled = enabled
                    manager.locationSettings = enabledBuilder.build()
                    manager.applySettings()
                }
                manager.locationSettings = newSettings
                manager.applySettings()
            }

            // The Android Location is converted before it is emitted. A null location emits
            // nothing but still returns true.
            listenerRegistry.emit(BaseMapController.toMapboxLocation(location))
        }

        return true
    }

    override fun isPrimaryRouteShown() = primarySource.isOnRoute()

    override fun hasSecondaryRoute() = secondarySource.isOnRoute()

    override fun updatePrimaryRoute(driverLoc: Location?, gpsLoc: Location?): Boolean {
        val primary = primarySource
        // The primary line always uses colour 0, and the GPS location takes precedence over the
        // driver location.
        val result = primary.update(gpsLoc ?: driverLoc, 0)
        updateRouteData(
            primary,
            (routeLayerValue as LazyValue<*>).value as RouteLineLayer,
            (routeSourceAValue as LazyValue<*>).value as GeoJsonSourceWrapper
        )
        return result
    }

    // ========== Camera ==========
    fun applyCameraZoom(targetZoom: Double, state: CameraState) {
        // Camera index 1 ignores zoom requests. Index 2 sets the zoom override, floored at 5.05.
        // Indexes 0, 3 and 4 fly to the current camera with only the zoom changed.
        when (CompassOptions.indexOf(locationPuck.state)) {
            0 -> {}
            1 -> return
            2 -> {
                locationProvider.zoomOverride.value = maxOf(targetZoom, 5.05)
                locationProvider.evaluate()
                return
            }
            3, 4 -> {}
            else -> throw NoWhenBranchMatchedException()
        }
        val finalBuilder = state.toCameraOptions().toBuilder()
        finalBuilder.zoom(targetZoom)
        this.flyTo(finalBuilder.build())
    }

    /**
     * Restores the default ZoomRatio from zoomRatioValue into the following settings, and returns
     * true only if the ratio was different.
     */
    fun updateZoomRatio(): Boolean {
        val newRatio = (zoomRatioValue as LazyValue<*>).value as ZoomRatio
        val config = locationProvider.following.settings as ZoomRatioValue
        return if (config.ratio != newRatio) { config.ratio = newRatio; true } else false
    }

    /**
     * Builds overview padding once and caches it in padding; once set, that value is returned
     * as-is.
     */
    fun computeEdgeInsets(): EdgeInsets {
        var ref = padding
        if (ref != null) return ref
        val activityRef = activity
        val topPadding = compassSize * 1.2
        val bottomPadding: Double; val leftRight: Double

        // MainActivity uses its bottom panel height and the map button width. Other hosts use the
        // compass size for top and bottom, and two vertical margins plus the compass view size for
        // each side. Every value is scaled by 1.2.
        if (activityRef is MainActivity) {
            bottomPadding = activityRef.bottomPanelHeight() * 1.2
            leftRight = mapView.resources.getDimension(DimenIds.button_on_map_width) * 1.2
        } else {
            val res = mapView.resources
            val buttonSize = res.getDimension(DimenIds.compass_view_size)
            val margin = res.getDimension(DimenIds.gps_margin_vertical)
            bottomPadding = topPadding
            // Example: a compass view of 40 with a margin of 10 gives (10*2+40)*1.2 = 72 for left
            // and right.
            leftRight = (margin * 2 + buttonSize) * 1.2
        }

        // EdgeInsets takes top, left, bottom, right, so both sides share one value.
        ref = EdgeInsets(topPadding, leftRight, bottomPadding, leftRight)
        padding = ref
        return ref
    }

    /**
     * A point counts as off screen when pixelForCoordinate returns -1 for x or y.
     */
    fun isOffscreen(point: Point): Boolean {
        val screen = mapView.mapboxMap.pixelForCoordinate(point)
        return screen.x == -1.0 || screen.y == -1.0
    }

    // ========== Zoom & Speed ==========
    fun applyRouteStyle(layer: RouteLineLayer, isMain: Boolean, isDark: Boolean, hasAlternate: Boolean) {
        // The colour follows the isDark argument, while the line style variant follows the
        // activity theme. Primary and secondary routes use different colour pairs.
        val res = activity
        // For the main route, hasAlternate picks between the two line style pairs, the same choice
        // showFare makes from hasPickup.
        if (isMain) {
            val primary = if (isDark) "#1976D2" else "#3F51B5"
            layer.setProperty(LayerProperty("line-color", primary))
            val darkTheme = res.darkTheme
            layer.setLineStyle(
                if (hasAlternate) {
                    if (darkTheme) (LazyHolder5.lazyA as LazyValue<*>).value as ExpressionValue
                    else (LazyHolder5.lazyB as LazyValue<*>).value as ExpressionValue
                } else {
                    if (darkTheme) (LazyHolder5.lazyD as LazyValue<*>).value as ExpressionValue
                    else (LazyHolder5.lazyE as LazyValue<*>).value as ExpressionValue
                }
            )
            return
        }
        // The non-main route uses the lazyF/lazyG style pair.
        val secondary = if (isDark) "#5BB85F" else "#2E7D32"
        layer.setProperty(LayerProperty("line-color", secondary))
        layer.setLineStyle(
            if (res.darkTheme) (LazyHolder5.lazyF as LazyValue<*>).value as ExpressionValue
            else (LazyHolder5.lazyG as LazyValue<*>).value as ExpressionValue
        )
    }

    /**
     * Picks a base zoom from speed, then passes it through ZoomOffsetCalculator with the limit. A
     * locked zoom returns the limit as-is.
     */
    fun zoomForSpeed(speed: Double, currentZoom: Double, limit: Double): Double {
        val offset = ZoomOffsetCalculator(this, limit)
        if (zoomLocked) return limit

        // Each band stays at the higher zoom while speed is below an inner threshold and the
        // camera is already at least that zoomed, so small speed changes near a boundary do not
        // flip the zoom.
        return when {
            speed < 6.94444465637207 -> (offset.invoke(16.05) as Number).toDouble()
            // Example: speed 10 with current zoom 15.5 falls in this band. Speed 10 is not below
            // 9.72, so 15.05 goes to the calculator.
            speed < 13.88888931274414 -> (offset.invoke(if (speed < 9.722222328186035 && currentZoom >= 16.05) 16.05 else 15.05) as Number).toDouble()
            // Example: speed 15 with current zoom 15.2 stays at 15.05. At speed 17 or with zoom
            // 14.9 it becomes 14.05.
            speed < 18.05555534362793 -> (offset.invoke(if (speed < 16.66666603088379 && currentZoom >= 15.05) 15.05 else 14.05) as Number).toDouble()
            // Example: speed 19 with zoom 14.5 gives 14.05, while zoom 13.5 falls to 13.05. Speeds
            // of 20.83 and above always give 13.05.
            speed < 20.83333396911621 && currentZoom >= 14.05 -> (offset.invoke(14.05) as Number).toDouble()
            else -> (offset.invoke(13.05) as Number).toDouble()
        }
    }

    // ========== Route Management ==========
    fun updateRouteData(tracker: RouteTracker, layer: RouteLineLayer, source: GeoJsonSourceWrapper) {
        // Nothing is drawn while the map has both dimensions zero or less. The tracker's changed
        // flag stays set for a later call.
        if (mapView.width <= 0 && mapView.height <= 0) return

        // Points from the route end back to the passed index, closed by the last location
        val realPoints: List<Point>? = if (tracker.changed) {
            // The flag is cleared before drawing, so if all three attempts fail, nothing redraws
            // until the tracker changes again.
            tracker.changed = false
            val size = tracker.points.size
            when {
                size == 0 -> emptyList()
                // A single point is copied as-is, and updateRouteLine will hide the layer for it.
                size < 2 -> ArrayList(tracker.points as List<Point>)
                else -> {
                    val filtered = ArrayList<Point>()
                    tracker.lastLocation?.let { car ->
                        val cx = car.longitude; val cy = car.latitude
                        // Example: five points with nearestIndex 2 and a known location give p4,
                        // p3, p2 and then the location point.
                        for (i in tracker.points.lastIndex downTo tracker.nearestIndex) {
                            filtered.add(tracker.points[i] as Point)
                        }
                        filtered.add(Point.fromLngLat(cx, cy))
                    } ?: run {
                        // Without a last location, all points are added in reverse order.
                        for (i in tracker.points.lastIndex downTo 0) filtered.add(tracker.points[i] as Point)
                    }
                    filtered
                }
            }
        } else null

        if (realPoints != null) {
            // Up to three attempts, and each failure is reported. After the third, showMapErrorDialog
            // fires at most once for this controller because suppressCameraErrors latches.
            try {
                updateRouteLine(realPoints, layer, source)
            } catch (e: Throwable) {
                BaseMapController.reportError(e)
                try {
                    updateRouteLine(realPoints, layer, source)
                } catch (e1: Throwable) {
                    BaseMapController.reportError(e1)
                    try {
                        updateRouteLine(realPoints, layer, source)
                    } catch (e2: Throwable) {
                        BaseMapController.reportError(e2)
                        if (!suppressCameraErrors) {
                            suppressCameraErrors = true
                            activity.showMapErrorDialog(1, 1)
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the tracker on lineLayer with source B. showRoutes, showFare, showOverview and
     * clearMap use this for the secondary tracker.
     */
    fun updateRouteSourceData(tracker: RouteTracker) {
        updateRouteData(tracker, lineLayer, (routeSourceBValue as LazyValue<*>).value as GeoJsonSourceWrapper)
    }

    /**
     * Draws the primary tracker on routeLayerValue with source A.
     */
    fun refreshRouteData() {
        updateRouteData(
            primarySource,
            (routeLayerValue as LazyValue<*>).value as RouteLineLayer,
            (routeSourceAValue as LazyValue<*>).value as GeoJsonSourceWrapper
        )
    }

    /**
     * Pushes RouteState into the marker layers with up to three attempts, reporting each failure.
     * treatAsMain and fare go through to updateLocationLayers unchanged.
     */
    fun updateLocation(treatAsMain: Boolean, fare: Fare?) {
        // Runs when either dimension is positive. Otherwise the change flags stay set for a later
        // call.
        if (mapView.width > 0 || mapView.height > 0) {
            val routeState = (routeStateValue as LazyValue<*>).value as RouteState
            var needsRetry = false
            var retryCause: Throwable? = null

            try {
                updateLocationLayers(routeState, treatAsMain, fare)
                return
            } catch (e1: Throwable) {
                retryCause = e1
                needsRetry = true
            }

            if (needsRetry) {
                BaseMapController.reportError(retryCause!!)
                // Two more attempts before giving up
                for (i in 0..1) {
                    // Two retries follow the first attempt. Any success returns at once, so the
                    // dialog below is reached only after three failures.
                    try { updateLocationLayers(routeState, treatAsMain, fare); return }
                    catch (e2: Throwable) {
                        retryCause = e2; needsRetry = true
                    }
                    if (needsRetry) BaseMapController.reportError(retryCause!!)
                }
                if (!suppressCameraErrors) {
                    suppressCameraErrors = true
                    activity.showMapErrorDialog(1, 1)
                }
            }
        }
    }

    /**
     * Applies RouteState to the map in a fixed order: position marker, marker point, stop points,
     * then extra point. Each part runs only while its change flag is set and clears it afterwards,
     * except that stop icons are rechecked on every call.
     */
    fun updateLocationLayers(routeState: RouteState, isActive: Boolean, fare: Fare?) {
        val isDark = activity.darkTheme
        var userHasDestination = false

        // --- Position marker ---
        if (routeState.resetPending) {
            // This pin and the accuracy layer are shown or hidden together with the position.
            val pinLayer = (pointLayerValue3 as LazyValue<*>).value as IconLayer
            val accuracyLayer = (accuracyLayerValue as LazyValue<*>).value as AccuracyLayerWrapper
            val dotSource = (dotSourceValue as LazyValue<*>).value as GeoJsonSourceWrapper
            val point = routeState.lastPoint

            // A null position or one at exactly 0,0 hides the pin and the accuracy ring.
            if (point != null && (point.latitude() != 0.0 || point.longitude() != 0.0)) {
                pinLayer.setVisibility(LayerVisibility.VISIBLE)
                accuracyLayer.setVisibility(LayerVisibility.VISIBLE)
                accuracyLayer.setProperty(LayerProperty("accuracy-radius", App.accuracyRadius))

                val animator = (pointAnimatorValue as LazyValue<*>).value as ValueAnimator

                val oldPoint: Point
                // A running animation is cancelled, and its current value becomes the start, so
                // the marker continues from where it is drawn.
                if (animator.isStarted) {
                    oldPoint = animator.animatedValue as Point
                    animator.cancel()
                } else {
                    Point.fromLngLat(point.longitude(), point.latitude())
                    // Without an animation, the last stored point is the start and the holder is
                    // updated to the new point. On the first placement the start equals the new
                    // point.
                    val holder = lazyMapSettings.value as PointHolder
                    val previous = holder.point
                    if (previous != null) {
                        oldPoint = previous
                        holder.point = Point.fromLngLat(point.longitude(), point.latitude())
                    } else {
                        oldPoint = Point.fromLngLat(point.longitude(), point.latitude())
                        holder.point = oldPoint
                    }
                }

                // Jump instead of animating when both points are off screen or far apart
                if (!isOffscreen(point) || !isOffscreen(oldPoint)) {
                    // The marker animates only when at least one end is on screen and the two
                    // points are at most 75 apart by ErrorReporter.distance. Otherwise the dot is
                    // moved directly.
                    if (!(ErrorReporter.distance(oldPoint.latitude(), oldPoint.longitude(), point.latitude(), point.longitude()) > 75.0)) {
                        animator.setObjectValues(oldPoint, point)
                        animator.setEvaluator((pointEvaluator as LazyValue<*>).value as TypeEvaluator<*>)
                        animator.start()
                    } else {
                        GeoJsonSourceWrapper.setGeometry(dotSource, point)
                        sendLocation(accuracyLayer, point, lazyLocationState.value as MutableList<Any>)
                    }
                } else {
                    GeoJsonSourceWrapper.setGeometry(dotSource, point)
                    sendLocation(accuracyLayer, point, lazyLocationState.value as MutableList<Any>)
                }
                // A visible position marker switches the marker point below to the alternate icon.
                userHasDestination = true
            } else {
                pinLayer.setVisibility(LayerVisibility.NONE)
                accuracyLayer.setVisibility(LayerVisibility.NONE)
            }
            // Cleared even when hidden, so the next pass redraws only after showRoutes or clearMap
            // sets the flag again.
            routeState.resetPending = false
        }

        // The alternate pin applies when the 0x10000000 bit is set in App.featureFlags or in the
        // fare's flags.
        val showAltPin = (App.featureFlags and 0x10000000L) != 0L || (fare != null && (fare.flags and 0x10000000L) != 0L)

        // --- Marker point ---
        if (routeState.startChanged) {
            val bearingLayer = (pointLayerValue as LazyValue<*>).value as IconLayer
            val carPoint = routeState.endPoint
            if (carPoint != null) {
                GeoJsonSourceWrapper.setGeometry((bearingSourceValue as LazyValue<*>).value as GeoJsonSourceWrapper, carPoint)
                bearingLayer.setVisibility(LayerVisibility.VISIBLE)
                // The icon depends on whether the position marker was placed in this call or the
                // alternate pin flag is set, and on the theme. It is set only when it differs from
                // the layer's current image.
                val carIcon = if (userHasDestination || showAltPin) {
                    if (isDark) "point2_alt_dark" else "point2_alt"
                } else {
                    if (isDark) "point_dark" else "point"
                }
                if (carIcon != bearingLayer.iconImage()) bearingLayer.setIconImage(carIcon)
            } else {
                bearingLayer.setVisibility(LayerVisibility.NONE)
            }
            routeState.startChanged = false
        }

        // --- Stop points ---
        val destLayer = (dotLayerValue as LazyValue<*>).value as IconLayer
        val orderDots = routeState.waypoints
        if (orderDots.isNotEmpty()) {
            // The alternate, bottom-anchored icon facing the viewport is used for an active route
            // with orders, or when the alternate pin flag is set. Otherwise a centred icon lying
            // flat on the map is used.
            if (isActive && App.orderCount > 0 || showAltPin) {
                val destIcon = if (isDark) "point2_alt_dark" else "point2_alt"
                if (destIcon != destLayer.iconImage()) {
                    destLayer.setIconImage(destIcon)
                    destLayer.setIconAnchor(IconAnchorMode.BOTTOM)
                }
                // In this branch the pitch alignment is reapplied on every call. In the other
                // branch it is set only when the icon changes.
                destLayer.setProperty(LayerProperty("icon-pitch-alignment", IconPitchMode.VIEWPORT))
            } else {
                val destIcon = if (isDark) "point2_dark" else "point2"
                if (destIcon != destLayer.iconImage()) {
                    destLayer.setIconImage(destIcon)
                    destLayer.setIconAnchor(IconAnchorMode.CENTER)
                    destLayer.setProperty(LayerProperty("icon-pitch-alignment", IconPitchMode.MAP))
                }
            }
            destLayer.setVisibility(LayerVisibility.VISIBLE)
        } else {
            destLayer.setVisibility(LayerVisibility.NONE)
        }

        if (routeState.waypointsChanged) {
            val multiSource = (multipointSourceValue as LazyValue<*>).value as GeoJsonSourceWrapper
            // The stop list is copied into a MultiPoint, so one source carries every stop.
            GeoJsonSourceWrapper.setGeometry(multiSource, MultiPoint.fromLngLats(ArrayList(orderDots as List<Point>)))
            destLayer.setVisibility(LayerVisibility.VISIBLE)
            routeState.waypointsChanged = false
        }

        // --- Extra point ---
        val extraLayer = (pointLayerValue2 as LazyValue<*>).value as IconLayer
        if (routeState.endChanged) {
            val orderPoint = routeState.startPoint
            if (orderPoint != null) {
                GeoJsonSourceWrapper.setGeometry((bearingPointValue as LazyValue<*>).value as GeoJsonSourceWrapper, orderPoint)
                extraLayer.setVisibility(LayerVisibility.VISIBLE)
            } else {
                extraLayer.setVisibility(LayerVisibility.NONE)
            }
            routeState.endChanged = false
            // Returning here skips the visibility line below; that line runs only when no
            // extra-point change is pending.
            return
        }
        // Without an extra-point change, this can only make the layer visible and never hides it.
        if (routeState.startPoint != null) extraLayer.setVisibility(LayerVisibility.VISIBLE)
    }

    // ========== Companion ==========
    companion object {
        @JvmStatic
        fun updateRouteLine(points: List<Point>, layer: RouteLineLayer, source: GeoJsonSourceWrapper) {
            // A LineString needs at least two positions, so shorter lists hide the layer instead
            // of setting geometry.
            if (points.size < 2) {
                layer.setVisibility(LayerVisibility.NONE)
                return
            }
            layer.setVisibility(LayerVisibility.VISIBLE)
            GeoJsonSourceWrapper.setGeometry(source, LineString.fromLngLats(points))
        }

        @JvmStatic
        fun computeBottomOffset(screenHeightDp: Double): Double {
            // A quadratic in screen height in dp, clamped to 50..60. For example, 800 gives 41.28,
            // raised to 50, and 400 gives 59.91. Values near 430 would exceed 60 and are capped.
            val y = screenHeightDp * 0.117751 + Math.pow(screenHeightDp, 2.0) * -0.000136935 + 34.7224
            return y.coerceIn(50.0, 60.0)
        }
    }
}
