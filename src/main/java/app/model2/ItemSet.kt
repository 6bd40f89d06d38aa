/*
 * Extends Labeled with an optional array of Labeled items, which can hold other ItemSets, and
 * parcels it after the superclass fields. Items go through writeParcelable, so each keeps its
 * concrete class and is read back with readParcelable.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

class ItemSet(name: String? = null, comment: String? = null, val items: Array<Labeled?>? = null)
	: Labeled(name, comment) {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		super.writeToParcel(dest, flags)
		val items = this.items
		if (items != null) {
			dest.writeInt(1)
			val len = items.size
			dest.writeInt(len)
			for (i in 0 until len) {
				dest.writeParcelable(items[i], flags)
			}
		} else dest.writeInt(0)
	}

	private class ItemSetCreator : Parcelable.Creator<ItemSet> {
		override fun createFromParcel(source: Parcel): ItemSet {
			// The two leading strings are the Labeled part and must match what
			// Labeled.writeToParcel emits.
			val id = source.readString()
			val name = source.readString()
			var array: Array<Labeled?>? = null
			if (source.readInt() != 0) {
				val len = source.readInt()
				array = Array<Labeled?>(len) { i ->
					source.readParcelable<Labeled>(ItemSet::class.java.classLoader)
				}
			}
			return ItemSet(id, name, array)
		}

		override fun newArray(size: Int) = arrayOfNulls<ItemSet>(size)
	}
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ItemSet> = ItemSetCreator()
	}
}
