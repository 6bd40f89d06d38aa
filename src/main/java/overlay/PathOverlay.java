/*
 * Draws a polyline route over the map and tracks where the current location sits along it.
 * setPoints stores lat/lon pairs in points and keeps projectedPoints as a parallel list of pixel
 * coordinates, lowering startIndex to the first changed point so draw reprojects only from there.
 * setLocation, setPoints and clear refresh nearestIndex through updateNearest. draw starts the
 * line at the projected location and that index, or at the first point when there is no location.
 * It walks the path from its end backwards, culls segments outside the view and batches the rest
 * into canvas.drawLines calls of up to 1000 floats.
 */
package overlay;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.location.Location;

import app.geo.DoublePoint;
import app.geo.DoubleRect;
import app.geo.MicroGeoPoint;
import app.map.MapView2;
import app.map.Projection;
import app.projection.TileMath;
import app.ui.MapBaseActivity;
import app.util.CommonUtils;

import java.util.ArrayList;

public abstract class PathOverlay extends MapOverlay {
    /**
     * Shared zero-length array, so lineBuffer starts empty and is grown on the first draw that
     * needs it.
     */
    public static final float[] EMPTY_FLOATS = new float[0];

    public final Paint paint = new Paint();
    public final float baseWidth;

    public final DoublePoint scratchPoint = new DoublePoint();
    /**
     * Bounding box, in projected pixels, of the one segment being tested in draw.
     */
    public final DoubleRect segmentBounds = new DoubleRect();
    /**
     * Visible area widened by half the stroke width, then moved in draw into the same projected
     * space as projectedPoints.
     */
    public final DoubleRect viewBounds = new DoubleRect();

    /**
     * Location projected at pixelZoomLevel; recomputed only when locationChanged is set.
     */
    public final DoublePoint startPoint = new DoublePoint();
    public final Matrix scaleMatrix = new Matrix();
    /**
     * Holds the view corners as two x,y pairs while they are mapped through scaleMatrix.
     */
    public final float[] mapBuf = new float[4];

    /**
     * Route points as DoublePoint with x = latitude and y = longitude. projectedPoints has one
     * entry per point at the same index, and pointCache holds LatLon copies written by
     * updateNearest.
     */
    public final ArrayList points = new ArrayList<>();
    public final ArrayList projectedPoints = new ArrayList<>();
    public final ArrayList pointCache = new ArrayList<>();

    /**
     * Reused across draws; each segment takes four floats: start x, start y, end x, end y.
     */
    public float[] lineBuffer = EMPTY_FLOATS;

    public Location lastLocation;
    /**
     * First point whose projection is stale; draw reprojects from here and then sets it to the
     * point count.
     */
    public int startIndex;
    /**
     * First route point joined to the location when a location is set.
     */
    public int nearestIndex;
    /**
     * Fixed at 16; above this zoom the line is drawn twice as wide.
     */
    public final int zoomThreshold;
    /**
     * Value last passed to updateNearest, where it caps the highest point index searched.
     */
    public int lastZoom;
    public int color;

    /**
     * Set when lastLocation changes, so the next draw reprojects startPoint exactly once.
     */
    public boolean locationChanged;

    /**
     * numStops is used as the line color. Widths above 2 get round joins and caps and corner
     * smoothing with radius 5.
     */
    public PathOverlay(MapBaseActivity mapActivity, int numStops, float scaleFactor) {
        super(mapActivity);
        this.baseWidth = scaleFactor;
        zoomThreshold = 16;

        Paint linePaint;
        linePaint = this.paint;
        linePaint.setColor(numStops);
        this.color = numStops;
        linePaint.setStrokeWidth(scaleFactor);
        linePaint.setStyle(Paint.Style.STROKE);
        if (scaleFactor > 2.0F) {
            linePaint.setStrokeJoin(Paint.Join.ROUND);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            linePaint.setPathEffect(new CornerPathEffect(5.0F));
        }

        linePaint.setAntiAlias(true);
    }

