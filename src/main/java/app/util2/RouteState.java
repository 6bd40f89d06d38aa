/*
 * Keeps a route's start, end and waypoints as Mapbox points, with one changed flag per part, so a
 * consumer can rebuild only what differs. setPoints either resets everything or copies the first
 * and last given points into two reused corner points and passes them to updatePoints.
 * updatePoints compares each location with the stored point and replaces, adds or clears it,
 * setting the flag only on a real change. Index 0 feeds endPoint and raises startChanged, while
 * the last index feeds startPoint and raises endChanged.
 */
package app.util2;

import app.App;

import app.geo.MicroGeoPoint;

import com.mapbox.geojson.Point;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;

public final class RouteState {

    public Point lastPoint;
    public Point startPoint;
    public Point endPoint;
    public final ArrayList waypoints;
    /**
     * The constructor starts all flags and resetPending as true, so the first reader treats
     * everything as new.
     */
    public boolean resetPending;
    public boolean startChanged;
    public boolean endChanged;
    public boolean waypointsChanged;
    public final MicroGeoPoint[] cornerPoints;

    public double tolerance;

    /**
     * lastPoi is a count: the location at lastPoi - 1 is the last point, index 0 is the other end,
     * and every location in between is a waypoint, in order. While App.activeRoute is set, the
     * first App.passedPointCount locations are skipped.
     */
    public final void updatePoints(MicroGeoPoint[] locations, int lastPoi) {
        int totalCount = locations.length;
        final int lastIndex = lastPoi - 1;

        ArrayList wp = this.waypoints;
        int wpListSize = wp.size();

        final int wpIndexStart = App.activeRoute == null ? 0 : App.passedPointCount;
        int wpIndex = 0;

        for (int index = 0; index < totalCount; ++index) {
            if (index < wpIndexStart) {continue;}

            final MicroGeoPoint loc = locations[index];
            // Latitude and longitude both 0 means no point. At the last index this clears
            // startPoint if it is set, at index 0 it clears endPoint, and a zero waypoint is
            // skipped without taking a slot.
            boolean latLonZero = loc.getLatitude() == 0.0 &&
                    loc.getLongitude() == 0.0;
            if (latLonZero) {
                if (lastIndex != index || this.startPoint == null) {
                    if (index == 0 && this.endPoint != null) {
                        this.endPoint = null;
                        this.startChanged = true;
                    }
                } else {
                    this.startPoint = null;
                    this.endChanged = true;
                }
            } else {
                double lat = loc.getLatitude();
                double lon = loc.getLongitude();

                if (lastIndex == index) {
                    Point startPt = this.startPoint;
                    if (startPt != null) {
                        if (startPt.longitude() != lon || startPt.latitude() != lat) {
                            this.startPoint = Point.fromLngLat(lon, lat);
                            this.endChanged = true;
                        }
                    } else {
                        this.startPoint = Point.fromLngLat(lon, lat);
                        this.endChanged = true;
                    }
                } else if (index == 0) {
                    Point endPt = this.endPoint;
                    if (endPt != null) {
                        if (endPt.longitude() != lon || endPt.latitude() != lat) {
                            this.endPoint = Point.fromLngLat(lon, lat);
                            this.startChanged = true;
                        }
                    } else {
                        this.endPoint = Point.fromLngLat(lon, lat);
                        this.startChanged = true;
                    }
                } else {
                    // Waypoints are matched by position and kept when equal; surplus entries are
                    // trimmed after the loop.
                    if (wpIndex < wpListSize) {
                        Point wpPt = (Point) wp.get(wpIndex);
                        if (wpPt.longitude() != lon || wpPt.latitude() != lat) {
                            wp.set(wpIndex, Point.fromLngLat(lon, lat));
                            this.waypointsChanged = true;
                        }
                    } else {
                        wp.add(Point.fromLngLat(lon, lat));
                        this.waypointsChanged = true;
                    }
                    ++wpIndex;
                }
            }
        }

        // The last index lies past the array, so no last point exists and startPoint is dropped.
        if (lastIndex >= totalCount) {
            this.startPoint = null;
            this.endChanged = true;
        }
        if (wpIndex < wpListSize) {
            wp.subList(wpIndex, wpListSize).clear();
            this.waypointsChanged = true;
        }
    }

    public final void setPoints(MicroGeoPoint[] points, boolean tolerant) {
        if (points != null) {
            // ArraysKt.first and last throw on an empty array, so a non-null points must hold at
            // least one element; with one element, both corners get it.
            MicroGeoPoint loLeftPoint = ArraysKt.first(points);
            int latitudeE6 = loLeftPoint.latitudeE6;
            int longitudeE6 = loLeftPoint.longitudeE6;

            loLeftPoint = ArraysKt.last(points);

            // With 2, corner 0 feeds endPoint and corner 1 feeds startPoint. With 3 the last index
            // is 2, past both corners, so corner 1 becomes the only waypoint and startPoint is
            // cleared.
            final int anchorPointsCount = tolerant ? 3 : 2;

            MicroGeoPoint[] cornerPoints = this.cornerPoints;
            MicroGeoPoint loLeftCornerPoint = cornerPoints[0];

            loLeftCornerPoint.latitudeE6 = latitudeE6;
            loLeftCornerPoint.longitudeE6 = longitudeE6;

            MicroGeoPoint upRightCornerPoint = cornerPoints[1];

            latitudeE6 = loLeftPoint.latitudeE6;
            longitudeE6 = loLeftPoint.longitudeE6;

            upRightCornerPoint.latitudeE6 = latitudeE6;
            upRightCornerPoint.longitudeE6 = longitudeE6;

            this.updatePoints(cornerPoints, anchorPointsCount);
        } else {
            // A null array clears the route and sets every flag plus resetPending.
            this.waypoints.clear();
            this.endPoint = null;
            this.startPoint = null;

            this.startChanged = true;
            this.endChanged = true;
            this.waypointsChanged = true;
            this.resetPending = true;
        }
    }

    public RouteState() {
        this.waypoints = new ArrayList();

        this.resetPending = true;
        this.startChanged = true;
        this.endChanged = true;
        this.waypointsChanged = true;

        MicroGeoPoint[] corners = new MicroGeoPoint[2];
        corners[0] = new MicroGeoPoint(0, 0);
        corners[1] = new MicroGeoPoint(0, 0);

        this.cornerPoints = corners;
    }
}
