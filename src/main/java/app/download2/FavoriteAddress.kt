/*
 * Parcelable extra state that holds a place's favorite name; City treats a non-empty name as
 * marking a favorite. Only favoriteName is written, hashed and compared, so two instances are
 * equal when their names match or both are null.
 */
package app.download2

import android.os.Parcel
import android.os.Parcelable
import app.ui5.ParcelableFactory

class FavoriteAddress(val favoriteName: String?) : ParcelableState() {

    /**
     * The marker is ignored.
     */
    constructor(favoriteName: String?, marker: Int) : this(favoriteName)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(favoriteName)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ADDRESSES_FAVORITE(favoriteName=$favoriteName)"
    }

    override fun hashCode(): Int {
        return favoriteName?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoriteAddress) return false

        if (favoriteName != other.favoriteName) return false

        return true
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteAddress> = ParcelableFactory(3) as Parcelable.Creator<FavoriteAddress>
    }
}