    @Override
    public final void draw(Canvas canvas, MapView2 mapView, boolean flag, DoubleRect boundingRect, double offsetX, double offsetY) {
        // A true flag draws nothing, and a path needs at least two points to form a segment.
        if (!flag) {
            ArrayList pointList = this.points;
            int pointCount = pointList.size();
            if (pointCount < 2) {
                return;
            }

            Projection projection = mapView.getProjection();

            // Fold the pinch scale into whole zoom steps until the residual lies between 0.75 and
            // 1.333. For example, scale 0.3 becomes 0.6 and then 1.2, which lowers zoom by two and
            // leaves a residual of 1.2.
            float multiTouchScale = mapView.getMultiTouchScale();
            int zoom = mapView.zoomLevel;
            float residualScale;
            if (multiTouchScale < 0.75F) {
                residualScale = multiTouchScale;

                while (residualScale < 0.75F) {
                    residualScale *= 2.0F;
                    --zoom;
                }
            } else if (multiTouchScale > 1.3333334F) {
                residualScale = multiTouchScale;

                while (residualScale > 1.3333334F) {
                    residualScale /= 2.0F;
                    ++zoom;
                }
            } else {
                residualScale = multiTouchScale;
            }

            // Line width doubles above the threshold zoom and stays constant on screen while scaling
            float width = this.baseWidth;
            int threshold = this.zoomThreshold;
            // Dividing by the pinch scale cancels the canvas scaling. Next to the threshold, the
            // residual blends the width step: base 3, zoom level 16 and scale 1.5 give zoom 17
            // with residual 0.75, so the width is 3 × 2 / 1.5 × 0.75 = 3.
            if (multiTouchScale == 1.0F) {
                if (zoom > threshold) {
                    width *= 2.0F;
                }
            } else if (zoom > threshold) {
                width = width * 2.0F / multiTouchScale;
                if (zoom == threshold + 1 && residualScale < 1.0F) {
                    width *= residualScale;
                }
            } else {
                width = width / multiTouchScale;
                if (zoom == threshold && residualScale > 1.0F) {
                    width *= residualScale;
                }
            }

            Paint linePaint = this.paint;
            // Set the width only when it changes, rather than on every frame.
            if (linePaint.getStrokeWidth() != width) {
                linePaint.setStrokeWidth(width);
            }

            double halfWidth = width / 2.0D;
            DoubleRect view = this.viewBounds;
            view.set(boundingRect);
            // Widen the view by half the stroke so lines just outside it still draw their visible
            // edge. While pinching, the corners are first mapped through the inverse scale around
            // the pinch point, giving the area the scaled canvas shows.
            if (multiTouchScale == 1.0F) {
                view.left -= halfWidth;
                view.top -= halfWidth;
                view.right += halfWidth;
                view.bottom += halfWidth;
            } else {
                float inverseScale = 1.0F / multiTouchScale;
                PointF scalePoint = mapView.getMultiTouchScalePoint();
                Matrix matrix = this.scaleMatrix;
                matrix.reset();
                matrix.postScale(inverseScale, inverseScale, scalePoint.x, scalePoint.y);
                float[] buf = this.mapBuf;
                buf[0] = (float) view.left;
                buf[1] = (float) view.top;
                buf[2] = (float) view.right;
                buf[3] = (float) view.bottom;
                matrix.mapPoints(buf);
                view.left = buf[0] - halfWidth;
                view.top = buf[1] - halfWidth;
                view.right = buf[2] + halfWidth;
                view.bottom = buf[3] + halfWidth;
            }

            Location location = this.lastLocation;
            int index = this.startIndex;
            ArrayList projected = this.projectedPoints;
            // Project points that changed since the last draw
            for (; index < pointCount; index++) {
                // Needs projectedPoints to be as long as points, which setPoints and clear keep in
                // step.
                DoublePoint point = (DoublePoint) pointList.get(index);
                DoublePoint projectedPoint = (DoublePoint) projected.get(index);
                TileMath.latLngToPixelF(point.x, point.y, projection.pixelZoomLevel, projectedPoint);
            }

            // Every point is now current, so later draws skip the loop until setPoints lowers
            // startIndex.
            this.startIndex = index;
            // Move the view into the space of projectedPoints: add worldOffset, then scale by
            // 2^(pixelZoomLevel − zoomLevel), so a difference of 2 multiplies by 4. The min and
            // max calls keep left ≤ right and top ≤ bottom.
            int zoomDiff = projection.pixelZoomLevel - projection.zoomLevel;
            int worldOffset = projection.worldOffset;
            double pow = Math.pow(2.0D, zoomDiff);
            double left = view.left;
            double offset = worldOffset;
            double right = (view.right + offset) * pow;
            double bottom = (view.bottom + offset) * pow;
            double top = (view.top + offset) * pow;
            left = (left + offset) * pow;
            view.left = Math.min(left, right);
            view.top = Math.min(bottom, top);
            view.right = Math.max(left, right);
            view.bottom = Math.max(bottom, top);

            DoublePoint firstPoint;
            int firstIndex;
            // With no location, the line starts at point 0 and the loop runs down to index 0. With
            // a location, it starts at the projected location and joins to nearestIndex.
            if (location == null) {
                firstPoint = (DoublePoint) projected.get(0);
                firstIndex = 1;
            } else {
                firstPoint = this.startPoint;
                if (this.locationChanged) {
                    TileMath.latLngToPixelF(location.getLatitude(), location.getLongitude(), projection.pixelZoomLevel, firstPoint);
                    this.locationChanged = false;
                }
                firstIndex = this.nearestIndex;
            }

            DoublePoint screen = this.scratchPoint;
            projection.toPixels(firstPoint, screen);
            double firstX = firstPoint.x;
            double firstY = firstPoint.y;
            double firstScreenX = screen.x;
            double firstScreenY = screen.y;
            // The walk begins at the last point, so its screen position is the first previous
            // endpoint and its projected position seeds the segment box.
            DoublePoint lastPoint = (DoublePoint) projected.get(pointCount - 1);
            double lastX = lastPoint.x;
            double lastY = lastPoint.y;
            DoubleRect segment = this.segmentBounds;
            segment.left = lastX;
            segment.top = lastY;
            segment.right = lastX;
            segment.bottom = lastY;
            projection.toPixels(lastPoint, screen);
            double prevScreenX = screen.x;
            double prevScreenY = screen.y;

            float[] buffer = this.lineBuffer;
            // The shift binds after the subtraction: four floats per segment, capped at 1000. For
            // example, 300 points from index 1 need 1196, so 1000 are allocated.
            int needed = Math.min(1000, pointCount - firstIndex << 2);
            if (buffer.length < needed) {
                buffer = new float[needed];
                this.lineBuffer = buffer;
            }

            // The pass at stopIndex uses the first point instead of a list entry, closing the line
            // at the location or at point 0.
            int stopIndex = firstIndex - 1;
            int count = 0;
            // Walk the path backwards and draw the segments that intersect the view
            for (int i = pointCount - 2; i >= stopIndex; i--) {
                double screenX;
                double screenY;
                double x;
                double y;
                if (i > stopIndex) {
                    DoublePoint point = (DoublePoint) projected.get(i);
                    x = point.x;
                    y = point.y;
                    projection.toPixels(point, screen);
                    screenX = screen.x;
                    screenY = screen.y;
                } else {
                    screenX = firstScreenX;
                    screenY = firstScreenY;
                    x = firstX;
                    y = firstY;
                }

                // Grow the box from the previous point to include this one. The box is reset to
                // this point at the end of each pass, so it spans exactly one segment.
                if (x < segment.left) {
                    segment.left = x;
                } else if (x > segment.right) {
                    segment.right = x;
                }

                if (y < segment.top) {
                    segment.top = y;
                } else if (y > segment.bottom) {
                    segment.bottom = y;
                }

                // Overlap test in projected pixels. Segments outside the view still advance the
                // previous point, so the next visible segment starts in the right place.
                if (view.left < segment.right && segment.left < view.right && view.top < segment.bottom && segment.top < view.bottom) {
                    double dx = screenX - prevScreenX;
                    double dy = screenY - prevScreenY;
                    // Skip segments shorter than a pixel, except the final one
                    if (i == stopIndex ? dx != 0.0 || dy != 0.0 : dx > 1.0 || dx < -1.0 || dy > 1.0 || dy < -1.0) {
                        // Subtracting the offsets turns screen coordinates into canvas
                        // coordinates. A segment too short to draw leaves the previous point
                        // unchanged, so the next segment is measured from it.
                        buffer[count] = (float) (prevScreenX - offsetX);
                        buffer[count + 1] = (float) (prevScreenY - offsetY);
                        buffer[count + 2] = (float) (screenX - offsetX);
                        buffer[count + 3] = (float) (screenY - offsetY);
                        count += 4;
                        // 1000 is a multiple of four, so the buffer fills exactly at 250 segments
                        // and is flushed.
                        if (count == 1000) {
                            canvas.drawLines(buffer, 0, 1000, linePaint);
                            count = 0;
                        }
                        prevScreenY = screenY;
                        prevScreenX = screenX;
                    }
                } else {
                    prevScreenY = screenY;
                    prevScreenX = screenX;
                }

                segment.left = x;
                segment.top = y;
                segment.right = x;
                segment.bottom = y;
            }

            // Flush the last partial batch.
            if (count > 0) {
                canvas.drawLines(buffer, 0, count, linePaint);
            }
        }
    }

