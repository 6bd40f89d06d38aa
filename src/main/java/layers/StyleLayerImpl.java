// Stands in for the Mapbox Maps style extension's plain typed layers (background, circle, fill, raster, sky, ...):
// one class, the kind picks the type. Nothing is drawn.
package layers;

import style2.MapLayer;

public class StyleLayerImpl extends MapLayer {
    private static final String[] TYPES = {"background", "circle", "clip", "fill-extrusion", "fill", "hillshade", "model",
            "raster", "raster-particle", "sky", "slot"};
    public final String layerId;
    public final String sourceId;
    public final int kind;

    public StyleLayerImpl(String layerId, String sourceId, int kind) {
        this.layerId = layerId;
        this.sourceId = sourceId;
        this.kind = kind;
    }

    public StyleLayerImpl(String layerId, int kind) {
        this(layerId, null, kind);
    }

    @Override
    public String getId() {
        return layerId;
    }

    @Override
    public String getType() {
        return TYPES[kind];
    }

    @Override
    public String getSourceId() {
        return sourceId;
    }
}
