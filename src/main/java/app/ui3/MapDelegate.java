package app.ui3;

import android.content.res.Configuration;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

import app.geo.MicroGeoPoint;
import app.model2.Fare;

/**
 * The map of the driver's screens: the routes of the current order, an offered order, the camera
 * following the driver, the overview of a route and the driver's own position.
 */
public interface MapDelegate extends MapLayer {
    /** The routes: the primary one while returning with finish points, else the alternate style. */
    void showRoutes(boolean returning, MicroGeoPoint[] waypoints, MicroGeoPoint[] finishPoints, int finishColor);

    /** An order's points, fitted into the view. */
    void showFare(Fare fare);

    void stopFollowing();

    /** Moves the camera after the driver; returns whether the map was refreshed. */
    boolean followLocation(Location location, View view, View topPanel, ViewGroup pickupPanel, boolean smallPanel,
                           boolean loading);

    void pause();

    void resume();

    boolean hasPrimaryRoute();

    void setTouchListener(MapTouchListener listener);

    /** Fits a route (or the fallback points) into the view. */
    boolean showOverview(MicroGeoPoint[] routePoints, MicroGeoPoint[] secondaryPoints, MicroGeoPoint[] fallbackPoints,
                         int routeColor);

    /** The camera goes to the city again on the next fix. */
    void requestInitialCamera();

    void clearMap();

    void updateBottomOffset();

    void onConfigurationChanged(Configuration configuration);

    /** Puts the map under the screen's order panel. */
    void attach(ViewGroup orderPanel);

    boolean isSupported();

    boolean updateSecondaryRoute(Location driverLocation, Location gpsLocation, int color);

    boolean updateLocationPuck(Location location);

    boolean isPrimaryRouteShown();

    boolean hasSecondaryRoute();

    boolean updatePrimaryRoute(Location driverLocation, Location gpsLocation);
}
