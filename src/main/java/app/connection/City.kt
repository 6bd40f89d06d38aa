package app.connection

import android.os.Parcel
import android.os.Parcelable
import app.ui5.ParcelableFactory
import com.google.gson.annotations.SerializedName

/**
 * A city the service works in, as the server lists it (the config's "city", the regions' city
 * list): its centre, the zoom the map opens at, and the area it covers. Parcelled in the order of
 * the constructor; ParcelableFactory reads it back.
 */
class City(
    @JvmField @SerializedName("id") var id: Int = 0,
    @JvmField @SerializedName("name") var name: String? = null,
    @JvmField @SerializedName("lat") var latitude: Double = 0.0,
    @JvmField @SerializedName("lon") var longitude: Double = 0.0,
    @JvmField @SerializedName("region") var region: String? = null,
    @JvmField @SerializedName("zoom") var zoom: Int = 0,
    @JvmField @SerializedName("timezone") var timeZone: String? = null,
    @JvmField @SerializedName("country") var country: String? = null,
    @JvmField @SerializedName("parent_id") var parentId: Int? = null,
    @JvmField @SerializedName("code") var code: String? = null,
    @JvmField @SerializedName("polygon") var polygon: Array<DoubleArray>? = null,
    @JvmField var topLeft: Pair<Double, Double>? = null,
    @JvmField var bottomRight: Pair<Double, Double>? = null
) : Parcelable {
    /** The city's group in the regions table (its country's phone masks come first), and its flags. */
    @JvmField @SerializedName("group_id") var groupId: Int = 0
    @JvmField @SerializedName("flags") var flags: Int = 0

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(region)
        dest.writeInt(zoom)
        dest.writeString(timeZone)
        dest.writeString(country)
        val parent = parentId
        if (parent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(parent)
        }
        dest.writeString(code)
        val points = polygon
        if (points == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(points.size)
            for (point in points) {
                dest.writeDoubleArray(point)
            }
        }
        dest.writeSerializable(topLeft)
        dest.writeSerializable(bottomRight)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR: Parcelable.Creator<City> = ParcelableFactory(8) as Parcelable.Creator<City>
    }
}
