/*
 * Carries a url with an optional hash and hash_method, filled by Gson from JSON and passed through
 * Android Parcels. writeToParcel and createFromParcel must keep the same three-string order: url,
 * then hash, then hashMethod.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FileWithHash(
    @SerializedName("url")
    val url: String?,

    @SerializedName("hash")
    val hash: String? = null,

    @SerializedName("hash_method")
    val hashMethod: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Replaces the data-class toString only; equals and hashCode still come from the data class
     * and compare all three fields.
     */
    override fun toString() = "FileWithHashResponse(url=" + url + ", hash=" + hash + ", hashMethod=" + hashMethod + ")"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(hash)
        parcel.writeString(hashMethod)
    }

    companion object CREATOR : Parcelable.Creator<FileWithHash> {
        override fun createFromParcel(parcel: Parcel) = FileWithHash(
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<FileWithHash>(size)
    }
}
