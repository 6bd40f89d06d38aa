// Stands in for the Mapbox Maps style extension's LocationIndicatorLayer. Nothing is drawn.
package layers;

import mapbox.properties.PropertyValue;

public class AccuracyLayerWrapper extends StyleLayerImpl {
    public AccuracyLayerWrapper(String layerId) {
        super(layerId, null, 0);
    }

    @Override
    public String getType() {
        return "location-indicator";
    }

    public void applyProperty(PropertyValue property) {
        setProperty(property);
    }
}
