// Stands in for androidx.exifinterface.media.ExifInterface (exifinterface, an AAR): a JPEG's EXIF tags through
// android.media.ExifInterface.
package androidx.exifinterface.media;

import android.location.Location;

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface {
    public static final String TAG_ORIENTATION = android.media.ExifInterface.TAG_ORIENTATION;
    public static final int ORIENTATION_UNDEFINED = 0;
    public static final int ORIENTATION_NORMAL = 1;
    public static final int ORIENTATION_FLIP_HORIZONTAL = 2;
    public static final int ORIENTATION_ROTATE_180 = 3;
    public static final int ORIENTATION_FLIP_VERTICAL = 4;
    public static final int ORIENTATION_TRANSPOSE = 5;
    public static final int ORIENTATION_ROTATE_90 = 6;
    public static final int ORIENTATION_TRANSVERSE = 7;
    public static final int ORIENTATION_ROTATE_270 = 8;

    private final android.media.ExifInterface exif;

    public ExifInterface(String path) throws IOException {
        exif = new android.media.ExifInterface(path);
    }

    public ExifInterface(InputStream in) throws IOException {
        exif = new android.media.ExifInterface(in);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }

    /** The position as {latitude, longitude}, or null when the file has none. */
    public double[] getLatLong() {
        float[] latLong = new float[2];
        return exif.getLatLong(latLong) ? new double[]{latLong[0], latLong[1]} : null;
    }

    public void setLatLong(double latitude, double longitude) {
        exif.setAttribute(android.media.ExifInterface.TAG_GPS_LATITUDE, toDms(latitude));
        exif.setAttribute(android.media.ExifInterface.TAG_GPS_LATITUDE_REF, latitude >= 0 ? "N" : "S");
        exif.setAttribute(android.media.ExifInterface.TAG_GPS_LONGITUDE, toDms(longitude));
        exif.setAttribute(android.media.ExifInterface.TAG_GPS_LONGITUDE_REF, longitude >= 0 ? "E" : "W");
    }

    public void setGpsInfo(Location location) {
        if (location == null) return;
        setLatLong(location.getLatitude(), location.getLongitude());
    }

    public void saveAttributes() throws IOException {
        exif.saveAttributes();
    }

    /** Degrees as the EXIF rational triple "d/1,m/1,s/1000". */
    private static String toDms(double value) {
        value = Math.abs(value);
        int degrees = (int) value;
        value = (value - degrees) * 60;
        int minutes = (int) value;
        long seconds = Math.round((value - minutes) * 60000);
        return degrees + "/1," + minutes + "/1," + seconds + "/1000";
    }
}
