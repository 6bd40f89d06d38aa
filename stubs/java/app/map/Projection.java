// Part of the OSM tile map stand-in (the tile engine the app bundles: no renderer, no downloads).
package app.map;

import app.geo.DoublePoint;
import app.geo.IntBounds;
import app.geo.MicroGeoPoint;
import app.projection.TileMath;

/**
 * The OSM map view's projection (part of the OSM map stand-in). World pixels at zoomLevel are
 * counted from the world's centre (worldOffset is half the world); screen pixels from the view's
 * centre, so a point's screen position is its world position less the view's scroll.
 * Paths are projected once at pixelZoomLevel and scaled down from there.
 */
public final class Projection {
    public final MapView2 mapView;
    public int zoomLevel;
    public final int pixelZoomLevel = 22;
    public int worldOffset;
    public final IntBounds visibleBounds = new IntBounds();
    private final MicroGeoPoint corner = new MicroGeoPoint(0, 0);

    public Projection(MapView2 mapView) {
        this.mapView = mapView;
    }

    /** Takes the view's current zoom, scroll and size. */
    public Projection update() {
        zoomLevel = mapView.zoomLevel;
        worldOffset = TileMath.tileSize << zoomLevel >> 1;
        fromPixels(0, 0, corner);
        visibleBounds.north = corner.latitudeE6;
        visibleBounds.west = corner.longitudeE6;
        fromPixels(mapView.getWidth(), mapView.getHeight(), corner);
        visibleBounds.south = corner.latitudeE6;
        visibleBounds.east = corner.longitudeE6;
        return this;
    }

    /** A point projected at pixelZoomLevel, to screen pixels. */
    public void toPixels(DoublePoint projected, DoublePoint out) {
        double scale = Math.pow(2.0, pixelZoomLevel - zoomLevel);
        out.x = projected.x / scale - worldOffset - mapView.scrollOffsetX;
        out.y = projected.y / scale - worldOffset - mapView.scrollOffsetY;
    }

    public void toPixels(MicroGeoPoint point, DoublePoint out) {
        TileMath.latLngToPixelF(point.getLatitude(), point.getLongitude(), zoomLevel, out);
        out.x = out.x - worldOffset - mapView.scrollOffsetX;
        out.y = out.y - worldOffset - mapView.scrollOffsetY;
    }

    /** The point under the view's pixel (x, y). */
    public MicroGeoPoint fromPixels(float x, float y) {
        MicroGeoPoint point = new MicroGeoPoint(0, 0);
        fromPixels(x, y, point);
        return point;
    }

    private void fromPixels(float x, float y, MicroGeoPoint out) {
        double worldX = x - mapView.getWidth() / 2.0 + mapView.scrollOffsetX + worldOffset;
        double worldY = y - mapView.getHeight() / 2.0 + mapView.scrollOffsetY + worldOffset;
        TileMath.pixelToLatLng(worldX, worldY, zoomLevel, out);
    }
}
