/*
 * A share payload that Gson and Parcel can both fill: a success int and seven nullable strings
 * (message, title, text1, code, text2, shareSms, shareText). The parcel holds the int first, then
 * the strings in constructor order. ShareResponseCreator passes its reads to the constructor by
 * position, in that same order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ShareResponse(
    @SerializedName("success") var success: Int = 0,
    @SerializedName("message") var message: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("text1") var text1: String? = null,
    @SerializedName("code") var code: String? = null,
    @SerializedName("text2") var text2: String? = null,
    @SerializedName("share_sms") var shareSms: String? = null,
    @SerializedName("share_text") var shareText: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match both the creator's reads and the constructor's parameter
        // order. All seven strings have the same type, so a reordering would not fail. It would
        // quietly put each value in the wrong field.
        dest.writeInt(success)
        dest.writeString(message)
        dest.writeString(title)
        dest.writeString(text1)
        dest.writeString(code)
        dest.writeString(text2)
        dest.writeString(shareSms)
        dest.writeString(shareText)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ShareResponse> = ShareResponseCreator()
    }

    class ShareResponseCreator() : Parcelable.Creator<ShareResponse> {
        override fun createFromParcel(source: Parcel): ShareResponse {
            // The arguments are positional: one int for success, then seven strings for message,
            // title, text1, code, text2, shareSms and shareText.
            return ShareResponse(
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
            )
        }

        override fun newArray(size: Int): Array<ShareResponse?> {
            return arrayOfNulls(size)
        }
    }
}
