/*
 * Extends CommentedName with an optional array of Tag values and parcels that array after the
 * superclass fields. Each tag is written in place through its own writeToParcel behind a 1/0
 * marker. Because no class name goes into the stream, null slots are kept and the creator rebuilds
 * each tag with Tag.CREATOR.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Group(name: String? = null, comment: String? = null, @SerializedName("data") var data: Array<Tag?>? = null)
	: CommentedName(name, comment) {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		super.writeToParcel(dest, flags)
		val data = this.data
		if (data != null) {
			dest.writeInt(1)
			val len = data.size
			dest.writeInt(len)
			for (i in 0 until len) {
				val tag = data[i]
				if (tag != null) {
					dest.writeInt(1)
					tag.writeToParcel(dest, flags)
					continue
				}
				dest.writeInt(0)
			}
			return
		}
		dest.writeInt(0)
	}

	private class GroupCreator : Parcelable.Creator<Group> {
		override fun createFromParcel(source: Parcel): Group {
			// Name and comment are read as two strings first, so this must stay in step with what
			// CommentedName.writeToParcel writes.
			val name = source.readString()
			val comment = source.readString()
			var array: Array<Tag?>? = null
			if (source.readInt() != 0) {
				val len = source.readInt()
				array = Array<Tag?>(len) { i ->
					val has = source.readInt() != 0
					if (has) Tag.CREATOR.createFromParcel(source) else null
				}
			}
			return Group(name, comment, array)
		}

		override fun newArray(size: Int) = arrayOfNulls<Group>(size)
	}
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<Group> = GroupCreator()
	}
}
