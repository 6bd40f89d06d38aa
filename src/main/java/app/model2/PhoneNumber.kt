package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A phone number string with an int of flags that Gson and Parcel can both fill. The parcel holds
 * the number, then the flags, and PhoneNumberCreator reads them back in that order.
 */
open class PhoneNumber(@SerializedName("number") @JvmField var number: String? = null, @SerializedName("flags") @JvmField var flags: Int = 0) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(number)
        // this.flags is the number's field. The bare name flags refers to the parcel flags
        // parameter.
        dest.writeInt(this.flags)
    }

    companion object {
        @JvmField
        val EMPTY: Array<PhoneNumber> = emptyArray()

        @JvmField
        val CREATOR: Parcelable.Creator<PhoneNumber> = PhoneNumberCreator()
    }

    class PhoneNumberCreator() : Parcelable.Creator<PhoneNumber> {
        override fun createFromParcel(source: Parcel): PhoneNumber {
            // Reads in write order, number then flags. The class is open, but this creator always
            // builds a plain PhoneNumber.
            return PhoneNumber(source.readString(), source.readInt())
        }

        override fun newArray(size: Int): Array<PhoneNumber?> {
            return arrayOfNulls(size)
        }
    }
}
