// Stand-in for a Mapbox Maps plugin's settings that the plugins' parcel creator rebuilds (a plain stand-in: nothing is drawn): shown or not, its gravity and margins.
package rectangle;

public final class ParcelableRect {
    public final boolean enabled;
    public final int position;
    public final float marginLeft;
    public final float marginTop;
    public final float marginRight;
    public final float marginBottom;

    public ParcelableRect(boolean enabled, int position, float marginLeft, float marginTop, float marginRight, float marginBottom) {
        this.enabled = enabled;
        this.position = position;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
    }
}
