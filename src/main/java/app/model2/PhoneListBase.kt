/*
 * An open Gson holder for a phone-list reply: a success code, a message, a phones array, and a map
 * of formats keyed and valued by strings. Missing keys leave 0 or null.
 */
package app.model2

import androidx.collection.ArrayMap
import com.google.gson.annotations.SerializedName

open class PhoneListBase {
    @SerializedName("success")
    @JvmField var success: Int = 0

    @SerializedName("message")
    @JvmField var message: String? = null

    @SerializedName("phones")
    var phones: Array<PhoneNumber>? = null

    @SerializedName("formats")
    var formats: ArrayMap<String, String>? = null
}
