// Stand-in for Mapbox Maps' map attribute parsing input: the MapView's styled attributes and the screen's pixel ratio.
package attrs;

import android.content.res.TypedArray;

public final class MapAttributes {
    public final TypedArray typedArray;
    public final float pixelRatio;

    public MapAttributes(TypedArray typedArray, float pixelRatio) {
        this.typedArray = typedArray;
        this.pixelRatio = pixelRatio;
    }
}
