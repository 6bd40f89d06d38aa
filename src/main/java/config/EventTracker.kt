package config

import android.os.Parcel
import android.os.Parcelable
import app.ui5.ParcelableFactory
import com.google.gson.annotations.SerializedName

/**
 * One analytics tracker the server turns on for the driver (config and driver answers,
 * "event_trackers"): which tracker, and the key it reports under. Parcelled as the two strings
 * in this order; ParcelableFactory reads them back.
 */
class EventTracker(
    @JvmField @SerializedName("type") var type: String? = null,
    @JvmField @SerializedName("key") var key: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(key)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR: Parcelable.Creator<EventTracker> = ParcelableFactory(13) as Parcelable.Creator<EventTracker>
    }
}
