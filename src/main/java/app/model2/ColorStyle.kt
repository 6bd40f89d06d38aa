/*
 * Holds style values that Gson fills from JSON keys. The transient visible flag is skipped by Gson
 * and starts as true.
 */
package app.model2

import androidx.annotation.ColorInt
import com.google.gson.annotations.SerializedName

class ColorStyle {

    @SerializedName("ep")
    @JvmField var endpoint: String? = null // (As string!)

    @SerializedName("alpha")
    @JvmField var alpha = 0.0

    @SerializedName("color")
    @ColorInt
    @JvmField var color = 0

    @SerializedName("color_dark")
    @ColorInt
    @JvmField var colorDark = 0

    @SerializedName("radius")
    @JvmField var radius = 0.0


    /** Used internally. */
    @Transient @JvmField var visible = true

}
