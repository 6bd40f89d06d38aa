/*
 * Gson maps a reply's "header" string and "areas" array onto this holder, and either one stays
 * null when its key is missing.
 */
package app.model2

import com.google.gson.annotations.SerializedName

internal class AreasSection {
    @SerializedName("areas")
    @JvmField var areas: Array<Selection2>? = null

    @SerializedName("header")
    @JvmField var header: String? = null
}
