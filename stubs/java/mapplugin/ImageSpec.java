// Stand-in for the Mapbox location plugin's 2D puck (its three images, scale and opacity): only what the app's parcel creator builds.
package mapplugin;

import com.mapbox.maps.ImageHolder;

public final class ImageSpec {
    public final ImageHolder small;
    public final ImageHolder medium;
    public final ImageHolder large;
    public final String rotation;
    public final float opacity;

    public ImageSpec(ImageHolder small, ImageHolder medium, ImageHolder large, String rotation, float opacity) {
        this.small = small;
        this.medium = medium;
        this.large = large;
        this.rotation = rotation;
        this.opacity = opacity;
    }
}
