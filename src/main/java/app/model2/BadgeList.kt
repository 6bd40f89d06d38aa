/*
 * Gson wrapper reading a badge array from the "content" key.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class BadgeList {
    @JvmField
    @SerializedName("content")
    var content: Array<Badge>? = null
}
