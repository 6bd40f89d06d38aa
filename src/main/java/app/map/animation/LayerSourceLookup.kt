package app.map.animation

import app.map.util.unwrapProperty
import com.mapbox.maps.Style

/**
 * Reads a style layer's property when first asked (kind 6: the layer's source id), so that layers
 * without a source never read it.
 */
class LayerSourceLookup(@JvmField val kind: Int, @JvmField val style: Style, @JvmField val layerId: String) : () -> Any? {
    override fun invoke(): Any? = style.getStyleLayerProperty(layerId, "source").unwrapProperty()
}
