/*
 * Extends IdName with a Gson-mapped comment that is parcelled after the IdName fields.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Remark(id: Int = 0, name: String? = null, @SerializedName("comment") var comment: String? = null)
	: IdName(id, name) {

	/**
	 * Builds a remark holding only a comment, with id 0 and a null name.
	 */
	constructor(comment: String?) : this(0, null, comment)

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		super.writeToParcel(dest, flags)
		// Writing comment last lets RemarkCreator pass its three reads straight to the primary
		// constructor.
		dest.writeString(comment)
	}

	private class RemarkCreator : Parcelable.Creator<Remark> {
		/**
		 * Reads the IdName part (int id, then name) before comment, mirroring writeToParcel.
		 */
		override fun createFromParcel(source: Parcel) =
			Remark(source.readInt(), source.readString(), source.readString())

		override fun newArray(size: Int) = arrayOfNulls<Remark>(size)
	}
	companion object RemarkMarker {
		@JvmField val CREATOR: Parcelable.Creator<Remark> = RemarkCreator()
	}
}
