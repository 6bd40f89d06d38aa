/*
 * Carries an optional array of PhoneNumber entries and a string-to-string formats map for Gson,
 * and flattens both into an Android Parcel. writeToParcel and ContactCreator must agree on one
 * layout: first a presence int for phones, then its length and each element, then the formats
 * count followed by its key/value pairs.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import androidx.collection.ArrayMap
import com.google.gson.annotations.SerializedName

open class Contact(@SerializedName("phones") var phones: Array<PhoneNumber?>? = null,
                   @SerializedName("formats") var formats: Map<String, String> = ArrayMap<String, String>(0))
	: Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		val phones = this.phones
		if (phones != null) {
			dest.writeInt(1)
			val len = phones.size
			dest.writeInt(len)
			for (i in 0 until len) {
				// writeParcelable records each element together with its class, so a null slot is
				// kept and readParcelable returns it as null.
				dest.writeParcelable(phones[i], flags)
			}
		} else dest.writeInt(0)
		val formats = this.formats
		dest.writeInt(formats.size)
		for ((key, value) in formats) {
			dest.writeString(key)
			dest.writeString(value)
		}
	}

	private class ContactCreator : Parcelable.Creator<Contact> {
		override fun createFromParcel(source: Parcel): Contact {
			var array: Array<PhoneNumber?>? = null
			if (source.readInt() != 0) {
				val size = source.readInt()
				array = Array(size) { i ->
					source.readParcelable<PhoneNumber>(Contact::class.java.classLoader)
				}
			}
			val size = source.readInt()
			// LinkedHashMap keeps the pairs in the order they were written.
			val formats = LinkedHashMap<String, String>(size)
			for (i in 0 until size) {
				formats[source.readString()!!] = source.readString()!!
			}
			return Contact(array, formats)
		}

		override fun newArray(size: Int) = arrayOfNulls<Contact>(size)
	}
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<Contact> = ContactCreator()
	}
}
