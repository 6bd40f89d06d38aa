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
	 * Adds the layer, then applies its properties; returns the result of adding the layer.
	 */
	@Override
	public Expected addTo(MapboxStyleManager mapboxStylemanager, Value value, LayerPosition layerPosition) {
		// The layer must be added before its properties can be set by id. The properties call is
		// made even if adding failed, and its own result is dropped.
		Expected<String, None> expected = mapboxStylemanager.addStyleCustomLayer(layerId, host, layerPosition);
		mapboxStylemanager.setStyleLayerProperties(layerId, value);
		return expected;
	}

	@Override
	public MapLayer withVisibility(Visibility visibility) {
		// Changes this layer in place and returns it, so calls can be chained.
		setProperty(new PropertyValue("visibility", visibility));
		return this;
	}

}
