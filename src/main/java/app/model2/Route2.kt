/*
 * Holds a route as an encoded point string and a speed, and derives display polylines split at the
 * antimeridian plus a bounding box. buildPolylines decodes the points lazily and starts a new
 * piece at each ±180° crossing. It keys the pieces in polylineMap by wrap count, re-encodes them
 * into polylines and stores the bounds. The RouteData constructor instead copies ready-made lines
 * and bounds.
 */
package app.model2

import android.util.SparseArray
import app.geo.MicroGeoPoint
import com.google.gson.annotations.SerializedName
import kotlin.math.abs
import app.util2.ErrorReporter.appendDelta
import app.util2.ErrorReporter.decodePolyline
import app.util2.ErrorReporter.reportError
import app.util2.ErrorReporter.toPoints

class Route2() {

	/**
	 * LazyThreadSafetyMode.NONE skips locking, so the first read must not race with another
	 * thread. The decode runs once, on whatever encodedPoints holds at that moment.
	 */
	val lazyPoints: Lazy<ArrayList<MicroGeoPoint>> = lazy(LazyThreadSafetyMode.NONE) {
		ArrayList(decodePolyline(this.encodedPoints))
	}

	// Encoded points
	@SerializedName("ep") var encodedPoints: String? = null
	@SerializedName("speed") var speed = 0

	@Transient @JvmField var polylines: Array<String>? = null
	@Transient var polylineMap: SparseArray<ArrayList<MicroGeoPoint>>? = null
	@Transient var maxLatitude = 0.0
	@Transient var maxLongitude = 0.0
	@Transient var minLatitude = 0.0
	@Transient var minLongitude = 0.0

	constructor(struct: RouteData) : this() {
		encodedPoints = struct.encodedPoints
		speed = struct.speed
		val lines = struct.polylines
		if (lines != null) {
			polylines = lines
			val len = lines.size
			if (len > 0) {
				val map = SparseArray<ArrayList<MicroGeoPoint>>()
				for (i in 0 until len) {
					map.put(i, decodePolyline(lines[i]).toPoints())
				}
				polylineMap = map
			}
		}
		maxLatitude = struct.maxLatitude
		maxLongitude = struct.maxLongitude
		minLatitude = struct.minLatitude
		minLongitude = struct.minLongitude
	}

	fun buildPolylines() {
		val points = this.lazyPoints.value
		val len = points.size
		if (len > 0) {
			var point = points[0]
			var latitude = point.latitude
			var longitude = point.longitude
			var maxLatitude = latitude
			var maxLongitude = longitude
			var lastLatitude = latitude
			var lastLongitude = longitude
			var minLatitude = latitude
			var minLongitude = longitude
			// Keys are wrap counts: 0 for the start, one higher after each crossing from near 180°
			// to near -180°, one lower for the reverse.
			var map = SparseArray<ArrayList<MicroGeoPoint>>()
			this.polylineMap = map
			var polyline = ArrayList<MicroGeoPoint>()
			polyline.add(point)
			map.put(0, polyline)
			var index = 0
			for (i in 1 until len) {
				point = points[i]
				latitude = point.latitude
				longitude = point.longitude
				if (latitude > maxLatitude) {
					maxLatitude = latitude
				}
				if (longitude > maxLongitude) {
					maxLongitude = longitude
				}
				if (latitude < minLatitude) {
					minLatitude = latitude
				}
				if (longitude < minLongitude) {
					minLongitude = longitude
				}
				// The segment crosses the antimeridian: split it into separate polylines
				if (abs(lastLongitude - longitude) > 180.0) {
					val unit: Int
					if (lastLongitude > longitude) {
						unit = 1
					} else {
						unit = -1
					}
					// Example: from (10, 170) to (20, -170), unit is 1 and the gap across the line
					// is 360 - 170 - 170 = 20 degrees, so latChange is 0.5. The crossing is at
					// latitude 10 + 10 * 0.5 = 15: the current piece ends at (15, 180) and the
					// next one starts at (15, -180).
					val latChange: Double = (latitude - lastLatitude) / abs(unit * 360 + longitude - lastLongitude)
					val crossLatitude = lastLatitude + abs(180 * unit - lastLongitude) * latChange
					val crossLongitude = 180.0 * unit
					polyline.add(MicroGeoPoint(crossLatitude, crossLongitude))
					index += unit
					val next: ArrayList<MicroGeoPoint>? = map.get(index)
					// Coming back to a wrap index already seen reuses that piece. If that piece
					// last ended on the line, a point at the average latitude and longitude -181 *
					// unit is added first.
					if (next != null) {
						val last = next[next.size - 1]
						if (last.longitude == 180.0 || last.longitude == -180.0) {
							next.add(MicroGeoPoint((last.latitude + crossLatitude) / 2,
								-181.0 * unit))
						}
						polyline = next
					} else {
						polyline = ArrayList<MicroGeoPoint>()
						map.put(index, polyline)
					}
					polyline.add(MicroGeoPoint(crossLatitude, -crossLongitude))
				}
				polyline.add(point)
				lastLatitude = latitude
				lastLongitude = longitude
			}
			val size = map.size()
			val polylines = Array(size) { "" }
			var s: String
			for (i in 0 until size) {
				index = map.keyAt(i)
				polyline = map.get(index)
				// Every piece except the first is closed by appending its own first point.
				if (index != 0) {
					polyline.add(polyline[0])
				}
				try {
					val polySize = polyline.size
					if (polySize > 0) {
						val result = StringBuilder()
						point = polyline.first()
						var lat = point.latitudeE6
						var lng = point.longitudeE6
						// Each piece is encoded as E6 coordinate deltas from the previous point,
						// starting from zero, with longitude appended before latitude.
						var prevLatChange = appendDelta(result, lng, 0)
						var prevLngChange = appendDelta(result, lat, 0)
						for (j in 1 until polySize) {
							point = polyline[j]
							val nextLat = point.latitudeE6
							val nextLng = point.longitudeE6
							prevLatChange = appendDelta(result, nextLng - lng, prevLatChange)
							prevLngChange = appendDelta(result, nextLat - lat, prevLngChange)
							lat = nextLat
							lng = nextLng
						}
						s = result.toString()
					} else {
						s = ""
					}
				} catch (e: Throwable) {
					reportError(e)
					s = ""
				}
				polylines[i] = s
			}
			this.polylines = polylines
			// A longitude span over 180° means the route wrapped, so the box widens to the full
			// -180..180 range.
			if (abs(maxLongitude - minLongitude) > 180.0) {
				maxLongitude = 180.0
				minLongitude = -180.0
			}
			// Save bounding box
			this.maxLatitude = maxLatitude
			this.maxLongitude = maxLongitude
			this.minLatitude = minLatitude
			this.minLongitude = minLongitude
		}
	}

	class RouteData(
		@SerializedName("ep") var encodedPoints: String?,
		@SerializedName("speed") var speed: Int,
		@SerializedName("polylines") var polylines: Array<String>?,
		@SerializedName("maxLatitude") var maxLatitude: Double,
		@SerializedName("maxLongitude") var maxLongitude: Double,
		@SerializedName("minLatitude") var minLatitude: Double,
		@SerializedName("minLongitude") var minLongitude: Double)
}
