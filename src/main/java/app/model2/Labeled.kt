/*
 * Adds a name from the "name" key to IdItem. Two objects count as equal if IdItem's test passes or
 * if their names match, and the name is written after IdItem's parcel data.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class Labeled(
		id: String? = null,
		@SerializedName("name") var name: String? = null
) : IdItem(id) {
	constructor(src: Labeled): this(src.id, src.name)

	final override fun describeContents(): Int = 0

	/**
	 * Null and empty names both hash to 0, in line with equals treating them as the same.
	 */
	override fun hashCode(): Int = name?.takeIf { it.isNotEmpty() }?.hashCode() ?: 0

	override fun equals(other: Any?): Boolean {
		if (super.equals(other)) {
			return true
		}

		// Any object that is not a Labeled is unequal at this point.
		val otherName: CharSequence? = (other as? Labeled ?: return false).name

		return if (otherName.isNullOrEmpty()) {
			name.isNullOrEmpty()
		} else {
			otherName == name
		}
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		super.writeToParcel(dest, flags)
		dest.writeString(name)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<Labeled> = Creator()
	}

	class Creator: Parcelable.Creator<Labeled> {
		/**
		 * Reads id, then name, matching IdItem's write followed by name.
		 */
		override fun createFromParcel(source: Parcel): Labeled = Labeled(
				id = source.readString(),
				name = source.readString()
		)

		override fun newArray(size: Int): Array<Labeled?> = arrayOfNulls(size)
	}
}
