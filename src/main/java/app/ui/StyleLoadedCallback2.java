package app.ui;

import activities.DesiredAddressActivity;
import activities.MapActivity;

import com.mapbox.maps.Image;
import com.mapbox.maps.Style;

import geojson.GeoJsonSourceWrapper;

import kotlin.Lazy;

import mapext.LayerHelpers;

import maplayer.StyleLayer;

import maplayers.AccuracyCircleLayer;
import maplayers.MarkerLayer;
import maplayers.RouteLineLayer;

import mapsetup.StyleSetup;

import app.geo2.MapHelpers;

import app.util2.ErrorReporter;

/**
 * Kind 0 finishes the map of a DesiredAddressActivity; any other kind fills in the style of a
 * MapController.
 */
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
                // If style setup or onMapReady throws, the error dialog is shown, onMapReady is
                // called again with null, and the holder is marked failed.
                try {
                    StyleSetup.apply(style, ErrorReporter.getStyleOptions());
                    activity.onMapReady(holder);
                } catch (Throwable ex) {
                    ErrorReporter.report(ex);
                    activity.showMapErrorDialog(1, 0);
                    activity.onMapReady(null);
                    holder.failed = true;
                }
                break;
            }
            default: {
                MapController controller = (MapController) target;
                // argument must be a LocationWarningActivity for this cast.
                final MapActivity activity = (LocationWarningActivity) argument;
                try {
                    StyleSetup.apply(style, ErrorReporter.getStyleOptions());
                    StyleLayer accuracyLayer = (AccuracyCircleLayer) ((Lazy) controller.accuracyCircleLayer).getValue();
                    accuracyLayer.addTo(style, null);
                    StyleLayer bearingLayer = (MarkerLayer) ((Lazy) controller.bearingLayer).getValue();
                    bearingLayer.addTo(style, null);
                    LayerHelpers.addLayer(style, (MarkerLayer) ((Lazy) controller.clientPointLayer).getValue(), "point");
                    LayerHelpers.addLayer(style, (MarkerLayer) ((Lazy) controller.pointLayer).getValue(), "point_finish");
                    LayerHelpers.addLayer(style, (MarkerLayer) ((Lazy) controller.dotLayer).getValue(), "point_finish");
                    MapHelpers.applyStyle(style, (GeoJsonSourceWrapper) ((Lazy) controller.bearingSource).getValue());
                    MapHelpers.applyStyle(style, (GeoJsonSourceWrapper) ((Lazy) controller.multiPointSource).getValue());
                    MapHelpers.applyStyle(style, (GeoJsonSourceWrapper) ((Lazy) controller.bearingPointSource).getValue());
                    MapHelpers.applyStyle(style, (GeoJsonSourceWrapper) ((Lazy) controller.dotSource).getValue());
                    MapHelpers.applyStyle(style, (GeoJsonSourceWrapper) ((Lazy) controller.routeSourceA).getValue());
                    MapHelpers.applyStyle(style, (GeoJsonSourceWrapper) ((Lazy) controller.routeSourceB).getValue());
                    LayerHelpers.addLayer(style, (RouteLineLayer) ((Lazy) controller.routeLayer).getValue(), "building-number-label");
                    LayerHelpers.addLayer(style, controller.getLineLayer(), "route_to");
                    Image markerImage;
                    // markerHeight changes only when the style has a "point_client" image with a
                    // positive height; otherwise the previous value stays.
                    if ((markerImage = style.getStyleImage("point_client")) != null && markerImage.getHeight() > 0) {
                        controller.markerHeight = markerImage.getHeight();
                    }
                    // bind runs only after every layer and source above was added; a failure
                    // before it leaves the controller unbound and marked failed.
                    controller.bind(activity);
                    // On success the controller goes to onMapError; the catch passes null instead.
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
