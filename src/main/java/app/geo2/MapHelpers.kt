package app.geo2

import android.content.Context
import app.model2.AreaInfo
import app.model2.Fare
import app.res.ids.StringRes
import com.mapbox.maps.Style
import geojson.GeoJsonSourceWrapper

/**
 * Helpers of the map and order screens: adding a source to a freshly loaded style, and the sample
 * order that the text size and areas settings screens show as their preview.
 */
object MapHelpers {

    /**
     * Adds the source to the style; the layers added after it can then read its data.
     */
    @JvmStatic
    fun applyStyle(style: Style, source: GeoJsonSourceWrapper) {
        source.bindTo(style)
    }

    /**
     * The preview order: two example addresses, each with its name, comment and area.
     */
    @JvmStatic
    fun loadSettings(context: Context): Fare {
        val first = AreaInfo(null, context.getString(StringRes.FirstAddressNameExample),
            context.getString(StringRes.FirstAddressCommentExample), context.getString(StringRes.FirstAddressAreaExample))
        val second = AreaInfo(null, context.getString(StringRes.SecondAddressNameExample),
            context.getString(StringRes.SecondAddressCommentExample), context.getString(StringRes.SecondAddressAreaExample))
        return Fare(_points = arrayOf(first, second))
    }
}
