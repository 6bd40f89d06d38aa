/*
 * Parcelable, Gson-serialisable place record that adds a comment, coordinates and an optional
 * FlagResult to Labeled. Two places are equal if their ids match, otherwise by coordinates,
 * otherwise by name. Its own fields are written after the superclass data.
 */
package app.download2

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import app.model2.Labeled

open class Place @JvmOverloads constructor(
    id: String? = null,
    name: String? = null,
    @JvmField @SerializedName("comment") var comment: String? = null,
    @JvmField @SerializedName("lat") var lat: Double = 0.0,
    @JvmField @SerializedName("lon") var lon: Double = 0.0,
    @JvmField @SerializedName("note") var note: FlagResult? = null
) : Labeled(id, name) {

    /**
     * A non-null equal id wins. Otherwise, if this place has a non-zero coordinate, both axes must
     * differ by under 1e-5, so (52.000001, 13.0) equals (52.000005, 13.0) whatever the names.
     * Otherwise names decide, with null and empty treated as equal.
     */
    final override fun equals(other: Any?): Boolean {
        if (other === this) return true

        if (other !is Place) return false

        if (id != null && id == other.id) return true

        if (lat != 0.0 || lon != 0.0) return Math.abs(lat - other.lat) < 1.0E-5 && Math.abs(lon - other.lon) < 1.0E-5

        val ownName = name
        return if (ownName != null && ownName.length != 0) {
            ownName == other.name
        } else {
            val otherName = other.name
            otherName == null || otherName.length == 0
        }
    }

    final override fun toString(): String {
        return name ?: comment ?: ""
    }

    /**
     * Order is superclass data, comment, lat, lon, note; reading must follow the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(comment)
        parcel.writeDouble(lat)
        parcel.writeDouble(lon)
        parcel.writeParcelable(note, flags)
    }

    companion object {
        @JvmField
        val CREATOR = ExtendsCreator()
    }

}
