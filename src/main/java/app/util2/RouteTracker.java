/*
 * Tracks the device against a route held as a list of points: setPoints loads the route, update
 * feeds locations, updateNearest finds the point the device is heading to, and isOnRoute tests
 * whether the device is near the current segment. points and cache stay aligned by index, cache
 * holding the coordinates read in the last scan. changed is set whenever the route, location or
 * nearest index may have moved, and nothing here clears it.
 */
package app.util2;

import android.location.Location;

import app.geo.MicroGeoPoint;
import app.util.CommonUtils;
import com.mapbox.geojson.Point;
import util3.DefaultState;

import java.util.ArrayList;

public final class RouteTracker {

	public final ArrayList points = new ArrayList();
	public final ArrayList cache = new ArrayList();
	public boolean changed;
	/**
	 * Highest point index updateNearest scans; values below 1 or past the end mean the whole
	 * route.
	 */
	public int mode;
	public Location lastLocation;
	/**
	 * Index of the point the device is heading towards; isOnRoute checks the segment ending at it.
	 */
	public int nearestIndex;
	public static final DefaultState DEFAULT_STATE;

	public final void clear() {
		ArrayList points = this.points;
		if (!points.isEmpty()) {
			points.clear();
			Location location = this.lastLocation;
			if (location != null) {
				updateNearest(location, this.mode);
			} else {
				this.nearestIndex = 0;
				this.changed = true;
			}
		}
	}

