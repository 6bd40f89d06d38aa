/*
 * A Gson reply that adds a shift array and a title to the fields inherited from BaseResponse.
 */
package app.model2

import com.google.gson.annotations.SerializedName

internal class DataListResponse : BaseResponse() {
    @SerializedName("data")
    @JvmField var data: Array<ShiftItem>? = null

    @SerializedName("title")
    @JvmField var title: String? = null
}
