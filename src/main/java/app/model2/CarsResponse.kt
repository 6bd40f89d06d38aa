/*
 * Gson maps a server reply onto this holder: a success code, a message, a cars array and an order
 * status. Keys that are missing leave 0 or null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

internal class CarsResponse {
    @SerializedName("success")
    @JvmField var success = 0

    @SerializedName("message")
    @JvmField var message: String? = null

    @SerializedName("cars")
    @JvmField var cars: Array<CarInfo>? = null

    @SerializedName("status")
    @JvmField var status: OrderInfo? = null
}
