// Stand-in for the Mapbox Maps style extension's Source (the base of the typed sources): it keeps its properties and,
// once bound, adds itself to the (in-memory) style. Nothing is drawn or fetched.
package sources;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.Value;
import com.mapbox.maps.MapboxStyleException;
import com.mapbox.maps.MapboxStyleManager;

import java.util.HashMap;

public abstract class SourceBase {
    public final String sourceId;
    public MapboxStyleManager style;
    private final HashMap<String, Value> sourceProperties = new HashMap<>();
    private final HashMap<String, Value> volatileSourceProperties = new HashMap<>();

    protected SourceBase(String sourceId) {
        this.sourceId = sourceId;
    }

    public abstract String getType();

    public HashMap<String, Value> getSourceProperties() {
        return sourceProperties;
    }

    public HashMap<String, Value> getVolatileSourceProperties() {
        return volatileSourceProperties;
    }

    public void bindTo(MapboxStyleManager style) {
        this.style = style;
        HashMap<String, Value> all = new HashMap<>(sourceProperties);
        all.putAll(volatileSourceProperties);
        all.put("type", new Value(getType()));
        Expected<String, ?> result = style.addStyleSource(sourceId, new Value(all));
        if (result.isError()) throw new MapboxStyleException("Add source failed: " + result.getError());
    }
}