    /**
     * Empties both point lists and restarts projection at index 0. If points were removed and a
     * location is set, updateNearest runs on the empty list and sets nearestIndex to 0.
     */
    public final void clear() {
        ArrayList pointList = this.points;
        boolean hadPoints = !pointList.isEmpty();
        pointList.clear();
        projectedPoints.clear();
        startIndex = 0;
        if (!hadPoints) {
            return;
        }

        Location loc = lastLocation;
        if (loc == null) {
            nearestIndex = 0;
            return;
        }

        updateNearest(loc, lastZoom);
    }

    /**
     * Returns true when the stored state changed. A null location clears the location,
     * nearestIndex and lastZoom. Otherwise, a move of more than 1e-5 degrees in either coordinate,
     * or a different newZoom, stores the location, marks it for reprojection and recomputes
     * nearestIndex.
     */
    public final boolean setLocation(Location location, int newZoom) {
        Location lastLocationLocal = this.lastLocation;
        if (location == null) {
            if (lastLocationLocal != null) {
                this.lastLocation = null;
                this.locationChanged = true;
                this.nearestIndex = 0;
                this.lastZoom = 0;
                return true;
            }
            return false;
        } else {
            if (lastLocationLocal == null
                    || Math.abs(lastLocationLocal.getLatitude() - location.getLatitude()) > 1.0E-5
                    || Math.abs(lastLocationLocal.getLongitude() - location.getLongitude()) > 1.0E-5
                    || newZoom != this.lastZoom) {
                // lastZoom is updated only after updateNearest, which receives newZoom directly as
                // its argument.
                this.lastLocation = location;
                this.locationChanged = true;
                this.updateNearest(location, newZoom);
                this.lastZoom = newZoom;
                return true;
            }
            return false;
        }
    }

