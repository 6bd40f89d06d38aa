/*
 * Gson-mapped pair of a timestamp and a nullable array of rules.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class RuleBatch(
    @JvmField
    @SerializedName("timestamp")
    var timestamp: Long,
    @JvmField
    @SerializedName("rules")
    var rules: Array<NoticeRule?>?
)
