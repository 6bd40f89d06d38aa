package app.connection

import app.model2.FileWithHash
import com.google.gson.annotations.SerializedName

/** A country a driver can log in from, as the server's regions list it: its phone code, name and flag. */
class CountryItem(
    @JvmField @SerializedName("id") var id: Int = 0,
    @JvmField @SerializedName("name") var name: String? = null,
    @JvmField @SerializedName("flag") var flag: FileWithHash? = null
)