	/**
	 * No route gives false; no location or an index out of range gives true. At index 0 the device
	 * must be within 100 m of the first point. Otherwise the location is projected onto the
	 * segment in plain latitude and longitude: inside the segment's box the foot must be within 30
	 * m, else either end must be. Example: segment (0,0) to (0,0.001) and location (0.0001,0.0005)
	 * give ratio 0.5 and foot (0,0.0005), about 11 m off, so on route.
	 */
	public final boolean isOnRoute() {
		ArrayList points = this.points;
		if (!points.isEmpty()) {
			int index = this.nearestIndex;
			if (index >= 0 && index < points.size()) {
				Location home = this.lastLocation;
				if (home != null) {
					Point point = (Point) points.get(index);
					if (index == 0) {
						double lat = point.latitude();
						double lng = point.longitude();
						double dist = ErrorReporter.distanceMeters(home.getLatitude(), home.getLongitude(), lat, lng);
						return dist <= 100.0;
					}
					double homeLat = home.getLatitude();
					double homeLng = home.getLongitude();
					Point prev = (Point) points.get(index - 1);
					double prevLat = prev.latitude();
					double prevLng = prev.longitude();
					double curLat = point.latitude();
					double curLng = point.longitude();
					double dx = curLat - prevLat;
					double dy = curLng - prevLng;
					double denom = (dy * dy) + (dx * dx);
					double ratio = (((homeLng - prevLng) * dy) + ((homeLat - prevLat) * dx)) / denom;
					double projLat = (dx * ratio) + prevLat;
					double projLng = (dy * ratio) + prevLng;
					// the projection lies within the segment's bounds
					boolean onSegment = (projLat == prevLat
							|| projLat == curLat
							|| (projLat < prevLat ? projLat > curLat : projLat < curLat))
							&& (projLng == prevLng
							|| projLng == curLng
							|| (projLng < prevLng ? projLng > curLng : projLng < curLng));
					if (onSegment) {
						return ErrorReporter.distanceMeters(homeLat, homeLng, projLat, projLng) < 30.0;
					}
					return ErrorReporter.distanceMeters(homeLat, homeLng, prevLat, prevLng) <= 30.0
							|| ErrorReporter.distanceMeters(homeLat, homeLng, curLat, curLng) <= 30.0;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Returns true and sets changed when the location appears, disappears, moves over 1e-5 degrees
	 * in latitude or longitude, or mode changes; losing it also resets nearestIndex and mode to 0.
	 */
	public final boolean update(Location newLoc, int mode) {
		Location old = this.lastLocation;
		if (newLoc == null) {
			if (old != null) {
				this.changed = true;
				this.lastLocation = (Location) null;
				this.nearestIndex = 0;
				this.mode = 0;
				return true;
			}
		} else if (old == null) {
			this.changed = true;
			this.lastLocation = newLoc;
			updateNearest(newLoc, mode);
			this.mode = mode;
			return true;
		} else if (Math.abs(old.getLatitude() - newLoc.getLatitude()) > 1e-05
				|| Math.abs(old.getLongitude() - newLoc.getLongitude()) > 1e-05
				|| mode != this.mode) {
			this.changed = true;
			this.lastLocation = newLoc;
			updateNearest(newLoc, mode);
			this.mode = mode;
			return true;
		}
		return false;
	}

	/**
	 * Scans points 0 through mode for the one closest to loc, a later point winning a tie,
	 * refreshing cache on the way. If that point is not the last scanned, it moves to the next one
	 * when the bearing from the point to loc lies within 60 degrees of the bearing along the
	 * segment. Routes of zero or one point give index 0.
	 */
	public final void updateNearest(Location loc, int mode) {
		ArrayList points = this.points;
		int size = points.size();
		int nearest = 0;
		if (size <= 1) {
			this.changed = true;
			this.nearestIndex = 0;
			return;
		}

		ArrayList coords = this.cache;
		int coordCount = coords.size();
		double locLat = loc.getLatitude();
		double locLng = loc.getLongitude();

		// keep the coordinate cache at most twice the number of points
		int alignedSize = size << 1;
		// Trims cache from the end down to twice the point count when it has grown beyond that.
		if (coordCount > alignedSize) {
			if (alignedSize <= (coordCount -= 1)) {
				while (true) {
					coords.remove(coordCount);
					if (coordCount == alignedSize) {
						break;
					}
					coordCount -= 1;
				}
			}
			coordCount = alignedSize;
		}

		// Example: with 5 points, mode 0 or 7 becomes 4, scanning the whole route; mode 2 scans
		// points 0 to 2.
		if (1 > mode || mode >= size) {
			mode = size - 1;
		}

		if (mode >= 0) {
			int best = 0;
			double minDist = Double.MAX_VALUE;
			while (true) {
				Point pt = (Point) points.get(nearest);
				double ptLat = pt.latitude();
				double ptLng = pt.longitude();
				double dist = CommonUtils.INSTANCE.distanceBetween(locLat, locLng, ptLat, ptLng);

				if (nearest < coordCount) {
					CoordinatePair cp = (CoordinatePair) coords.get(nearest);
					cp.latitude = ptLat;
					cp.longitude = ptLng;
				} else {
					CoordinatePair cp = new CoordinatePair();
					cp.latitude = ptLat;
					cp.longitude = ptLng;
					coords.add(cp);
				}

				if (dist <= minDist) {
					best = nearest;
					minDist = dist;
				}
				if (nearest == mode) {
					nearest = best;
					break;
				}
				nearest += 1;
			}
		}

		if (nearest >= mode) {
			this.nearestIndex = nearest;
		} else {
			// The cache entries at nearest and nearest + 1 were written by the scan above, since
			// both are at most mode.
			CoordinatePair prevP = (CoordinatePair) coords.get(nearest);
			double prevLat = prevP.latitude;
			double prevLng = prevP.longitude;
			int next = nearest + 1;
			CoordinatePair curP = (CoordinatePair) coords.get(next);
			double bearingPrev = CommonUtils.INSTANCE.bearing(prevLat, prevLng, curP.latitude, curP.longitude);
			double bearingLoc = CommonUtils.INSTANCE.bearing(prevLat, prevLng, locLat, locLng);
			// move on to the next point when the location lies within 60 degrees of the segment's heading
			double bearingDiff = java.lang.Math.abs(bearingPrev - bearingLoc);
			// Bearings are in radians and the shorter way round is used: 6.1 and 0.1 differ by
			// about 0.28, not 6.0.
			boolean isCloser = java.lang.Math.min(bearingDiff, 2 * java.lang.Math.PI - bearingDiff) < 1.0471975511965976;
			this.nearestIndex = isCloser ? next : nearest;
		}
		this.changed = true;
	}

	/**
	 * Reuses list slots: a point is replaced only when latitude or longitude differs by
	 * Double.compare, extra points are appended and surplus ones removed from the end, and changed
	 * is set if anything differed.
	 */
	public final void setPoints(MicroGeoPoint[] newPoints, int nearest) {
		ArrayList points = this.points;
		boolean anyChanged = false;
		int oldSize = points.size();
		int newSize = newPoints.length;
		int minSize = Math.min(oldSize, newSize);
		this.nearestIndex = nearest;

		for (int i = 0; i < minSize; i += 1) {
			Object obj = points.get(i);
			Point pt = (Point) obj;
			MicroGeoPoint newPt = newPoints[i];
			double newLat = newPt.getLatitude();
			double newLng = newPt.getLongitude();

			if (java.lang.Double.compare(pt.latitude(), newLat) != 0) {
				pt = Point.fromLngLat(pt.longitude(), newLat);
				points.set(i, pt);
				if (!anyChanged) {
					anyChanged = true;
				}
			}

			if (java.lang.Double.compare(pt.longitude(), newLng) != 0) {
				pt = Point.fromLngLat(newLng, pt.latitude());
				points.set(i, pt);
				if (!anyChanged) {
					anyChanged = true;
				}
			}
		}

		if (newPoints.length > minSize) {
			int i = minSize;
			int len = newPoints.length;
			while (i < len) {
				MicroGeoPoint mp = newPoints[i];
				double lng = mp.getLongitude();
				double lat = mp.getLatitude();
				points.add(Point.fromLngLat(lng, lat));
				i += 1;
			}
			anyChanged = true;
		} else if (java.lang.Integer.compare(oldSize, minSize) > 0) {
			int i = oldSize - 1;
			if (minSize <= i) {
				while (true) {
					points.remove(i);
					if (i == minSize) {
						break;
					}
					i -= 1;
				}
			}
			anyChanged = true;
		}

		if (anyChanged) {
			this.changed = true;
		}

		// nearestIndex is recomputed from the last location, or reset to 0 without one, so the
		// nearest argument stored above does not last past this call.
		Location lastLoc = this.lastLocation;
		if (lastLoc != null) {
			updateNearest(lastLoc, this.mode);
		} else {
			this.nearestIndex = 0;
			this.changed = true;
		}
	}

	static {
		DEFAULT_STATE = DefaultState.INSTANCE;
	}
}
