package app.carinput

import android.os.Parcel
import android.os.Parcelable
import app.tasks.ParcelCreator

/**
 * Load progress of the brand and colour lists of the car input form; parcelled by name within CarInputState.
 */
enum class LoadState : Parcelable {
    NONE,
    LOADING,
    LOADED;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<LoadState> = ParcelCreator(8) as Parcelable.Creator<LoadState>
    }
}
