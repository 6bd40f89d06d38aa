package app.util2

import android.os.Parcel
import android.os.Parcelable

/** The status of a phone number that parsed: it is complete and valid. */
object LookupSuccess : AbstractParcel() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField val CREATOR: Parcelable.Creator<LookupSuccess> = ParcelCreator(4) as Parcelable.Creator<LookupSuccess>
}
