/*
 * Converts geographic points to and from Mercator coordinates at a zoom scale. It also reports
 * meters per pixel at a given latitude and zoom.
 */
package map;

import com.mapbox.geojson.Point;
import com.mapbox.maps.MercatorCoordinate;

public interface MapProjection {
    MercatorCoordinate project(Point point, double zoomScale);

    Point unproject(MercatorCoordinate coordinate, double zoomScale);

    double getMetersPerPixelAtLatitude(double latitude, double zoom);

}
