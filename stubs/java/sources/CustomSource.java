// Stand-in for the Mapbox Maps style extension's CustomGeometrySource and CustomRasterSource: the options pick the type.
package sources;

import com.mapbox.maps.CustomRasterSourceOptions;

public class CustomSource extends SourceBase {
    public final Object options;

    public CustomSource(String sourceId, Object options) {
        super(sourceId);
        this.options = options;
    }

    @Override
    public String getType() {
        return options instanceof CustomRasterSourceOptions ? "custom-raster" : "custom-geometry";
    }
}
