package app.geo;

<<<<<<< HEAD
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import app.tasks.ParcelCreator;

/**
 * A point on the map in millionths of a degree (latitudeE6, longitudeE6): the routes, the
 * order's addresses on the map and the driver's position are kept as these.
 */
public class MicroGeoPoint implements Parcelable {
    public static final MicroGeoPoint[] EMPTY = new MicroGeoPoint[0];
    public static final Parcelable.Creator<MicroGeoPoint> CREATOR = new ParcelCreator(13);

=======
/**
 * A point on the map in micro-degrees (degrees × 1e6), as the order, route and zone arrays keep
 * it. The fields are written in place, so one instance can be reused as a scratch point.
 */
public final class MicroGeoPoint {
>>>>>>> main
    public int latitudeE6;
    public int longitudeE6;

    public MicroGeoPoint() {
    }

    public MicroGeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

<<<<<<< HEAD
    public MicroGeoPoint(double latitude, double longitude) {
        this((int) Math.round(latitude * 1e6), (int) Math.round(longitude * 1e6));
=======
    public MicroGeoPoint(MicroGeoPoint other) {
        this(other.latitudeE6, other.longitudeE6);
>>>>>>> main
    }

    public double getLatitude() {
        return latitudeE6 / 1e6;
    }

    public double getLongitude() {
        return longitudeE6 / 1e6;
    }

<<<<<<< HEAD
    /** Moves this point to the location's position. */
    public void updateFrom(Location location) {
        latitudeE6 = (int) Math.round(location.getLatitude() * 1e6);
        longitudeE6 = (int) Math.round(location.getLongitude() * 1e6);
=======
    public void setFrom(MicroGeoPoint other) {
        latitudeE6 = other.latitudeE6;
        longitudeE6 = other.longitudeE6;
>>>>>>> main
    }

    @Override
    public boolean equals(Object other) {
<<<<<<< HEAD
        if (this == other) {
            return true;
        }
        if (!(other instanceof MicroGeoPoint)) {
            return false;
        }
        MicroGeoPoint point = (MicroGeoPoint) other;
        return point.latitudeE6 == latitudeE6 && point.longitudeE6 == longitudeE6;
=======
        if (this == other) return true;
        if (!(other instanceof MicroGeoPoint)) return false;
        MicroGeoPoint point = (MicroGeoPoint) other;
        return latitudeE6 == point.latitudeE6 && longitudeE6 == point.longitudeE6;
>>>>>>> main
    }

    @Override
    public int hashCode() {
<<<<<<< HEAD
        return latitudeE6 * 17 + longitudeE6;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written in the order ParcelCreator kind 13 reads: latitude, then longitude. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(latitudeE6);
        dest.writeInt(longitudeE6);
=======
        return latitudeE6 * 31 + longitudeE6;
>>>>>>> main
    }
}
