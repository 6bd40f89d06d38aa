/*
 * A car entry that extends Labeled with a status string and an int of flags, and that Gson and
 * Parcel can both fill. The parcel holds the superclass fields first, then status, then flags.
 * CarInfoCreator reads them in that same order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CarInfo(id: String? = null, name: String? = null, @SerializedName("status") @JvmField var status: String? = null, @SerializedName("flags") @JvmField var flags: Int = 0) : Labeled(id, name) {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The superclass writes first. The creator reads id and name before status and flags, so
        // those two must be all the superclass writes, in that order.
        super.writeToParcel(dest, flags)
        dest.writeString(status)
        // this.flags is the car's field. The bare name flags here refers to the parcel flags
        // parameter.
        dest.writeInt(this.flags)
    }

    companion object {
        @JvmField
        val EMPTY: Array<CarInfo> = emptyArray()

        @JvmField
        val CREATOR: Parcelable.Creator<CarInfo> = CarInfoCreator()
    }

    class CarInfoCreator() : Parcelable.Creator<CarInfo> {
        override fun createFromParcel(source: Parcel): CarInfo {
            return CarInfo(
                id = source.readString(),
                name = source.readString(),
                status = source.readString(),
                flags = source.readInt(),
            )
        }

        override fun newArray(size: Int): Array<CarInfo?> {
            return arrayOfNulls(size)
        }
    }
}
