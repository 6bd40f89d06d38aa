/*
 * Gson maps the "stop_amount" and "kilometer_amount" longs onto this holder. Each stays 0 when its
 * key is missing.
 */
package app.model2

import com.google.gson.annotations.SerializedName

internal class TripCost {
    @SerializedName("stop_amount")
    var stopAmount: Long = 0

    @SerializedName("kilometer_amount")
    var kilometerAmount: Long = 0
}
