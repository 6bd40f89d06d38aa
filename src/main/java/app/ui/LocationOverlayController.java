/*
 * Controls a tile map view for the MapDelegate interface. It draws route, track and series
 * overlays from point arrays, fits the camera to their bounding box, follows a live Location with
 * speed-based zoom and heading-up rotation, and moves the location and picked-point markers.
 * showFare and showOverview collect points into a Rect of E6 coordinates, may add the last known
 * location, and pass the box to animateToBounds, which derives a padded span and animates the
 * controller. The overlay fields and the static SCRATCH_POINT are shared between calls, and
 * centerPending links requestInitialCamera to the no-location branch of followLocation. Several
 * interface callbacks have empty bodies here.
 */
package app.ui;

import activities.LocationWarningActivity;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.location.Location;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.App;
import app.MapConfig;
import app.MapHelper;
import app.compose.MapController;
import app.connection.City;
import app.connection.ClosestIdFinder;
import app.geo.DoublePoint;
import app.geo.IntBounds;
import app.geo.MicroGeoPoint;
import app.model2.AreaInfo;
import app.model2.Fare;
import app.ui3.MapDelegate;
import app.ui3.MapTouchListener;
import app.util2.BitmapTileSource;
import app.util2.ErrorReporter;
import app.util2.LinkedWrapper;
import app.util2.LocationButtonOverlay;
import app.util2.LocationMarkerOverlay;
import app.util2.MainThread;
import app.util2.PointMarkerOverlay;
import app.util2.RouteTracker2;
import app.util2.SeriesRenderer;
import app.util2.TileDrawableLayer;
import app.search.GeoPoint;
import map.listener.TouchController;
import app.map.MapView2;
import app.map.Projection;
import kotlin.math.MathKt;
import overlay.DrawableItem;
import overlay.PathOverlay;
import app.tiles.TileSource;
import tileserver.TileServerSource;

import java.util.ArrayList;

public final class LocationOverlayController implements MapDelegate {
    /**
     * Shared mutable camera target that followLocation and animateToBounds reuse instead of
     * allocating a point per call. Because it is static, every instance shares it, and each use
     * overwrites its coordinates before passing it on.
     */
    public static final MicroGeoPoint SCRATCH_POINT = new MicroGeoPoint(0, 0);

    public final LocationWarningActivity activity;
    public final MapView2 mapView;
    public final MicroGeoPoint center;
    /**
     * Output buffer for Projection.toPixels in followLocation, overwritten on each heading-up
     * update.
     */
    public final DoublePoint projectedCenter;
    /**
     * True until the camera has been centered once on the current city with no location fix.
     * requestInitialCamera sets it back to true.
     */
    public boolean centerPending;

    /**
     * Any of these overlays may be null; each method copies a field into a local and skips that
     * overlay when it is null. Within this class they are only ever set to null, by clearOverlays.
     */
    public SeriesRenderer transientOverlay;
    public RouteTracker2 routeOverlay;
    public RouteTracker2 trackOverlay;
    public LocationMarkerOverlay markerOverlay;
    public PointMarkerOverlay dragOverlay;
    /** The "my location" button of the tile map (MapBaseActivity). */
    public LocationButtonOverlay locationButton;

    public LocationOverlayController(LocationWarningActivity activity, MapView2 mapView) {
        this.activity = activity;
        this.mapView = mapView;
        this.center = new MicroGeoPoint(0, 0);
        this.projectedCenter = new DoublePoint(0.0, 0.0);
        this.centerPending = true;
    }

    @Override
    public final View getView() {
        return mapView;
    }

