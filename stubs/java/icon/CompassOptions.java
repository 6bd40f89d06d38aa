// Stand-in for the Mapbox compass plugin's settings: only what the app's parcel creator builds.
package icon;

import com.mapbox.maps.ImageHolder;

public final class CompassOptions {
    public final boolean enabled;
    public final int position;
    public final float[] floats;
    public final boolean[] flags;
    public final ImageHolder image;

    public CompassOptions(boolean enabled, int position, float a, float b, float c, float d, float e, float f,
                          boolean g, boolean h, boolean i, ImageHolder image) {
        this.enabled = enabled;
        this.position = position;
        this.floats = new float[]{a, b, c, d, e, f};
        this.flags = new boolean[]{g, h, i};
        this.image = image;
    }

    /** The callers switch on the navigation camera state's ordinal under this name: states 1..5 give 0..4. */
    public static int indexOf(int state) {
        return state - 1;
    }
}
