/*
 * Applies a MapViewport result to the areas map in two steps: once per follow request it moves the
 * camera to the viewport's position and zoom, then it compares the viewport's ColorStyle list with
 * the list kept in the controller's ItemSet and pushes changed areas into per-index Mapbox layers
 * and GeoJSON sources. The ItemSet keeps state between calls: items is the list last applied and
 * count the largest list length seen, so indexes left over from a longer earlier list still reach
 * AreasMapController.updateAreaLayer. A ColorStyle's visible flag acts as a draw marker: the
 * comparison clears it for unchanged entries, and the draw loop only handles entries that still
 * have it, clearing it as it goes.
 */
package app.ui;

import activities.AreasMapActivity;

import android.util.ArrayMap;

import app.map.animation.AnimationOptions;
import app.connection.City;
import app.connection.ClosestIdFinder;
import app.geo.MicroGeoPoint;
import app.map.util.MapUtils;
import app.model2.ArrayLookup;
import app.model2.ColorStyle;
import app.model2.MapViewport;
import app.tasks.ConfigData;
import app.util2.ErrorReporter;
import app.util2.ItemSet;

import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraBoundsOptions;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.CustomGeometrySourceOptions;
import com.mapbox.maps.CustomRasterSourceOptions;
import com.mapbox.maps.MapboxLogger;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Style;
import com.mapbox.maps.StylePropertyValue;

import java.util.HashMap;
import java.util.Objects;

import layers.AreaLayer;
import map.style2.Visibility;
import mapbox.properties.PropertyValue;
import sources.CustomSource;
import sources.SourceBase;
import geojson.GeoJsonSourceWrapper;
import sources.TypedSource;
import style2.MapLayer;

/**
 * Extends PendingRequest; onResult casts its result to MapViewport, matching the class given to
 * the superclass constructor.
 */
public final class AreasMapLayerUpdater extends PendingRequest {

    /**
     * Activity whose destroyed flag, map controller and dark theme flag are read on every result.
     */
    public final AreasMapActivity activity;

    public AreasMapLayerUpdater(AreasMapActivity activity) {
        super(activity, MapViewport.class, true);
        this.activity = activity;
    }