    /**
     * Redraws the track line, route line and series overlay. The track line shows trackPoints only
     * while routeActive. Otherwise it is cleared, as is the route line when it gets no points, but
     * only if it holds points, so an empty line is not cleared again.
     */
    @Override
    public final void showRoutes(boolean routeActive, MicroGeoPoint[] routePoints, MicroGeoPoint[] trackPoints, int nearestIndex) {
        PathOverlay trackLine = trackOverlay;
        if (trackLine != null) {
            if (routeActive && trackPoints != null && trackPoints.length != 0) {
                trackLine.setPoints(trackPoints);
            } else if (trackLine.points.size() > 0) {
                trackLine.clear();
            }
        }

        PathOverlay routeLine = routeOverlay;
        if (routeLine != null) {
            int routeColor;
            if (activity.darkTheme) {
                // Packed ARGB colors stored as signed ints; one of four is chosen by theme and
                // routeActive.
                routeColor = routeActive ? -15108398 : -10766241;
            } else {
                routeColor = routeActive ? -12627531 : -13730510;
            }

            // The color field mirrors the paint color, and the paint is set only when the color
            // changes.
            if (routeLine.color != routeColor) {
                routeLine.color = routeColor;
                routeLine.paint.setColor(routeColor);
            }

            if (routePoints != null && routePoints.length != 0) {
                routeLine.setPoints(routePoints);
                // nearestIndex is updated only together with new points; clearing the line leaves
                // the old value in place.
                routeLine.nearestIndex = nearestIndex;
            } else if (routeLine.points.size() > 0) {
                routeLine.clear();
            }
        }

        SeriesRenderer seriesOverlay = transientOverlay;
        if (seriesOverlay != null) {
            // The series overlay ignores the arguments and reads global App state. A non-empty
            // App.zonePoints is drawn as a series whose length is the larger of the area count and
            // the point count; for example, 5 areas and 3 points give 5. A null or empty
            // zonePoints falls through to App.boundsPoints.
            AreaInfo[] areas = App.currentAreas;
            int areaCount = areas != null ? areas.length : 0;

            MicroGeoPoint[] currentRoute = App.zonePoints;
            if (currentRoute != null) {
                MicroGeoPoint[] filtered = currentRoute.length == 0 ? null : currentRoute;
                if (filtered != null) {
                    int maxLen = Math.max(areaCount, filtered.length);
                    seriesOverlay.updateSeries(filtered, maxLen, null);
                    return;
                }
            }

            // Tests only the low areaCount bits of App.areaMask. With 3 areas the mask is 0b111,
            // so an areaMask of 0b1000 gives false and 0b0010 gives true. With no areas the mask
            // is 0 and the result is false.
            boolean hasRouteColor = (App.areaMask & ((1 << areaCount) - 1)) != 0;
            seriesOverlay.updateBounds(App.boundsPoints, hasRouteColor);
        }
    }

