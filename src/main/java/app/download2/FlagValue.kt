package app.download2

import android.os.Parcel
import android.os.Parcelable
import app.ui5.ParcelableFactory

/**
 * A place's flag as the address data names it. jsonName is its JSON form, labelRes the string
 * that shows it and labelArg the value put into that string's first placeholder. A flag with no
 * known name is UNSPECIFIED, and FlagResult keeps the raw text beside it.
 */
enum class FlagValue(@JvmField val jsonName: String?, @JvmField val labelRes: Int, @JvmField val labelArg: String?) : Parcelable {
    UNSPECIFIED(null, 0, null);

    override fun describeContents(): Int = 0

    /**
     * Written by name; the creator reads it back with valueOf.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FlagValue> = ParcelableFactory(5) as Parcelable.Creator<FlagValue>
    }
}
