/*
 * Same shape as Contact, but the array holds BankCard values and formats is nullable and mutable.
 * Each card is written in place behind a 1/0 marker and read back with BankCard.CREATOR. The map
 * has its own presence int before its size, so a null map and an empty map stay distinct across
 * the parcel.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class Profile(@SerializedName("phones") var phones: Array<BankCard?>? = null,
                   @SerializedName("formats") var formats: MutableMap<String, String>? = null)
	: Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		val phones = this.phones
		if (phones != null) {
			dest.writeInt(1)
			val len = phones.size
			dest.writeInt(len)
			for (i in 0 until len) {
				val card = phones[i]
				if (card != null) {
					dest.writeInt(1)
					card.writeToParcel(dest, flags)
				} else dest.writeInt(0)
			}
		} else dest.writeInt(0)
		val formats = this.formats
		if (formats != null) {
			dest.writeInt(1)
			dest.writeInt(formats.size)
			for ((key, value) in formats) {
				dest.writeString(key)
				dest.writeString(value)
			}
		} else dest.writeInt(0)
	}

	private class ProfileCreator : Parcelable.Creator<Profile> {
		override fun createFromParcel(source: Parcel): Profile {
			var array: Array<BankCard?>? = null
			if (source.readInt() != 0) {
				val len = source.readInt()
				array = Array(len) { i ->
					val contains = source.readInt() != 0
					if (contains)
						BankCard.CREATOR.createFromParcel(source)
					else null
				}
			}
			var map: MutableMap<String, String>? = null
			if (source.readInt() != 0) {
				val size = source.readInt()
				map = LinkedHashMap<String, String>(size)
				for (i in 0 until size) {
					// Keys and values are read in the order they were written, and LinkedHashMap
					// keeps that order; a null string read here throws at the !!.
					map[source.readString()!!] = source.readString()!!
				}
			}
			return Profile(array, map)
		}

		override fun newArray(size: Int) = arrayOfNulls<Profile>(size)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<Profile> = ProfileCreator()
	}
}
