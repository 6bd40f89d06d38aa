// Stands in for the Mapbox Maps style extension's HeatmapLayer. Nothing is drawn.
package layers;

public class AreaLayer extends StyleLayerImpl {
    public AreaLayer(String layerId, String sourceId) {
        super(layerId, sourceId, 0);
    }

    @Override
    public String getType() {
        return "heatmap";
    }
}
