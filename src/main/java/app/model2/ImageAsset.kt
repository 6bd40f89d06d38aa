/*
 * Gson-filled description of an image with day and night variants and their hashes.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class ImageAsset {
    /**
     * Accepts either "id" or "_id" as the JSON key.
     */
    @SerializedName(value = "id", alternate = ["_id"])
    var id: Int = 0

    @SerializedName("image")
    var image: String? = null

    @SerializedName("image_night")
    var imageNight: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("hash")
    var hash: String? = null

    @SerializedName("hash_night")
    var hashNight: String? = null

    @SerializedName("hash_method")
    var hashMethod: String? = null

    /**
     * Stays 1 when the JSON omits "close".
     */
    @SerializedName("close")
    var closeFlag: Int = 1
}