    /**
     * Draws one fare's geometry and fits the camera to it. Each point array is decoded from its
     * encoded string only when its cache field is null, then stored back on the Fare, so repeat
     * calls skip decoding.
     */
    @Override
    public final void showFare(Fare item) {
        // A fare with bit 512 set returns at once, leaving overlays and camera untouched.
        if ((item.flags & 512L) != 0) {
            return;
        }

        LocationWarningActivity currentActivity = activity;
        MapView2 currentMapView = mapView;
        // The Rect serves as a box in E6 degrees: left and right hold latitude, top and bottom
        // hold longitude. So centerX is the center latitude and width is the latitude span.
        Rect bounds = new Rect();
        PathOverlay trackLine = trackOverlay;
        PathOverlay routeLine = routeOverlay;

        // lazyRulesA takes precedence over the cached lazyCategoriesB; only lazyCategoriesB is
        // filled from epTo here.
        MicroGeoPoint[] primaryPoints = item.lazyRulesA;
        if (primaryPoints == null) {
            primaryPoints = item.lazyCategoriesB;
        }

        if (primaryPoints == null) {
            String encoded = item.epTo;
            if (encoded != null && encoded.length() != 0) {
                primaryPoints = ErrorReporter.decodePoints(encoded);
                item.lazyCategoriesB = primaryPoints;
            }
        }

        boolean hasPrimaryPoints = primaryPoints != null && primaryPoints.length != 0;
        if (hasPrimaryPoints) {
            if (trackLine != null) {
                trackLine.setPoints(primaryPoints);
            }
            TextBuffers.extendBounds(bounds, primaryPoints);
        } else if (trackLine != null && trackLine.points.size() > 0) {
            trackLine.clear();
        }

        Location location = App.lastLocation;
        boolean includeLocation = location != null;

        MicroGeoPoint[] routePoints = item.lazyCategoriesA;
        String categoryEncoded = item.ep;
        if (routePoints == null && categoryEncoded != null && categoryEncoded.length() != 0) {
            routePoints = ErrorReporter.decodePoints(categoryEncoded);
            item.lazyCategoriesA = routePoints;
        }

        boolean hasRoutePoints = routePoints != null && routePoints.length != 0;
        if (hasRoutePoints) {
            // If the driver's location lies within 50 km of the route's first point, the box is
            // set to that location alone before the route points are added. The fit then covers
            // driver and route, and includeLocation is cleared so the later distance check is
            // skipped. A location 80 km away leaves the box as it was.
            if (location != null) {
                MicroGeoPoint first = routePoints[0];
                double lat = location.getLatitude();
                double lon = location.getLongitude();
                double meters = ErrorReporter.distanceMeters(lat, lon, first.getLatitude(), first.getLongitude());
                if (meters <= 50000.0) {
                    // Casting lat * 1e6 truncates toward zero, so 52.5200009 becomes 52520000.
                    bounds.set((int) (lat * 1e6), (int) (lon * 1e6), (int) (lat * 1e6), (int) (lon * 1e6));
                    includeLocation = false;
                }
            }

            if (routeLine != null) {
                routeLine.setPoints(routePoints);
            }
            TextBuffers.extendBounds(bounds, routePoints);
        } else if (routeLine != null && routeLine.points.size() > 0) {
            routeLine.clear();
        }

        SeriesRenderer seriesOverlay = transientOverlay;
        if (seriesOverlay != null) {
            // A refined route, cached in lazyRulesB or decoded from epPoints, is drawn as a series
            // sized by the larger of its length and the fare's area count. Without one, the series
            // overlay gets the plain route points, which may be null.
            MicroGeoPoint[] refinedRoute = item.lazyRulesB;
            String refinedEncoded = item.epPoints;
            if (refinedRoute == null && refinedEncoded != null && refinedEncoded.length() != 0) {
                refinedRoute = ErrorReporter.decodePoints(refinedEncoded);
                item.lazyRulesB = refinedRoute;
            }

            if (refinedRoute != null && refinedRoute.length != 0) {
                TextBuffers.extendBounds(bounds, refinedRoute);
                AreaInfo[] areas = item._points;
                int maxLen = areas == null ? refinedRoute.length : Math.max(refinedRoute.length, areas.length);
                seriesOverlay.updateSeries(refinedRoute, maxLen, item);
            } else {
                seriesOverlay.updateBounds(routePoints, true);
            }
        }

        int centerLat = bounds.centerX();
        int centerLon = bounds.centerY();
        // A zero center is taken to mean there is nothing to fit, so the map is only redrawn.
        if (centerLat == 0 && centerLon == 0) {
            currentMapView.invalidate();
            return;
        }

        // A location not used as the seed is added only when it lies within 50 km of the box
        // center, after which the center is recomputed. A farther location leaves the box alone,
        // and once hasMapError is true such a fare also leaves the camera where it is.
        if (includeLocation) {
            double lat = location.getLatitude();
            double lon = location.getLongitude();
            double distance = ErrorReporter.distanceMeters(lat, lon, centerLat * 1e-6, centerLon * 1e-6);
            if (distance <= 50000.0) {
                bounds.union((int) (lat * 1e6), (int) (lon * 1e6));
                centerLat = bounds.centerX();
                centerLon = bounds.centerY();
            } else if (currentActivity.hasMapError) {
                return;
            }
        }

        // Set before animating, so after this call a later fare far from the driver no longer
        // moves the camera.
        currentActivity.hasMapError = true;
        TouchController controller = currentMapView.getController();
        animateToBounds(currentMapView, controller, bounds.width(), bounds.height(), centerLat, centerLon);
    }

    @Override
    public final void pause() {
    }

