// Stands in for the Mapbox Maps style extension's SymbolLayer (built with its DSL setters). Nothing is drawn.
package layers;

import com.mapbox.bindgen.Value;

import map.style2.StyleValue;
import mapbox.properties.PropertyValue;

public class LayerBuilder extends StyleLayerImpl {
    public LayerBuilder(String layerId, String sourceId) {
        super(layerId, sourceId, 0);
    }

    @Override
    public String getType() {
        return "symbol";
    }

    public LayerBuilder iconImage(String image) {
        setProperty(new PropertyValue("icon-image", image));
        return this;
    }

    public String iconImage() {
        Value value = properties.get("icon-image");
        return value == null ? null : (String) value.getContents();
    }

    public void setIconImage(String image) {
        iconImage(image);
    }

    public LayerBuilder iconAnchor(StyleValue anchor) {
        setProperty(new PropertyValue("icon-anchor", anchor));
        return this;
    }

    public void setIconAnchor(StyleValue anchor) {
        iconAnchor(anchor);
    }

    public LayerBuilder applyDefaults() {
        setProperty(new PropertyValue("icon-allow-overlap", true));
        return this;
    }

    public LayerBuilder addProperty(PropertyValue property) {
        setProperty(property);
        return this;
    }
}
