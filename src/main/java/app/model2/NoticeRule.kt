/*
 * Holds a rule's id, title and text, filled by Gson from JSON keys and carried in Android Parcels.
 * Equality and hash code depend on ruleId alone, so two rules with the same id but different text
 * count as the same entry in sets and maps. ParcelReader reads the three values back in the order
 * writeToParcel writes them.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class NoticeRule(
    @JvmField
    @SerializedName("id")
    var ruleId: Long = 0L,
    @JvmField
    @SerializedName("title")
    var title: String? = null,
    @JvmField
    @SerializedName("text")
    var text: String? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        return this === other || other is NoticeRule &&
            ruleId == other.ruleId
    }

    override fun hashCode(): Int = ruleId.hashCode()

    override fun describeContents(): Int = 0

    /**
     * This order must match createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(ruleId)
        dest.writeString(title)
        dest.writeString(text)
    }

    class ParcelReader : Parcelable.Creator<NoticeRule> {
        override fun createFromParcel(`in`: Parcel): NoticeRule {
            val ruleId = `in`.readLong()
            val title = `in`.readString()
            val text = `in`.readString()

            return NoticeRule(ruleId, title, text)
        }

        override fun newArray(size: Int): Array<out NoticeRule?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoticeRule> =
            ParcelReader()
    }
}