    /**
     * Finds the point nearest the location among indices 0 to limit, then moves one index further
     * if the location already lies ahead along the next segment.
     */
    public final void updateNearest(Location location, int newZoom) {
        ArrayList points = this.points;
        int size = points.size();
        if (size <= 1) {
            this.nearestIndex = 0;
            return;
        }

        ArrayList cache = this.pointCache;
        int cacheSize = cache.size();
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        int doubled = size << 1;
        // Trim the cache to at most twice the point count; for example, 10 points keep 20 entries.
        if (cacheSize > doubled) {
            for (int i = cacheSize - 1; i >= doubled; i--) {
                cache.remove(i);
            }
            cacheSize = size << 1;
        }

        // newZoom caps the search index when it lies between 1 and size − 1; otherwise all points
        // are searched. With 10 points, 4 searches 0–4, while 0 or 12 searches 0–9.
        int limit = (newZoom <= 0 || newZoom >= size) ? size - 1 : newZoom;
        double bestDist = Double.MAX_VALUE;
        int nearest = 0;
        for (int i = 0; i <= limit; i++) {
            DoublePoint pt = (DoublePoint) points.get(i);
            double plat = pt.x;
            double plon = pt.y;
            double dist = CommonUtils.INSTANCE.distanceBetween(lat, lon, plat, plon);
            // Reuse cached entries and append when the cache is short, so indices 0 to limit hold
            // this call's points.
            if (i < cacheSize) {
                LatLon ll = (LatLon) cache.get(i);
                ll.latitude = plat;
                ll.longitude = plon;
            } else {
                LatLon ll = new LatLon();
                ll.latitude = plat;
                ll.longitude = plon;
                cache.add(ll);
            }
            // Using <= means a tie goes to the later index.
            if (dist <= bestDist) {
                bestDist = dist;
                nearest = i;
            }
        }

        // At the limit there is no following cached point to compare with.
        if (nearest >= limit) {
            this.nearestIndex = nearest;
            return;
        }

        // Here nearest + 1 ≤ limit, so both entries were written during this call.
        LatLon ca = (LatLon) cache.get(nearest);
        double alat = ca.latitude;
        double alon = ca.longitude;

        LatLon cb = (LatLon) cache.get(nearest + 1);
        double blat = cb.latitude;
        double blon = cb.longitude;

        double brng1 = CommonUtils.INSTANCE.bearing(alat, alon, blat, blon);
        double brng2 = CommonUtils.INSTANCE.bearing(alat, alon, lat, lon);

        // Already past the nearest point if the location lies within 60 degrees of the next segment
        double diff = Math.abs(brng1 - brng2);
        // Wrap the bearing difference into 0..π. For example, bearings 0.1 and 6.2 differ by 6.1,
        // which wraps to about 0.18; that is below π/3, so the next index is taken.
        diff = Math.min(diff, 2.0D * Math.PI - diff);
        this.nearestIndex =
                diff < 1.0471975511965976
                        ? nearest + 1
                        : nearest;
    }

