/*
 * Builds one map layer for LocationWarningActivity, chosen by index. Index 0 and any index outside
 * 0 to 5 produce styled line layers, for route and route_to. Index 1 wraps location_client in an
 * accuracy layer styled from the activity's resources and theme. Indices 2 to 5 create point
 * layers set up by MarkerLayerBuilder.
 */
package app.ui;

import activities.LocationWarningActivity;
import android.content.res.Resources;
import android.graphics.Color;

import app.compat.AppendComparisonEffect;

import kotlin.jvm.functions.Function0;

import layers.AccuracyLayerWrapper;
import layers.LayerBuilder;
import layers.LineLayer;

import app.sound.ApiFactory;

public final class RouteLayerFactory implements Function0{

    public final int index;

    public final LocationWarningActivity mapHost;

    public RouteLayerFactory(LocationWarningActivity mapHost, int index){
        this.index = index;
        this.mapHost = mapHost;
    }


    @Override
    public final Object invoke(){
        int index = this.index;
        Object layer;
        switch(index){
            case 0 -> {
                LineLayer routeLayer = new LineLayer("route", "source_route");
                // The line colour is picked by darkTheme, parsed from hex by Color.parseColor and
                // converted through ApiFactory.toColor.
                String trackColor = mapHost.darkTheme ? "#1976D2" : "#3F51B5";
                routeLayer.color(ApiFactory.toColor(Color.parseColor(trackColor)));
                // Cap, width and join are set before complete(), which is called last.
                routeLayer.roundCap();
                routeLayer.width(LazyHolder5.getLazyC());
                routeLayer.roundJoin();
                routeLayer.complete();
                layer = routeLayer;
            }
            case 1 -> {
                LocationWarningActivity mapHost = this.mapHost;
                Resources resources = mapHost.getResources();
                Resources.Theme theme = mapHost.getTheme();
                // The effect gets the activity's resources and current theme and is applied to the
                // wrapper before the wrapper is returned.
                AppendComparisonEffect effect = new AppendComparisonEffect(4, resources, theme);
                AccuracyLayerWrapper layerWrapper = new AccuracyLayerWrapper("location_client");
                effect.invoke(layerWrapper);
                layer = layerWrapper;
            }
            case 2 -> {
                // Each marker case pairs a layer id and source id with a MarkerLayerBuilder code:
                // point with 3, point_finish with 2, point2 with 0 and point_client with 1.
                MarkerLayerBuilder markerLayer = new MarkerLayerBuilder(mapHost, 3);
                LayerBuilder builder = new LayerBuilder("point", "source_point");
                markerLayer.invoke(builder);
                layer = builder;
            }
            case 3 -> {
                MarkerLayerBuilder markerFinish = new MarkerLayerBuilder(mapHost, 2);
                LayerBuilder builder = new LayerBuilder("point_finish", "source_point_finish");
                markerFinish.invoke(builder);
                layer = builder;
            }
            case 4 -> {
                MarkerLayerBuilder marker = new MarkerLayerBuilder(mapHost, 0);
                LayerBuilder builder = new LayerBuilder("point2", "source_point2");
                marker.invoke(builder);
                layer = builder;
            }
            case 5 -> {
                MarkerLayerBuilder markerClient = new MarkerLayerBuilder(mapHost, 1);
                LayerBuilder builder = new LayerBuilder("point_client", "source_point_client");
                markerClient.invoke(builder);
                layer = builder;
            }
            default -> {
                LineLayer routeTo = new LineLayer("route_to", "source_route_to");
                boolean isDark = mapHost.darkTheme;
                String trackColor = isDark ? "#5BB85F" : "#2E7D32";
                routeTo.color(ApiFactory.toColor(Color.parseColor(trackColor)));
                // Unlike route, route_to also gets an outline: getLazyB in dark theme and getLazyA
                // otherwise.
                routeTo.outline(isDark ? LazyHolder5.getLazyB() : LazyHolder5.getLazyA());
                routeTo.roundCap();
                routeTo.width(LazyHolder5.getLazyC());
                routeTo.roundJoin();
                routeTo.complete();
                layer = routeTo;
            }
        }
        // A new layer object is built on every call.
        return layer;
    }
}
