/*
 * Base item identified by a string id that Gson accepts under either "id" or "_id", parcelled as
 * that single string. Equality treats null and empty ids as the same.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class IdItem(
	@SerializedName(value = "id", alternate=["_id"])
	@JvmField
	var id:String? = null,
	) : Parcelable {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<IdItem> = IdCreator()
	}

	/**
	 * Reads only the id, matching what writeToParcel writes.
	 */
	constructor(source: Parcel) : this() {
		id = source.readString()
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun equals(other:Any?):Boolean{
		if (other === this)
			return true
		// Anything that is not an IdItem is unequal; otherwise a null or empty id matches only
		// another null or empty id.
		val o = (other as? IdItem ?: return false).id
		return if(o.isNullOrEmpty())
			id.isNullOrEmpty()
		else
			o == id
	}

	override fun hashCode(): Int {
		// A null id hashes to 0, as an empty string does, which keeps hashCode consistent with
		// equals.
		return id.hashCode();
	}

	override fun writeToParcel(param: Parcel, flags: Int) {
		param.writeString(id);
	}

	class IdCreator : Parcelable.Creator<IdItem> {
		override fun createFromParcel(source: Parcel?) = IdItem(source?.readString())

		override fun newArray(size: Int) = arrayOfNulls<IdItem?>(size)
	}
}
