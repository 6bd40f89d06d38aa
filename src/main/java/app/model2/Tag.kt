/*
 * Extends CommentedName with flags, value and color, written after the superclass fields in the
 * same order TagCreator reads them. Group writes tags inline through writeToParcel and reads them
 * with Tag.CREATOR, so this layout is also part of Group's parcel.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Tag(name: String? = null, comment: String? = null, @SerializedName("flags") var flags: Int = 0,
          @SerializedName("value") var value: String? = null,
          @SerializedName("color") var color: String? = null)
	: CommentedName(name, comment) {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		super.writeToParcel(dest, flags)
		// This is the flags property, not the parcel flags parameter of the same name.
		dest.writeInt(this.flags)
		dest.writeString(this.value)
		dest.writeString(this.color)
	}

	private class TagCreator : Parcelable.Creator<Tag> {
		override fun createFromParcel(source: Parcel) =
			Tag(source.readString(), source.readString(), source.readInt(), source.readString(),
					source.readString())

		override fun newArray(size: Int) = arrayOfNulls<Tag>(size)
	}
	companion object TagMarker {
		@JvmField val CREATOR: Parcelable.Creator<Tag> = TagCreator()
	}
}
