// Stand-in for Mapbox Maps' LocationPuck2D: the images of the location puck and how they scale and show.
package mapplugin;

import com.mapbox.maps.ImageHolder;

import java.util.Objects;

public final class PuckIcon {
    public final ImageHolder topImage;
    public final ImageHolder bearingImage;
    public final ImageHolder shadowImage;
    public final String scaleExpression;
    public final int opacity;

    public PuckIcon(ImageHolder topImage, ImageHolder bearingImage, ImageHolder shadowImage, String scaleExpression, int opacity) {
        this.topImage = topImage;
        this.bearingImage = bearingImage;
        this.shadowImage = shadowImage;
        this.scaleExpression = scaleExpression;
        this.opacity = opacity;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PuckIcon)) return false;
        PuckIcon p = (PuckIcon) o;
        return Objects.equals(topImage, p.topImage) && Objects.equals(bearingImage, p.bearingImage)
                && Objects.equals(shadowImage, p.shadowImage) && Objects.equals(scaleExpression, p.scaleExpression) && opacity == p.opacity;
    }

    @Override
    public int hashCode() {
        return Objects.hash(topImage, bearingImage, shadowImage, scaleExpression, opacity);
    }
}
