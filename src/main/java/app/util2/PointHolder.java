/*
 * Mutable holder for a single GeoJSON Point, which may be null.
 */
package app.util2;

import com.mapbox.geojson.Point;

public final class PointHolder {
  public Point point;
}