    /**
     * Does nothing unless the activity is alive, configData.notifyOnChange is set, a viewport
     * arrived, the controller exists and the map has a style; the camera step then runs before the
     * layer step, and the layer step runs even if the camera step failed.
     */
    @Override
    public final void onResult(Object result, ConfigData configData) {
        MapViewport mapViewport = (MapViewport) result;
        AreasMapActivity activity = this.activity;
        if (!activity.destroyed && configData.notifyOnChange && mapViewport != null) {
            AreasMapController controller = (AreasMapController) activity.mapController;
            if (controller != null) {
                ColorStyle[] colors = mapViewport.areas;
                double zoom = mapViewport.zoom;
                double latitude = mapViewport.latitude;
                double longitude = mapViewport.longitude;
                // Read once so every layer restyled in this call uses the same theme.
                boolean darkTheme = activity.darkTheme;
                MapboxMap mapboxMap = controller.getMapView().getMapboxMap();
                Style style = mapboxMap.getStyle();
                if (style != null) {
                    // The controller's ItemSet outlives each call: items is the list last applied
                    // and count the largest list length seen, both read and updated by the
                    // comparison below.
                    ItemSet lazyValue = (ItemSet) controller.lazyValue.getValue();
                    // The camera moves only when following is on and the zoom is positive; the
                    // flag is cleared first, so the move is tried once per follow request even if
                    // both animation attempts fail.
                    if (controller.followEnabled && zoom > 0.0) {
                        controller.followEnabled = false;
                        // Above zoom 13 the camera's maximum zoom is capped at the target, e.g.
                        // zoom 15 caps it at 15, while zoom 12 leaves the bounds as they are.
                        if (zoom > 13.0) {
                            CameraBoundsOptions.Builder cameraBoundsOptionsBuilder = new CameraBoundsOptions.Builder();
                            cameraBoundsOptionsBuilder.maxZoom(zoom);
                            mapboxMap.setBounds(cameraBoundsOptionsBuilder.build());
                        }
                        // The same options and builder are used by the first animation attempt and
                        // by the fallback.
                        AnimationOptions owner = new AnimationOptions(null, 500L, null);
                        CameraOptions.Builder cameraCenterZoomBuilder = new CameraOptions.Builder();
                        // A position of exactly (0, 0) counts as no position: the city from
                        // ClosestIdFinder.stateHolder is used instead, and (0, 0) itself if there
                        // is no city; fromLngLat takes longitude first.
                        if (latitude == 0.0 && longitude == 0.0) {
                            City city = (City) ClosestIdFinder.stateHolder.getValue();
                            cameraCenterZoomBuilder.center(Point.fromLngLat(city != null ? city.longitude : 0.0, city != null ? city.latitude : 0.0));
                        } else {
                            cameraCenterZoomBuilder.center(Point.fromLngLat(longitude, latitude));
                        }
                        cameraCenterZoomBuilder.zoom(zoom);
                        // The fly animation is tried with variant 0 and, after any throwable, once
                        // more with variant 1. Errors are reported only when shouldReport says so.
                        // A second failure is swallowed too, so camera problems never stop the
                        // layer update below.
                        try {
                            mapboxMap.cameraAnimationsPlugin(
                                    new CameraFlyFunction(
                                            cameraCenterZoomBuilder,
                                            owner, 0)
                            );
                        } catch (Throwable error) {
                            if (ArrayLookup.shouldReport(error, (ArrayMap) ((kotlin.Lazy) SharedLocks.errorPatterns).getValue())) {
                                ErrorReporter.reportError(error);
                            }
                            try {
                                mapboxMap.cameraAnimationsPlugin(
                                        new CameraFlyFunction(
                                                cameraCenterZoomBuilder,
                                                owner, 1)
                                );
                            } catch (Throwable fallback) {
                                if (ArrayLookup.shouldReport(fallback, (ArrayMap) ((kotlin.Lazy) SharedLocks.errorPatterns).getValue())) {
                                    ErrorReporter.reportError(fallback);
                                }
                            }
                        }
                    }

                    int usedColors;
                    // A null area list clears items but keeps count, so every index below count
                    // goes to updateAreaLayer in the last branch; e.g. count 4 gives calls for
                    // indexes 0 to 3.
                    if (colors == null) {
                        lazyValue.items = null;
                    } else {
                        usedColors = colors.length;
                        // count only grows, so the indexes of a longer earlier list keep being
                        // visited after the list shrinks.
                        if (usedColors > lazyValue.count) {
                            lazyValue.count = usedColors;
                        }
                        ColorStyle[] previousColors = lazyValue.items;
                        // With no earlier list, or an empty new one, the new list is taken as it
                        // is and nothing is marked.
                        if (previousColors != null && usedColors > 0) {
                            int size = previousColors.length;
                            boolean shouldCopy = false;
                            // unchanged areas are marked so that they are not redrawn
                            for (int i = 0; i < size; i++) {
                                // A new list shorter than the old one always replaces it; e.g. old
                                // 3, new 2: indexes 0 and 1 are compared, index 2 forces the copy
                                // and the loop stops.
                                if (i >= usedColors) {
                                    shouldCopy = true;
                                    break;
                                }
                                ColorStyle newColorsState = colors[i];
                                ColorStyle oldColorsState = previousColors[i];
                                String endpoint;
                                // An entry counts as unchanged only if both sides exist, its
                                // endpoint is non-empty and equal to the old one, and colorDark,
                                // color, radius and alpha are equal by ==; a null or empty
                                // endpoint always counts as changed.
                                if (newColorsState != null && oldColorsState != null
                                        && (endpoint = newColorsState.endpoint) != null && endpoint.length() != 0
                                        && endpoint.equals(oldColorsState.endpoint)
                                        && newColorsState.colorDark == oldColorsState.colorDark
                                        && newColorsState.color == oldColorsState.color
                                        && newColorsState.radius == oldColorsState.radius
                                        && newColorsState.alpha == oldColorsState.alpha) {
                                    newColorsState.visible = false;
                                } else {
                                    shouldCopy = true;
                                }
                            }
                            // The loop covers only the old length, so a longer new list forces the
                            // copy here.
                            if (usedColors > size) {
                                shouldCopy = true;
                            }
                            // Without a copy the old list stays in place and the new one, whose
                            // entries were all marked unchanged, is dropped; the draw loop clears
                            // the flag of each entry it handles, so already-handled old entries
                            // are not drawn again.
                            if (shouldCopy) {
                                lazyValue.items = colors;
                            }
                        } else {
                            lazyValue.items = colors;
                        }
                    }
                    // From here the stored list and count drive drawing, not the incoming
                    // viewport.
                    ColorStyle[] styleItems = lazyValue.items;
                    usedColors = lazyValue.count;
                    if (styleItems != null && styleItems.length != 0) {
                        int styleCount = styleItems.length;
                        // Runs up to count rather than the list length; indexes past the list,
                        // left from a longer earlier list, go to updateAreaLayer.
                        for (int index = 0; index < usedColors; index++) {
                            if (index >= styleCount) {
                                AreasMapController.updateAreaLayer(style, index);
                            } else {
                                ColorStyle currentItem = styleItems[index];
                                // Only entries that still have the flag are drawn, and it is
                                // cleared before decoding, so an entry is handled once even if its
                                // geometry turns out empty.
                                if (currentItem != null && currentItem.visible) {
                                    currentItem.visible = false;
                                    // The shared builder is reset and reused: appending _source to
                                    // the layer id gives the source id, e.g. index 2 gives
                                    // areas_layer_2 and areas_layer_2_source.
                                    StringBuilder layerBuilder = AreasMapController.layerIdBuilder;
                                    layerBuilder.setLength(0);
                                    layerBuilder.append("areas_layer_");
                                    layerBuilder.append(index);
                                    String layerId = layerBuilder.toString();
                                    String sourceId =
                                            layerBuilder
                                                    .append("_source")
                                                    .toString();
                                    MicroGeoPoint[] geoPoints;
                                    String geometry = currentItem.endpoint;
                                    if (geometry != null) {
                                        // The endpoint string is decoded into points; a null
                                        // endpoint gives no points.
                                        geoPoints = ErrorReporter.decodePoints(geometry);
                                    } else {
                                        geoPoints = null;
                                    }
                                    // With points, the layer and its source are updated or
                                    // created; with none, the layer for this index is hidden.
                                    if (geoPoints != null && geoPoints.length != 0) {
                                        MapLayer baseLayer = MapUtils.createLayer(style, layerId);
                                        // A layer that exists but is not an AreaLayer is treated
                                        // like a missing one: the warning is logged and a new
                                        // AreaLayer with this id is created, styled and bound to
                                        // the style.
                                        if (!(baseLayer instanceof AreaLayer)) {
                                            baseLayer = null;
                                        }
                                        AreaLayer areaLayer = (AreaLayer) baseLayer;
                                        if (areaLayer == null) {
                                            MapboxLogger.logW("Mbgl-LayerUtils",
                                                    "Given layerId = " + layerId + " is not requested type in Layer");
                                        }

                                        // An existing AreaLayer is restyled and made visible,
                                        // which undoes a NONE visibility set when an earlier list
                                        // had no points at this index.
                                        if (areaLayer != null) {
                                            AreasMapController.applyHeatmapStyle(areaLayer, currentItem, darkTheme);
                                            areaLayer.setProperty(new PropertyValue("visibility", Visibility.VISIBLE));
                                        } else {
                                            AreaLayer newLayer = new AreaLayer(layerId, sourceId);
                                            AreasMapController.applyHeatmapStyle(newLayer, currentItem, darkTheme);
                                            newLayer.bindTo(style, null);
                                        }
                                        // The source's type property is read from the style to
                                        // learn whether a source with this id exists and what kind
                                        // it is.
                                        StylePropertyValue styleSourceProperty = style.getStyleSourceProperty(sourceId,
                                                "type");
                                        Object typeValue = null;
                                        // A RuntimeException while unwrapping is ignored and
                                        // leaves the type null, the same as having no source.
                                        try {
                                            typeValue = MapUtils.unwrapProperty(styleSourceProperty);
                                        } catch (RuntimeException e) {
                                        }
                                        String type = (String) typeValue;
                                        SourceBase existingSource;
                                        // Each known type gets a wrapper of the matching kind tied
                                        // to the style; an unknown type logs a warning and gives
                                        // null.
                                        if (type != null) {
                                            switch (type) {
                                                case "raster-array": {
                                                    HashMap properties = new HashMap<>();
                                                    HashMap volatileProperties = new HashMap<>();
                                                    existingSource = new TypedSource(sourceId, 2);
                                                    existingSource.getSourceProperties().putAll(properties);
                                                    existingSource.getVolatileSourceProperties().putAll(volatileProperties);
                                                    existingSource.style = style;
                                                    break;
                                                }
                                                case "custom-geometry":
                                                    existingSource = new CustomSource(sourceId,
                                                            Objects.requireNonNull(new CustomGeometrySourceOptions.Builder()
                                                                    .build()));
                                                    existingSource.style = style;
                                                    break;
                                                case "raster": {
                                                    HashMap properties = new HashMap<>();
                                                    HashMap volatileProperties = new HashMap<>();
                                                    existingSource = new TypedSource(sourceId, 4);
                                                    existingSource.getSourceProperties().putAll(properties);
                                                    existingSource.getVolatileSourceProperties().putAll(volatileProperties);
                                                    existingSource.style = style;
                                                    break;
                                                }
                                                case "vector": {
                                                    HashMap properties = new HashMap<>();
                                                    HashMap volatileProperties = new HashMap<>();
                                                    existingSource = new TypedSource(sourceId, 5);
                                                    existingSource.getSourceProperties().putAll(properties);
                                                    existingSource.getVolatileSourceProperties().putAll(volatileProperties);
                                                    existingSource.style = style;
                                                    break;
                                                }
                                                case "custom-raster":
                                                    existingSource = new CustomSource(sourceId,
                                                            Objects.requireNonNull(new CustomRasterSourceOptions.Builder()
                                                                    .build()));
                                                    existingSource.style = style;
                                                    break;
                                                case "geojson":
                                                    existingSource = new GeoJsonSourceWrapper(sourceId);
                                                    existingSource.style = style;
                                                    break;
                                                case "image": {
                                                    HashMap properties = new HashMap<>();
                                                    HashMap volatileProperties = new HashMap<>();
                                                    existingSource = new TypedSource(sourceId, 0);
                                                    existingSource.getSourceProperties().putAll(properties);
                                                    existingSource.getVolatileSourceProperties().putAll(volatileProperties);
                                                    existingSource.style = style;
                                                    break;
                                                }
                                                case "model": {
                                                    HashMap properties = new HashMap<>();
                                                    HashMap volatileProperties = new HashMap<>();
                                                    existingSource = new TypedSource(sourceId, 1);
                                                    existingSource.getSourceProperties().putAll(properties);
                                                    existingSource.getVolatileSourceProperties().putAll(volatileProperties);
                                                    existingSource.style = style;
                                                    break;
                                                }
                                                case "raster-dem": {
                                                    HashMap properties = new HashMap<>();
                                                    HashMap volatileProperties = new HashMap<>();
                                                    existingSource = new TypedSource(sourceId, 3);
                                                    existingSource.getSourceProperties().putAll(properties);
                                                    existingSource.getVolatileSourceProperties().putAll(volatileProperties);
                                                    existingSource.style = style;
                                                    break;
                                                }
                                                default:
                                                    MapboxLogger.logW("StyleSourcePlugin",
                                                            "Source type: " + type + " unknown.");
                                                    existingSource = null;
                                                    break;
                                            }
                                        } else {
                                            existingSource = null;
                                        }
                                        // Only a GeoJSON source can be updated; any other kind,
                                        // and a missing source, log this warning and lead to a new
                                        // GeoJsonSourceWrapper with the same id.
                                        if (!(existingSource instanceof GeoJsonSourceWrapper)) {
                                            MapboxLogger.logW("StyleSourcePlugin",
                                                    "Given sourceId = " + sourceId + " is not requested type in getSourceAs.");
                                            existingSource = null;
                                        }
                                        GeoJsonSourceWrapper geoJsonSource = (GeoJsonSourceWrapper) existingSource;
                                        // updateHeatmapSource fills the source from the item and
                                        // the decoded points; a new source is filled before it is
                                        // bound to the style.
                                        if (geoJsonSource != null) {
                                            AreasMapController.updateHeatmapSource(geoJsonSource, currentItem, geoPoints);
                                        } else {
                                            GeoJsonSourceWrapper newSource = new GeoJsonSourceWrapper(sourceId);
                                            AreasMapController.updateHeatmapSource(newSource, currentItem, geoPoints);
                                            newSource.bindTo(style);
                                        }
                                    } else {
                                        // set layer invisible
                                        MapLayer layer = MapUtils.createLayer(style, layerId);
                                        // Here the layer is looked up without the AreaLayer check,
                                        // so any layer with this id is hidden; a missing one only
                                        // logs a warning.
                                        if (layer == null) {
                                            MapboxLogger.logW("Mbgl-LayerUtils",
                                                    "Given layerId = " + layerId + " is not requested type in Layer");
                                        }
                                        if (layer != null) {
                                            layer.setVisibility(Visibility.NONE);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // With no stored list, or an empty one, every index below count goes to
                        // updateAreaLayer.
                        for (int index = 0; index < usedColors; index++) {
                            AreasMapController.updateAreaLayer(style, index);
                        }
                    }
                }
            }
        }
    }
}
