/*
 * Builds the areas map screen on top of MapController2 and styles its heatmap layers. The
 * constructor strips the tap and move gesture listeners, limits zoom to 2..13, swaps the location
 * component's provider for listenerRegistry and loads a light or dark style. onLocationChanged
 * then pushes each usable fix into listenerRegistry and switches between the plain and arrow pucks
 * as bearing appears or vanishes. The static helpers work on a loaded Style: they hide an area
 * layer by index, colour a heatmap layer from a ColorStyle and fill a GeoJSON source with one
 * point feature per MicroGeoPoint.
 */
package app.ui

import activities.AreasMapActivity
import android.location.Location
import app.core.ElseEventListener
import gestures.DoubleTapGesture
import mapbox.gesture.GestureCallbacks
import gestures.DefaultGestureHandler
import app.compat.AppendComparisonEffect
import app.geo.MicroGeoPoint
import app.model2.ColorStyle
import unnamed.SwitchSupplier
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentSettings
import mapplugin.PluginEntry
import app.map.util.createLayer

class AreasMapController(activity: AreasMapActivity, latitude: Double, longitude: Double, zoom: Double) :
    MapController2(activity, latitude, longitude, zoom) {
    @JvmField var followEnabled = true

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the first read must not race with another
     * thread.
     */
    @JvmField val lazyValue = lazy(LazyThreadSafetyMode.NONE, SwitchSupplier(17))

    init {
        mapView.addOnLayoutChangeListener(LayoutChangeListener2(mapView, activity))

        val gesturesPlugin = mapView.getPlugin<GestureCallbacks>("MAPBOX_GESTURES_PLUGIN_ID")
        // Without the gestures plugin the map keeps its default gesture handling and the rest of
        // setup still runs.
        if (gesturesPlugin != null) {
            val gesturesManager = (gesturesPlugin as DefaultGestureHandler).gesturesManager
            // Detach the listeners of two of the gesture detectors
            (gesturesManager.tapHandler as DoubleTapGesture).listener = null
            (gesturesManager.moveHandler as DoubleTapGesture).listener = null
        }

        reset()

        val boundsBuilder = CameraBoundsOptions.Builder()
        // minOf picks the smaller bound, so the max zoom is 13.0.
        boundsBuilder.maxZoom(minOf(13.0, 18.0))
        boundsBuilder.minZoom(2.0)
        val mapboxMap = mapView.getMapboxMap()
        mapboxMap.setBounds(boundsBuilder.build())

        // Replace the location provider of the location component
        val locationComponent = app.projection.TileMath.getLocationComponentPlugin(mapView)
        // The old provider is detached before the swap so it stops feeding this component; the new
        // one is attached at once only while the component is active.
        val provider = listenerRegistry
        // Reading the current provider first lets it be detached before the field is overwritten
        // and the reference lost.
        val previousProvider = locationComponent.provider
        (previousProvider as ElseEventListener?)?.onBegin(locationComponent)
        locationComponent.provider = provider
        if (locationComponent.active) {
            provider.onEnd(locationComponent)
        }

        // Enable the location component with the default puck
        updateLocationSettings(locationComponent) {
            it.enabled = true
            it.puck = locationIcon
        }
        // Starts with no bearing; onLocationChanged turns it on when a fix carries one.
        locationComponent.setBearingEnabled(false)

        // load style
        mapboxMap.loadStyle(
            if (activity.darkTheme) {"mapbox://styles/example-account/ckysrohlldydw14le9e48udu9"} else {"mapbox://styles/example-account/ckysrot1qu0wp14runxtytmpy"},
            StyleLoadedListener(activity, this@AreasMapController)
        )
    }

    /**
     * Drops the scale bar, attribution and compass plugins.
     */
    override fun configureMapOptions(mapInitOptions: MapInitOptions) {
        // Every plugin whose ID is not in the excluded set is copied over in its original order.
        val plugins = ArrayList<Any?>()
        for (plugin in mapInitOptions.plugins) {
            val pluginId = (plugin as PluginEntry).pluginId
            if (pluginId != "MAPBOX_SCALEBAR_PLUGIN_ID" && pluginId != "MAPBOX_ATTRIBUTION_PLUGIN_ID"
                && pluginId != "MAPBOX_COMPASS_PLUGIN_ID") {
                plugins.add(plugin)
            }
        }
        @Suppress("UNCHECKED_CAST")
        mapInitOptions.plugins = plugins as List<Nothing>
    }

    /**
     * Rebuilds the location component's settings with [change] and applies them. A change of the
     * enabled flag is applied on its own first, then the full settings are applied, so
     * applySettings sees both steps.
     */
    private fun updateLocationSettings(locationComponent: LocationComponentPlugin, change: (LocationComponentSettings.Builder) -> Unit) {
        val builder = locationComponent.locationSettings.toBuilder()
        change(builder)
        val settings = builder.build()
        val enabled = settings.enabled
        // Compared against the settings still in place, before they are replaced, so the extra
        // apply runs only when the enabled flag actually flips.
        if (locationComponent.locationSettings.enabled != enabled) {
            val enabledBuilder = locationComponent.locationSettings.toBuilder()
            enabledBuilder.enabled = enabled
            locationComponent.locationSettings = enabledBuilder.build()
            locationComponent.applySettings()
        }
        locationComponent.locationSettings = settings
        locationComponent.applySettings()
    }

    fun onLocationChanged(location: Location?): Boolean {
        // A zero-sized view, such as one not yet laid out, or a null location leaves the puck and
        // listeners untouched; the method returns false in every case.
        if (mapView.width > 0 && mapView.height > 0 && location != null) {
            val locationComponent = app.projection.TileMath.getLocationComponentPlugin(mapView)
            // Switch pucks when the reported bearing changes between zero and non-zero
            if (location.bearing == 0.0f) {
                // The flag is checked first so the puck is rebuilt only on a transition, not on
                // every fix: a run of fixes with bearing 90 switches to the arrow once.
                if (locationComponent.locationSettings.bearingEnabled) {
                    locationComponent.setBearingEnabled(false)
                    updateLocationSettings(locationComponent) { it.puck = locationIcon }
                }
            } else if (!locationComponent.locationSettings.bearingEnabled) {
                locationComponent.setBearingEnabled(true)
                updateLocationSettings(locationComponent) { it.puck = locationArrowIcon }
            }
            // Forwarded after any puck change, through the provider installed in the constructor.
            listenerRegistry.emit(toMapboxLocation(location))
        }
        return false
    }

    companion object {
        @JvmField
        val layerIdBuilder = StringBuilder()

        @JvmField
        val animationNames: List<String> = listOf("fly")

        @JvmStatic
        fun updateAreaLayer(style: Style, index: Int) {
            val builder = layerIdBuilder
            builder.setLength(0)
            // Index 3 gives the ID "areas_layer_3".
            val layerId = builder.append("areas_layer_").append(index).toString()
            val layer = style.createLayer(layerId) as? layers.AreaLayer
            // Both a missing layer and one of another type land here and only log a warning.
            if (layer == null) {
                MapboxLogger.logW("Mbgl-LayerUtils", "Given layerId = $layerId is not requested type in Layer")
            } else {
                layer.setVisibility(map.style2.Visibility.NONE)
            }
        }

        @JvmStatic
        fun applyHeatmapStyle(layer: layers.AreaLayer, colorStyle: ColorStyle, dark: Boolean) {
            val weight = 2.0
            // The colour is split into ARGB bytes: 0x80FF0000 gives red 255, green 0, blue 0 and
            // alpha 128 / 255 ≈ 0.502.
            val color = if (dark) colorStyle.colorDark else colorStyle.color
            // Red, green and blue stay in 0..255, alpha is scaled to 0..1
            val rgba = floatArrayOf(
                (color shr 16 and 0xff).toFloat(),
                (color shr 8 and 0xff).toFloat(),
                (color and 0xff).toFloat(),
                (color shr 24 and 0xff) / 255.0f
            )
            val interpolation: expression.Expression = expression.LinearExpression("interpolate")
            AppendComparisonEffect(1, rgba, colorStyle).invoke(interpolation)
            val colorExpression = interpolation.build()
            layer.setProperty(mapbox.properties.PropertyValue("heatmap-color", colorExpression))
            // The same value of 2.0 serves as both weight and intensity.
            layer.setProperty(mapbox.properties.PropertyValue("heatmap-weight", weight))
            layer.setProperty(mapbox.properties.PropertyValue("heatmap-intensity", weight))
            // The radius expression comes from a shared lazy value and is built on its first read.
            val radius = (ServiceHolder.serviceValue as Lazy<*>).value as expression.ExpressionValue
            layer.setProperty(mapbox.properties.PropertyValue("heatmap-radius", radius))
        }

        @JvmStatic
        fun updateHeatmapSource(heatmapSource: geojson.GeoJsonSourceWrapper, colorStyle: ColorStyle, points: Array<MicroGeoPoint>) {
            val features = ArrayList<Feature>()
            // A single properties object is attached to every feature, so all points carry the
            // same radius.
            val properties = JsonObject()
            // Scales the style radius to metres: a radius of 2 gives 40000.0.
            properties.addProperty("radius-meters", (colorStyle.radius * 20000).toDouble())
            for (point in points) {
                // Point.fromLngLat takes longitude first, so the pair is swapped from latitude and
                // longitude.
                features.add(Feature.fromGeometry(Point.fromLngLat(point.longitude, point.latitude), properties))
            }
            val collection = FeatureCollection.fromFeatures(features)
            // An empty points array still replaces the source data with an empty collection.
            heatmapSource.featureCollection(collection, "")
        }
    }
}
