/*
 * A CommentedName with an itemId from the "id" key, and that itemId alone decides equality and
 * hash. A renamed item still equals its old copy, and two items with a null itemId are equal.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class IdentifiedItem(
		@SerializedName("id") var itemId: String? = null,
		name: String? = null,
		comment: String? = null
) : CommentedName(name, comment) {

	final override fun equals(other: Any?): Boolean {
		if (other === this) {
			return true
		}

		if (other !is IdentifiedItem) {
			return false
		}

		return other.itemId == itemId
	}

	final override fun hashCode(): Int = itemId?.hashCode() ?: 0

	override fun describeContents() = 0

	/**
	 * Creator reads name and comment before itemId, so the superclass must write exactly those two
	 * strings first.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		super.writeToParcel(dest, flags)
		dest.writeString(itemId)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<IdentifiedItem> = Creator()
	}

	class Creator: Parcelable.Creator<IdentifiedItem> {
		override fun createFromParcel(source: Parcel): IdentifiedItem = IdentifiedItem(
				name = source.readString(),
				comment = source.readString(),
				itemId = source.readString()
		)

		override fun newArray(size: Int): Array<IdentifiedItem?> = arrayOfNulls(size)
	}
}
