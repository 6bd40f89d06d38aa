// Stand-in for a Mapbox map plugin's settings (one boolean, two ints, four floats, one boolean): only what the app's parcel creator builds.
package padding;

public final class PaddingOptions {
    public final boolean enabled;
    public final int first;
    public final int second;
    public final float[] floats;
    public final boolean flag;

    public PaddingOptions(boolean enabled, int first, int second, float a, float b, float c, float d, boolean flag) {
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.floats = new float[]{a, b, c, d};
        this.flag = flag;
    }
}