    /**
     * Keeps the map on a live location: it picks a zoom from speed, rotates the map so the heading
     * points up, and shifts the view ahead of the marker. forceSync comes back unchanged only when
     * no zoom, orientation or offset change was made; a plain recenter does not clear it. With no
     * location, the map is centered once on the current city.
     */
    @Override
    public final boolean followLocation(Location location, View middleView, View rightView, ViewGroup parent, boolean navigationAnimating, boolean forceSync) {
        MapView2 currentMapView = mapView;
        TouchController controller = currentMapView.getController();
        MicroGeoPoint scratch = SCRATCH_POINT;

        if (location != null) {
            // Stops any running camera animation, such as one started by animateToBounds, before
            // the following moves.
            MapController request = (MapController) controller;
            request.stopAnimation();

            double currentZoom = currentMapView.getZoomLevel();
            double targetZoom;
            float speed = location.getSpeed();
            // Speeds are in m/s: 6.944 = 25 km/h, 9.722 = 35, 13.889 = 50, 16.667 = 60, 18.056 =
            // 65, 20.833 = 75. Each pair adds hysteresis. The map's zoom is a whole level (16.05
            // is set as 16), so at 8 m/s the map stays at 16 if already there; otherwise it goes
            // to 15.
            if (speed < 6.9444447F || (speed < 9.722222F && currentZoom >= 16)) {
                targetZoom = 16.05;
            } else if (speed < 13.888889F || (speed < 16.666666F && currentZoom >= 15)) {
                targetZoom = 15.05;
            } else if (speed < 18.055555F || (speed < 20.833334F && currentZoom >= 14)) {
                targetZoom = 14.05;
            } else {
                targetZoom = 13.05;
            }

            // Caps the speed-based zoom at the map's maximum; with a maximum of 15, a slow car
            // gets 15 instead of 16.05.
            double maxZoom = currentMapView.getMaxZoomLevel();
            if (targetZoom > maxZoom) {
                targetZoom = maxZoom;
            }

            // Zoom levels are set as whole numbers, so 16.05 becomes 16, and the current level is
            // compared with that integer.
            if (currentMapView.getZoomLevel() != (int) targetZoom) {
                ((MapView2) request.mapView).setZoomLevel((int) targetZoom);
                forceSync = false;
            }

            // Android reports a bearing of 0 when a Location has none; the heading is then read
            // back from the map rotation. For example, an orientation of 270 gives (360 − 270) %
            // 360 = 90. An unrotated map yields 0, which takes the north-up branch.
            float bearing = location.getBearing();
            if (bearing == 0.0F) {
                bearing = (360 - currentMapView.getMapOrientation()) % 360;
            }
            scratch.updateFrom(location);

            // In north-up mode, or with no heading, the location is centered directly and any
            // rotation is undone.
            if (App.navigateNorth || bearing == 0.0F) {
                if (!scratch.equals(currentMapView.getMapCenter())) {
                    request.setCenter(scratch);
                }
                if (currentMapView.getMapOrientation() != 0.0F) {
                    currentMapView.setMapOrientation(0.0F);
                    forceSync = false;
                }
                return forceSync;
            }

            // While a navigation animation runs, no height is measured and the location is simply
            // centered. A map not yet measured falls back to the parent's height.
            int viewportHeight = 0;
            if (!navigationAnimating) {
                viewportHeight = Math.max(currentMapView.getHeight(), currentMapView.getMeasuredHeight());
                if (viewportHeight <= 0) {
                    viewportHeight = Math.max(parent.getHeight(), parent.getMeasuredHeight());
                }
            }

            if (viewportHeight <= 0) {
                App.mapViewportHeight = 0;
                if (!scratch.equals(currentMapView.getMapCenter())) {
                    request.setCenter(scratch);
                }
            } else {
                // Publishes the height used, globally; it is 0 whenever the offset path was
                // skipped.
                App.mapViewportHeight = viewportHeight;
                double radians = Math.toRadians(bearing);
                // The look-ahead offset defaults to a quarter of the viewport height: 1600 px
                // gives a paddingOffset of 800 and an offset of 400.
                double paddingOffset = viewportHeight / 2.0;
                double maxOffset = paddingOffset / 2;

                double halfHeightOffset = 0.0;
                LocationMarkerOverlay markerOverlay = this.markerOverlay;
                if (markerOverlay != null) {
                    // Half the marker drawable's intrinsic height. Math.max with 0 turns the −1
                    // that drawables report for no intrinsic height into 0, which also skips the
                    // cap below.
                    halfHeightOffset = Math.max(0.0, markerOverlay.alternateDrawable.getIntrinsicHeight()) / 2.0;
                }

                double dynamicOffset = maxOffset;
                // When the right view is visible, the offset is capped so the
                // marker stays clear of it. Example: 800 − 32 (half marker) − (500 + 20 margin +
                // 48 padding) = 200, so the offset drops from 400 to 200. The cap is never below
                // 0.
                if (halfHeightOffset > 0.0 && rightView.getVisibility() == View.VISIBLE) {
                    int rightHeight = rightView.getHeight();
                    ViewGroup.LayoutParams lp = rightView.getLayoutParams();
                    // Only MarginLayoutParams carry a bottom margin; any other params count as no
                    // margin.
                    ViewGroup.MarginLayoutParams marginLp = lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
                    int extraHeight = rightHeight + (marginLp != null ? marginLp.bottomMargin : 0);
                    if (middleView != null) {
                        extraHeight += middleView.getPaddingBottom();
                    }

                    double maxSafeOffset = paddingOffset - halfHeightOffset - extraHeight;
                    if (dynamicOffset > maxSafeOffset) {
                        dynamicOffset = Math.max(maxSafeOffset, 0.0);
                    }
                }

                Projection projection = currentMapView.getProjection();
                DoublePoint centerPixels = projectedCenter;
                // Projects the location to pixels in the shared projectedCenter buffer.
                projection.toPixels(scratch, centerPixels);

                // Moves the scroll target ahead along the heading. Bearing 0 subtracts the offset
                // from y (north, which is up), and bearing 90 adds it to x (east). Once the map is
                // rotated heading-up, the view center lies ahead of the driver, so the marker
                // appears below the center.
                double targetX = centerPixels.x + Math.sin(radians) * dynamicOffset;
                double targetY = centerPixels.y - Math.cos(radians) * dynamicOffset;

                // Scrolls only when the target differs, so an unchanged position leaves forceSync
                // as it was passed.
                if (currentMapView.scrollOffsetX != targetX || currentMapView.scrollOffsetY != targetY) {
                    currentMapView.scrollToOffset(targetX, targetY);
                    forceSync = false;
                }
            }

            // Rotates the map by the opposite of the heading so the direction of travel points up;
            // bearing 90 gives orientation 270.
            float orientation = 360 - bearing;
            MapView2 orientedMapView = mapView;
            if (orientedMapView.getMapOrientation() != orientation) {
                orientedMapView.setMapOrientation(orientation);
                forceSync = false;
            }
            return forceSync;
        } else if (centerPending) {
            // With no location, the map centers once on the current city at zoom 12, or at the map
            // maximum if that is lower. No city, or a city at 0,0, leaves centerPending true, so
            // the next call tries again.
            City city = (City) ClosestIdFinder.stateHolder.getValue();
            double lat = city != null ? city.latitude : 0.0;
            double lon = city != null ? city.longitude : 0.0;
            if (lat != 0.0 || lon != 0.0) {
                centerPending = false;
                MapController request = (MapController) controller;
                request.stopAnimation();

                double targetZoom = Math.min(currentMapView.getMaxZoomLevel(), 12.0);
                if (currentMapView.getZoomLevel() != targetZoom) {
                    ((MapView2) request.mapView).setZoomLevel((int) targetZoom);
                    forceSync = false;
                }

                scratch.latitudeE6 = (int) (lat * 1e6);
                scratch.longitudeE6 = (int) (lon * 1e6);
                if (!scratch.equals(currentMapView.getMapCenter())) {
                    request.setCenter(scratch);
                }
            }
        }

        return forceSync;
    }

