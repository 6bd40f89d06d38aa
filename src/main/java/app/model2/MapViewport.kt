package app.model2

import com.google.gson.annotations.SerializedName

class MapViewport {
    @SerializedName("areas")
    var areas: Array<ColorStyle>? = null

    /**
     * zoom, latitude and longitude stay 0.0 when the JSON omits them.
     */
    @SerializedName("zoom")
    var zoom: Double = 0.0

    @SerializedName("lat")
    var latitude: Double = 0.0

    @SerializedName("lon")
    var longitude: Double = 0.0
}
