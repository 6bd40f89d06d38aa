// Stand-in for the Mapbox Maps style extension's plain typed sources (image, model, raster, vector, ...): one class,
// the kind picks the type.
package sources;

public class TypedSource extends SourceBase {
    private static final String[] TYPES = {"image", "model", "raster-array", "raster-dem", "raster", "vector"};
    public final int kind;

    public TypedSource(String sourceId, int kind) {
        super(sourceId);
        this.kind = kind;
    }

    @Override
    public String getType() {
        return TYPES[kind];
    }
}