    /** The tile map does not follow the driver on its own: a running camera animation is stopped. */
    @Override
    public final void stopFollowing() {
        reset();
    }

    /** The tile map keeps no offset below the driver's position. */
    @Override
    public final void updateBottomOffset() {
    }

    /** Puts the map into the screen's order panel. */
    @Override
    public final void attach(ViewGroup orderPanel) {
        attachTo(orderPanel);
    }

    /**
     * Drops the tiles held in the tile provider's memory cache.
     */
    public final void clearTiles() {
        mapView.getTileProvider().clearMemoryCache();
    }

    @Override
    public final boolean hasPrimaryRoute() {
        // False when there is no track overlay, unlike isPrimaryRouteShown, which treats a missing
        // overlay as ready.
        RouteTracker2 trackLine = trackOverlay;
        return trackLine != null && trackLine.isOnRoute();
    }

    @Override
    public final void setTouchListener(MapTouchListener listener) {
        mapView.setOnTouchListener(listener);
    }

    /**
     * Fits the camera to an overview and reports whether it moved. items and points only enlarge
     * the box, while route is also drawn on the route line. With no items the track line is
     * cleared. points are used only when route is empty, and then the route line is cleared.
     * Returns false, animating nothing, when the box center is zero.
     */
    @Override
    public final boolean showOverview(MicroGeoPoint[] items, MicroGeoPoint[] route, MicroGeoPoint[] points, int rotation) {
        MapView2 currentMapView = mapView;
        TouchController controller = currentMapView.getController();
        Rect bounds = new Rect();

        PathOverlay trackLine = trackOverlay;
        boolean hasItems = items != null && items.length != 0;
        if (hasItems) {
            TextBuffers.extendBounds(bounds, items);
        } else if (trackLine != null && trackLine.points.size() > 0) {
            trackLine.clear();
        }

        PathOverlay routeLine = routeOverlay;
        Location location = App.lastLocation;
        boolean includeLocation = location != null;

        if (route != null && route.length != 0) {
            if (includeLocation) {
                MicroGeoPoint first = route[0];
                double firstLat = first.getLatitude();
                double firstLon = first.getLongitude();
                // A first point at exactly 0,0 is treated as absent, so it never lets the driver's
                // location seed the box.
                if (firstLat != 0.0 || firstLon != 0.0) {
                    double lat = location.getLatitude();
                    double lon = location.getLongitude();
                    double distance = ErrorReporter.distanceMeters(lat, lon, firstLat, firstLon);
                    if (distance <= 50000.0) {
                        bounds.set((int) (lat * 1e6), (int) (lon * 1e6), (int) (lat * 1e6), (int) (lon * 1e6));
                        includeLocation = false;
                    }
                }
            }

            TextBuffers.extendBounds(bounds, route);
            if (routeLine != null) {
                routeLine.setPoints(route);
            }
        } else if (points != null && points.length != 0) {
            if (includeLocation) {
                MicroGeoPoint first = points[0];
                double firstLat = first.getLatitude();
                double firstLon = first.getLongitude();
                if (firstLat != 0.0 || firstLon != 0.0) {
                    double lat = location.getLatitude();
                    double lon = location.getLongitude();
                    double distance = ErrorReporter.distanceMeters(lat, lon, firstLat, firstLon);
                    if (distance <= 50000.0) {
                        bounds.set((int) (lat * 1e6), (int) (lon * 1e6), (int) (lat * 1e6), (int) (lon * 1e6));
                        includeLocation = false;
                    }
                }
            }

            TextBuffers.extendBounds(bounds, points);
            if (routeLine != null && routeLine.points.size() > 0) {
                routeLine.clear();
            }
        }

        int centerLat = bounds.centerX();
        int centerLon = bounds.centerY();
        if (centerLat == 0 && centerLon == 0) {
            return false;
        }

        // Unlike showFare, a location farther than 50 km never blocks the camera move; it is
        // simply left out of the box.
        if (includeLocation && location != null) {
            double lat = location.getLatitude();
            double lon = location.getLongitude();
            double distance = ErrorReporter.distanceMeters(lat, lon, centerLat * 1e-6, centerLon * 1e-6);
            if (distance <= 50000.0) {
                bounds.union((int) (lat * 1e6), (int) (lon * 1e6));
                centerLat = bounds.centerX();
                centerLon = bounds.centerY();
            }
        }

        animateToBounds(currentMapView, controller, bounds.width(), bounds.height(), centerLat, centerLon);
        return true;
    }

