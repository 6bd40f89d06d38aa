package app.model2

import com.google.gson.annotations.SerializedName

/** One answer of a help request: the question's id and the text the driver gave. */
class HelpOption(
    @JvmField @SerializedName("id") val id: String?,
    @JvmField @SerializedName("value") val value: String,
)
