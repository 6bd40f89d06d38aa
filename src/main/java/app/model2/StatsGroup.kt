/*
 * Holds a title and an array of Group entries that Gson fills from JSON.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class StatsGroup { // Received via GSON

    @SerializedName("title")
    @JvmField var title: String? = null

    @SerializedName("stats")
    @JvmField var stats: Array<Group?>? = null

}