    @Override
    public final void invalidate() {
        mapView.invalidate();
    }

    @Override
    public final void onDetach() {
    }

    public final void clearOverlays() {
        transientOverlay = null;
        routeOverlay = null;
        trackOverlay = null;
        markerOverlay = null;
        dragOverlay = null;
    }

    @Override
    public final void requestInitialCamera() {
        centerPending = true;
    }

    /**
     * Hides every series layer by clearing its hasBounds flag, and clears the route and track
     * lines when they hold points. Unlike clearOverlays, it keeps the overlay fields.
     */
    @Override
    public final void clearMap() {
        SeriesRenderer seriesOverlay = transientOverlay;
        if (seriesOverlay != null) {
            ArrayList items = seriesOverlay.items;
            int size = items.size();
            for (int i = 0; i < size; i++) {
                TileDrawableLayer item = (TileDrawableLayer) items.get(i);
                if (item != null) {
                    item.hasBounds = false;
                }
            }
        }

        PathOverlay routeLine = routeOverlay;
        if (routeLine != null) {
            if (routeLine.points.size() <= 0) {
                routeLine = null;
            }
            if (routeLine != null) {
                routeLine.clear();
            }
        }

        PathOverlay trackLine = trackOverlay;
        if (trackLine != null) {
            if (trackLine.points.size() <= 0) {
                trackLine = null;
            }
            if (trackLine != null) {
                trackLine.clear();
            }
        }
    }

