package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Gson target for the cars list. Missing keys leave success at 0 and the rest null.
 */
internal class CarsResponse {
    @SerializedName("success")
    var success = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("cars")
    var cars: Array<CarInfo>? = null

    @SerializedName("status")
    var status: OrderInfo? = null
}
