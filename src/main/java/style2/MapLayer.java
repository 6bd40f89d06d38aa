// Stands in for the Mapbox Maps style extension's Layer (the base of the typed layers): it keeps its properties and,
// once bound, writes them into the (in-memory) style. Nothing is drawn.
package style2;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.bindgen.Value;
import com.mapbox.maps.LayerPosition;
import com.mapbox.maps.MapboxStyleException;
import com.mapbox.maps.MapboxStyleManager;

import java.util.HashMap;
import java.util.LinkedHashMap;

import map.style2.Visibility;
import mapbox.properties.PropertyValue;

public abstract class MapLayer {
    public MapboxStyleManager style;
    public Value layerProperties;
    protected final LinkedHashMap<String, Value> properties = new LinkedHashMap<>();

    public abstract String getId();

    public abstract String getType();

    public String getSourceId() {
        return null;
    }

    public void setProperty(PropertyValue property) {
        properties.put(property.name, property.nativeValue);
        if (style != null) {
            Expected<String, None> result = style.setStyleLayerProperty(getId(), property.name, property.nativeValue);
            if (result.isError()) throw new MapboxStyleException("Set layer property \"" + property.name + "\" failed: " + result.getError());
        }
    }

    public void setVisibility(Visibility visibility) {
        setProperty(new PropertyValue("visibility", visibility));
    }

    public MapLayer withVisibility(Visibility visibility) {
        setVisibility(visibility);
        return this;
    }

    public Expected addTo(MapboxStyleManager manager, Value value, LayerPosition position) {
        return manager.addStyleLayer(value, position);
    }

    public void bindTo(MapboxStyleManager style, LayerPosition position) {
        this.style = style;
        HashMap<String, Value> all = new HashMap<>(properties);
        all.put("id", new Value(getId()));
        all.put("type", new Value(getType()));
        if (getSourceId() != null) all.put("source", new Value(getSourceId()));
        Expected<?, ?> result = addTo(style, new Value(all), position);
        if (result.isError()) throw new MapboxStyleException("Add layer failed: " + result.getError());
    }
}
