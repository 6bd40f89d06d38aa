package data2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A choice on the delete-account screen, from the account status the server sends (a badge: its
 * name, text and value); the checked ones go back with the delete request.
 */
class DeleteOption(
    @JvmField @SerializedName("name") val id: String?,
    @JvmField @Transient val title: String?,
    @JvmField @Transient val subtitle: String?,
    @JvmField @SerializedName("checked") val checked: Boolean,
) : Parcelable {

    fun withChecked(value: Boolean) = DeleteOption(id, title, subtitle, value)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeInt(if (checked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteOption> = object : Parcelable.Creator<DeleteOption> {
            override fun createFromParcel(source: Parcel) =
                DeleteOption(source.readString(), source.readString(), source.readString(), source.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<DeleteOption>(size)
        }
    }
}
