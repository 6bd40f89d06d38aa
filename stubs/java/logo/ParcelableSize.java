// Stand-in for Mapbox Maps' logo settings (a plain stand-in: no logo is drawn): shown or not, its gravity and margins.
package logo;

public final class ParcelableSize {
    public final boolean enabled;
    public final int position;
    public final float marginLeft;
    public final float marginTop;
    public final float marginRight;
    public final float marginBottom;

    public ParcelableSize(boolean enabled, int position, float marginLeft, float marginTop, float marginRight, float marginBottom) {
        this.enabled = enabled;
        this.position = position;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
    }
}
