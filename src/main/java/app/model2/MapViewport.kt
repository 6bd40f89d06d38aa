/*
 * Gson-filled map position and zoom plus color-styled areas, exposed as public Java fields through
 * @JvmField.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class MapViewport {
    @SerializedName("areas")
    @JvmField var areas: Array<ColorStyle>? = null

    @SerializedName("zoom")
    @JvmField var zoom: Double = 0.0

    @SerializedName("lat")
    @JvmField var latitude: Double = 0.0

    @SerializedName("lon")
    @JvmField var longitude: Double = 0.0
}
