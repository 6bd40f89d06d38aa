package map;

import com.mapbox.geojson.Point;
import com.mapbox.maps.MercatorCoordinate;

/**
 * Project and unproject form a pair, and both take the same extra double.
 */
public interface MapProjection {
    MercatorCoordinate project(Point point, double d);

    Point unproject(MercatorCoordinate mercatorCoordinate, double d);

    double getMetersPerPixelAtLatitude(double d, double d2);

}