    /**
     * Updates points in place and lowers startIndex to the first index whose coordinates changed.
     * Appended points get empty projection slots, and draw fills them because startIndex never
     * exceeds the old count. Removing a tail clamps startIndex to the new size when nothing
     * earlier changed. nearestIndex is recomputed last.
     */
    public final void setPoints(MicroGeoPoint[] arr) {
        ArrayList points = this.points;
        int pointCount = points.size();
        int minCount = Math.min(pointCount, arr.length);

        boolean changed = false;
        for (int i = 0; i < minCount; i++) {
            DoublePoint pt = (DoublePoint) points.get(i);
            MicroGeoPoint geo = arr[i];
            double lat = geo.getLatitude();
            double lon = geo.getLongitude();

            if (Double.compare(pt.x, lat) != 0) {
                pt.x = lat;
                // Only the first change counts; indices rise, so it is always the lowest.
                if (!changed) {
                    this.startIndex = Math.min(this.startIndex, i);
                    changed = true;
                }
            }
            if (Double.compare(pt.y, lon) != 0) {
                pt.y = lon;
                if (!changed) {
                    this.startIndex = Math.min(this.startIndex, i);
                    changed = true;
                }
            }
        }

        int arrLen = arr.length;
        ArrayList projectedPoints = this.projectedPoints;
        if (arrLen > minCount) {
            for (int i = minCount; i < arr.length; i++) {
                MicroGeoPoint geo = arr[i];
                double lat = geo.getLatitude();
                double lon = geo.getLongitude();
                points.add(new DoublePoint(lat, lon));
                projectedPoints.add(new DoublePoint());
            }
        } else if (pointCount > minCount) {
            for (int i = pointCount - 1; i >= minCount; i--) {
                points.remove(i);
                projectedPoints.remove(i);
            }
            if (!changed && this.startIndex > minCount) {
                this.startIndex = minCount;
            }
        }

        Location loc = this.lastLocation;
        if (loc == null) {
            this.nearestIndex = 0;
        } else {
            this.updateNearest(loc, this.lastZoom);
        }
    }
}
