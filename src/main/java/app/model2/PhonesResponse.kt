/*
 * A Gson reply with a success code, a message, a phones array typed as BankCard, and a
 * string-to-string formats map.
 */
package app.model2

import androidx.collection.ArrayMap
import com.google.gson.annotations.SerializedName

internal class PhonesResponse {
    @SerializedName("success")
    var success = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("phones")
    var phones: Array<BankCard>? = null

    @SerializedName("formats")
    var formats: ArrayMap<String, String>? = null
}
