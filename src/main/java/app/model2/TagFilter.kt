/*
 * Gson maps an array of string ids and a long tag onto this holder.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class TagFilter {
    @SerializedName("ids")
    var ids: Array<String>? = null

    @SerializedName("tag")
    var tag: Long = 0
}
