package icon;

import android.view.Gravity;

import com.mapbox.maps.ImageHolder;

/**
 * Builder class for building {@link CompassOptions}.
 */
public final class IconOptionsBuilder {
    public boolean enabled = true;
    /**
     * Defaults to the top-end corner with a 4-unit margin on each side.
     */
    public int gravity = Gravity.END | Gravity.TOP;
    public float left = 4.0F;
    public float top = 4.0F;
    public float right = 4.0F;
    public float bottom = 4.0F;
    public float scale = 1.0F;
    public float rotation;
    public boolean allowOverlap = true;
    public boolean ignorePlacement = true;
    public boolean allowDraw = true;
    /**
     * Null unless set before build.
     */
    public ImageHolder image = null;

    /**
     * Builds and returns a {@link CompassOptions} object from the set attributes.
     *
     * @return {@link CompassOptions} object.
     */
    public final CompassOptions build() {
        // Arguments are positional; the four margin floats share a type, so reordering them would
        // still compile but swap the margins.
        return new CompassOptions(
                enabled,
                gravity,
                left,
                top,
                right,
                bottom,
                scale,
                rotation,
                allowOverlap,
                ignorePlacement,
                allowDraw,
                image
        );
    }
}
