// Stand-in for the Mapbox gestures plugin's settings: only what the app's parcel creator builds.
package gestures;

import com.mapbox.maps.ScreenCoordinate;

public final class ScrollSettings {
    public final boolean[] flags;
    public final int scrollMode;
    public final ScreenCoordinate focalPoint;
    public final float decelerationRate;

    public ScrollSettings(boolean a, boolean b, boolean c, boolean d, boolean e, int scrollMode, boolean f, boolean g, boolean h,
                          ScreenCoordinate focalPoint, boolean i, boolean j, boolean k, boolean l, boolean m,
                          float decelerationRate, boolean n) {
        this.flags = new boolean[]{a, b, c, d, e, f, g, h, i, j, k, l, m, n};
        this.scrollMode = scrollMode;
        this.focalPoint = focalPoint;
        this.decelerationRate = decelerationRate;
    }
}
