/*
 * Map style-loaded callback with two setups chosen by kind. Kind 0 applies the shared style
 * options and then gives the address map holder to a DesiredAddressActivity. Any other kind builds
 * a location warning map: after the style options it binds the accuracy and bearing layers, adds
 * the point and route layers with named anchor ids, applies six GeoJSON sources, records the
 * client marker height and applies the puck style before giving the controller to the activity. On
 * any throwable both setups report it, show a map error dialog, hand null to the activity and mark
 * the holder or controller as failed.
 */
package app.ui;

import activities.DesiredAddressActivity;
import activities.LocationWarningActivity;

import com.mapbox.maps.Image;
import com.mapbox.maps.Style;

import geojson.GeoJsonSourceWrapper;

import kotlin.Lazy;

import app.map.util.MapUtils;

import style2.MapLayer;

import layers.AccuracyLayerWrapper;
import layers.LayerBuilder;
import layers.LineLayer;

import mapsetup.StyleSetup;

import app.geo2.MapHelpers;

import app.util2.ErrorReporter;

public final class StyleLoadedCallback2 implements Style.OnStyleLoaded {

    public final int kind;

    public final Object target;

    public final Object argument;

    public StyleLoadedCallback2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        switch (kind) {
            case 0: {
                final DesiredAddressActivity activity = (DesiredAddressActivity) target;
                final AddressMapHolder holder = (AddressMapHolder) argument;
                try {
                    StyleSetup.apply(style, ErrorReporter.getStyleOptions());
                    // Reached only if the style options applied without throwing.
                    activity.setMapView(holder);
                } catch (Throwable ex) {
                    ErrorReporter.report(ex);
                    activity.showMapErrorDialog(1, 0);
                    activity.setMapView(null);
                    holder.failed = true;
                }
                break;
            }
            default: {
                maps.MapController2 controller = (maps.MapController2) target;
                final LocationWarningActivity activity = (LocationWarningActivity) argument;
                try {
                    StyleSetup.apply(style, ErrorReporter.getStyleOptions());
                    // Each Lazy builds its layer or source on its first getValue, so a failure
                    // while building one lands in the catch below.
                    MapLayer accuracyLayer = (AccuracyLayerWrapper) ((Lazy) controller.accuracyLayerValue).getValue();
                    accuracyLayer.bindTo(style, null);
                    MapLayer bearingLayer = (LayerBuilder) ((Lazy) controller.pointLayerValue).getValue();
                    bearingLayer.bindTo(style, null);
                    // Each addLayer call names an anchor layer id; the finish point layer and the
                    // dot layer both use "point_finish".
                    MapUtils.addLayer(style, (LayerBuilder) ((Lazy) controller.pointLayerValue3).getValue(), "point");
                    MapUtils.addLayer(style, (LayerBuilder) ((Lazy) controller.pointLayerValue2).getValue(), "point_finish");
                    MapUtils.addLayer(style, (LayerBuilder) ((Lazy) controller.dotLayerValue).getValue(), "point_finish");
                    MapHelpers.applyStyle(style, (GeoJsonSourceWrapper) ((Lazy) controller.bearingSourceValue).getValue());
                    MapHelpers.applyStyle(style, (GeoJsonSourceWrapper) ((Lazy) controller.multipointSourceValue).getValue());
                    MapHelpers.applyStyle(style, (GeoJsonSourceWrapper) ((Lazy) controller.bearingPointValue).getValue());
                    MapHelpers.applyStyle(style, (GeoJsonSourceWrapper) ((Lazy) controller.dotSourceValue).getValue());
                    MapHelpers.applyStyle(style, (GeoJsonSourceWrapper) ((Lazy) controller.routeSourceAValue).getValue());
                    MapHelpers.applyStyle(style, (GeoJsonSourceWrapper) ((Lazy) controller.routeSourceBValue).getValue());
                    MapUtils.addLayer(style, (LineLayer) ((Lazy) controller.routeLayerValue).getValue(), "building-number-label");
                    MapUtils.addLayer(style, controller.getLineLayer(), "route_to");
                    Image markerImage;
                    // markerHeight changes only when the "point_client" image exists with a
                    // positive height; otherwise it keeps its earlier value.
                    if ((markerImage = style.getStyleImage("point_client")) != null && markerImage.getHeight() > 0) {
                        controller.markerHeight = markerImage.getHeight();
                    }
                    controller.applyPuckStyle(activity);
                    // The activity gets the controller on success and null on failure, so it can
                    // tell the two apart.
                    activity.onMapError(controller);
                } catch (Throwable t) {
                    ErrorReporter.report(t);
                    activity.showMapErrorDialog(1, 0);
                    activity.onMapError(null);
                    controller.failed = true;
                }
            }
        }
    }
}
