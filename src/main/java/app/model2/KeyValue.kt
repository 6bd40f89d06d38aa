/*
 * Gson-mapped pair of a nullable string key and an int value. It is parcelled as the string then
 * the int, and read back in that order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class KeyValue(@SerializedName("key") @JvmField var key: String? = null,
                    @SerializedName("value") var value: Int = 0)
	: Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.key)
		dest.writeInt(this.value)
	}

	private class KeyValueCreator : Parcelable.Creator<KeyValue> {
		override fun createFromParcel(source: Parcel) =
			KeyValue(source.readString(), source.readInt())

		override fun newArray(size: Int) = arrayOfNulls<KeyValue>(size)
	}
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<KeyValue> = KeyValueCreator()
	}
}