    @Override
    public final boolean isEnabled() {
        TileServerSource tileSource = mapView.getTileProvider().source;
        BitmapTileSource currentSource = tileSource instanceof BitmapTileSource ? (BitmapTileSource) tileSource : null;
        // True only when the source is a BitmapTileSource whose urls array is a different instance
        // from the theme's default server list. The test compares references, so an equal copy of
        // the default list still counts as true.
        return currentSource != null && currentSource.urls != (activity.darkTheme ? MapConfig.darkTileServers : MapConfig.tileServers);
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public final void attachTo(ViewGroup container) {
        // Inserts the map at child index 1, so the container must already hold at least one child;
        // ViewGroup.addView throws when the index exceeds the child count.
        container.addView(mapView, 1);
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    /**
     * Hands the route line the from-location and the fallback distance. Returns false when there
     * is no route line or when setLocation returns false.
     */
    @Override
    public final boolean updateSecondaryRoute(Location fromLocation, Location toLocation, int fallbackMeters) {
        PathOverlay routeLine = routeOverlay;
        return routeLine != null && routeLine.setLocation(fromLocation, fallbackMeters);
    }

    /**
     * Updates the picked-point marker and the location marker. Only a change to the location
     * marker is reported through the return value; a change to the picked point calls
     * mapView.invalidate directly.
     */
    @Override
    public final boolean updateLocationPuck(Location location) {
        PointMarkerOverlay dragOverlay = this.dragOverlay;
        if (dragOverlay != null) {
            ArrayList items = dragOverlay.items;
            MicroGeoPoint dragPoint = App.pickedPoint;
            if (dragPoint != null) {
                // A picked point at 0,0 hides the marker, and a null picked point leaves it as it
                // was.
                if (dragPoint.getLatitude() == 0.0 && dragPoint.getLongitude() == 0.0) {
                    dragOverlay.visible = false;
                } else {
                    dragOverlay.visible = true;
                    int size = dragOverlay.getItemCount();
                    boolean rebuild;
                    boolean redraw;
                    // The overlay is kept at exactly one item. A single item is moved in place and
                    // redrawn only if updatePosition reports a move; zero items or several are
                    // replaced by one new item.
                    if (size > 0) {
                        if (size <= 1) {
                            DrawableItem item = (DrawableItem) dragOverlay.drawables.get(0);
                            rebuild = false;
                            redraw = item.source.updatePosition(dragPoint);
                        } else {
                            items.clear();
                            rebuild = true;
                            redraw = true;
                        }
                    } else {
                        rebuild = true;
                        redraw = true;
                    }
                    if (rebuild) {
                        items.add(new LinkedWrapper(dragPoint, dragOverlay.variant));
                        dragOverlay.refresh();
                    }
                    if (redraw) {
                        mapView.invalidate();
                    }
                }
            }
        }

        LocationMarkerOverlay markerOverlay = this.markerOverlay;
        if (markerOverlay != null) {
            ArrayList items = markerOverlay.items;
            boolean changed;
            // With no location, the marker's items and stored bearing are cleared, and a change is
            // reported only if it held items.
            if (location == null) {
                markerOverlay.offset = 0.0F;
                changed = markerOverlay.getItemCount() > 0;
                items.clear();
                markerOverlay.refresh();
            } else {
                MicroGeoPoint markerPosition = markerOverlay.position;
                markerPosition.updateFrom(location);
                float bearing = location.getBearing();
                markerOverlay.visible = true;

                int size = markerOverlay.getItemCount();
                // offset stores the last drawn bearing, so a different bearing counts as a change.
                if (bearing == markerOverlay.offset) {
                    changed = false;
                } else {
                    markerOverlay.offset = bearing;
                    changed = true;
                }

                boolean rebuild;
                // The same one-item rule as for the picked point applies here. The single item
                // wraps markerPosition, which updateFrom has already moved in place.
                if (size > 0) {
                    if (size <= 1) {
                        DrawableItem item = (DrawableItem) markerOverlay.drawables.get(0);
                        if (item.source.updatePosition(markerPosition)) {
                            changed = true;
                        }
                        rebuild = false;
                    } else {
                        items.clear();
                        changed = true;
                        rebuild = true;
                    }
                } else {
                    changed = true;
                    rebuild = true;
                }

                if (rebuild) {
                    items.add(new LinkedWrapper(markerPosition, markerOverlay.variant));
                    markerOverlay.refresh();
                }
            }

            // True for a new bearing, a moved or rebuilt marker, or a marker that was removed.
            if (changed) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean isPrimaryRouteShown() {
        // A missing track overlay counts as shown; hasSecondaryRoute treats a missing route
        // overlay the same way.
        RouteTracker2 trackLine = trackOverlay;
        return trackLine == null || trackLine.isOnRoute();
    }

    @Override
    public final boolean hasSecondaryRoute() {
        RouteTracker2 routeLine = routeOverlay;
        return routeLine == null || routeLine.isOnRoute();
    }

    @Override
    public final void setOffset(int dx, int dy) {
    }

    /**
     * Works like updateSecondaryRoute but on the track line, with a fallback of 0.
     */
    @Override
    public final boolean updatePrimaryRoute(Location fromLocation, Location toLocation) {
        PathOverlay trackLine = trackOverlay;
        return trackLine != null && trackLine.setLocation(fromLocation, 0);
    }

    @Override
    public final void reset() {
        // The controller is cast to MapController, as in every camera method here.
        TouchController controller = mapView.getController();
        ((MapController) controller).stopAnimation();
    }

    @Override
    public final void detachFrom(ViewGroup container) {
    }

    /**
     * Derives the span to show, with 20% padding, and moves the camera there. latSpan and lonSpan
     * are the Rect's width and height in E6 degrees; dragRegionPadding becomes the latitude span
     * and dragRegionSize the longitude span.
     */
    public final void animateToBounds(MapView2 currentMapView, TouchController controller, int latSpan, int lonSpan, int centerLat, int centerLon) {
        int dragRegionSize;
        int dragRegionPadding;
        if (latSpan != 0 || lonSpan != 0) {
            if (latSpan == 0 || lonSpan == 0) {
                // A line along one axis gets a square span from its nonzero side: latSpan 10000
                // with lonSpan 0 gives 12000 on both axes. Two nonzero spans of 10000 and 20000
                // give 12000 and 24000.
                int axisSpan = MathKt.roundToInt(Math.abs(latSpan == 0 ? lonSpan : latSpan) * 1.2F);
                dragRegionPadding = axisSpan;
                dragRegionSize = axisSpan;
            } else {
                dragRegionPadding = MathKt.roundToInt(Math.abs(latSpan) * 1.2F);
                dragRegionSize = MathKt.roundToInt(Math.abs(lonSpan) * 1.2F);
            }
        } else {
            // Single point: derive a span from destination points around the center
            GeoPoint destination = (GeoPoint) ((kotlin.Lazy) LazyConstantHolder.lazyValue).getValue();
            double centerLatDeg = centerLat * 1e-6;
            double centerLonDeg = centerLon * 1e-6;

            // The latitude span is the gap between the destination points due north and due south
            // of the center. The longitude span is twice the eastward offset of the point due
            // east.
            MapHelper.computeDestination(centerLatDeg, centerLonDeg, 0.0, destination);
            double northCoord = destination.xCoord;

            MapHelper.computeDestination(centerLatDeg, centerLonDeg, 180.0, destination);
            dragRegionPadding = MathKt.roundToInt((northCoord - destination.xCoord) * 1e6);

            MapHelper.computeDestination(centerLatDeg, centerLonDeg, 90.0, destination);
            dragRegionSize = Math.abs(MathKt.roundToInt((destination.yCoord * 1e6 - centerLon) * 2));
        }

        MapController request = (MapController) controller;
        request.stopAnimation();

        long now = SystemClock.uptimeMillis();
        // A cancel event ends any touch gesture in progress on the map before the camera moves.
        MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
        currentMapView.dispatchTouchEvent(cancelEvent);

        // Overwrites the shared SCRATCH_POINT, which followLocation also uses.
        MicroGeoPoint center = SCRATCH_POINT;
        center.latitudeE6 = centerLat;
        center.longitudeE6 = centerLon;

        Projection projection = currentMapView.getProjection();
        IntBounds visibleBounds = projection.visibleBounds;
        // The spans of the visible box, in the same E6 units as the target spans.
        int currentLatSpan = Math.abs(visibleBounds.north - visibleBounds.south);
        int currentLonSpan = Math.abs(visibleBounds.east - visibleBounds.west);

        // A zero visible span means the projection has no extent yet. The map is centered now, and
        // the span step goes to a DelayedTouchTask posted to the main thread.
        if (currentLatSpan == 0 || currentLonSpan == 0) {
            request.setCenter(center);
            MainThread.post2(new DelayedTouchTask(this, request, currentMapView, dragRegionPadding, dragRegionSize));
        } else {
            // The current zoom is kept only when each visible span is at least the target span and
            // under six times it. For example, with a target latitude span of 12000, a visible
            // span of 30000 keeps the zoom, while 80000 or 10000 triggers zoomToSpan.
            boolean insideStableBounds = currentLatSpan >= dragRegionPadding
                    && currentLatSpan < dragRegionPadding * 6
                    && currentLonSpan >= dragRegionSize
                    && currentLonSpan < dragRegionSize * 6;
            if (!insideStableBounds) {
                request.zoomToSpan(dragRegionPadding, dragRegionSize);
            }
            request.animateTo(center);
        }
    }
}
