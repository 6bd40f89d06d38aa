package style2;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.bindgen.Value;
import com.mapbox.maps.LayerPosition;
import com.mapbox.maps.MapboxStyleManager;

import com.mapbox.maps.CustomLayerHost;
import mapbox.properties.PropertyValue;
import map.style2.Visibility;

/**
 * Surface for custom drawn map content.
 */
public final class CustomLayer extends MapLayer {

	/**
	 * Layer id
	 */
	@Override
	public String getId() {
		return layerId;
	}
	/**
	 * Layer type
	 */

	@Override
	public String getType() {
		return "custom";
	}
	
	public final String layerId;
	public final CustomLayerHost host;
	
	public CustomLayer(String layerId, CustomLayerHost host) {
		this.layerId = layerId;
		this.host = host;
	}
	
	
	/**
	 * Adds the layer, then applies its properties; returns the first error, or the result of applying the properties.
	 */
	@Override
	public Expected addTo(MapboxStyleManager mapboxStylemanager, Value value, LayerPosition layerPosition) {
		// The layer must be added before its properties can be set by id. The properties are
		// applied only if adding succeeded.
		Expected<String, None> expected = mapboxStylemanager.addStyleCustomLayer(layerId, host, layerPosition);
		if (expected.isError()) {
			return expected;
		}
		return mapboxStylemanager.setStyleLayerProperties(layerId, value);
	}

	@Override
	public MapLayer withVisibility(Visibility visibility) {
		// Changes this layer in place and returns it, so calls can be chained.
		setProperty(new PropertyValue("visibility", visibility));
		return this;
	}

}
