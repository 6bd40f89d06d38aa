/*
 * Pairs an int id with a name for Gson and Parcel use. writeToParcel writes the id before the
 * name, and IdNameCreator reads them back in that order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class IdName(
    @SerializedName("id")
    var id:Int = 0,
    @SerializedName("name")
    var name:String? = null
    ):Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<IdName> = IdNameCreator()
    }

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(param: Parcel, flags: Int) {
        param?.writeInt(id)
        param?.writeString(name)
	}

	class IdNameCreator : Parcelable.Creator<IdName> {
		/**
		 * A null parcel yields id 0 and a null name.
		 */
		override fun createFromParcel(parcel:Parcel?) = IdName(parcel?.readInt() ?: 0, parcel?.readString());
		override fun newArray(size:Int) = arrayOfNulls<IdName>(size);
	}

}
