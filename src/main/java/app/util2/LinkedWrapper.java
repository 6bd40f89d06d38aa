package app.util2;

import app.geo.MicroGeoPoint;
import map.listener.ZoomController;
import overlay.DrawableItem;

public final class LinkedWrapper extends DrawableItem {
  /**
   * Copies the coordinates into a new point, and a precision of 0 becomes 2.
   */
  public LinkedWrapper(MicroGeoPoint spatialRef, int precision) {
    super(new MicroGeoPoint(spatialRef.latitudeE6, spatialRef.longitudeE6));
    this.mask = precision == 0 ? 2 : precision;
  }
}
