package app.download2

import android.os.Parcel
import android.os.Parcelable
import app.ui5.ParcelableFactory

/**
 * The kind of a place as the address service names it (its JSON name), with the label the app shows
 * for it (a string resource, formatted with labelArg where it has a %1$s). A name the app does not
 * know is UNSPECIFIED, and the place keeps the raw name (FlagResult.text).
 */
enum class FlagValue(@JvmField val jsonName: String?, @JvmField val labelRes: Int, @JvmField val labelArg: String?) : Parcelable {
    UNSPECIFIED(null, 0, null);

    override fun describeContents(): Int = 0

    /** The constant's name; CREATOR reads it back with valueOf. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FlagValue> = ParcelableFactory(5) as Parcelable.Creator<FlagValue>
    }
}
