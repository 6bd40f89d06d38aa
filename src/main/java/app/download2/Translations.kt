/*
 * Gson model for a revision and three nested string tables, read from JSON keys rev, s, h and a;
 * missing fields stay 0 or null.
 */
package app.download2

import com.google.gson.annotations.SerializedName

class Translations(
    @SerializedName("rev") var revision: Long = 0L,
    @SerializedName("s") var shortNames: Array<Array<String>>? = null,
    @SerializedName("h") var hashes: Array<Array<String>>? = null,
    @SerializedName("a") var aliases: Array<Array<String>>? = null
)
