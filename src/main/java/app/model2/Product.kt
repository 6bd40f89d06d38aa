/*
 * Extends Labeled with count, text, flag, image, price and date-time hint fields mapped by Gson,
 * and parcels them after the Labeled part. ProductCreator passes its reads straight into the
 * constructor. After the two leading strings, the write order must therefore match the
 * constructor's parameter order. Adding a field in only one of the two places shifts every later
 * value.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Product(id: String? = null, name: String? = null, @SerializedName("count") var count: Int = 0,
              @SerializedName("what") var what: String? = null,
              @SerializedName("example") var example: String? = null,
              @SerializedName("hint") var hint: String? = null,
              @SerializedName("flags") var flags: Int = 0,
              @SerializedName("images") var images: Int = 0,
              @SerializedName("price") var price: Int = 0,
              @SerializedName("datetime_hint") var datetimeHint: String? = null)
	: Labeled(id, name) {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		super.writeToParcel(dest, flags)
		dest.writeInt(this.count)
		dest.writeString(this.what)
		dest.writeString(this.example)
		dest.writeString(this.hint)
		// this.flags is the property; the bare flags parameter of this method is the Parcelable
		// write flags.
		dest.writeInt(this.flags)
		dest.writeInt(this.images)
		dest.writeInt(this.price)
		dest.writeString(this.datetimeHint)
	}

	private class ProductCreator : Parcelable.Creator<Product> {
		override fun createFromParcel(source: Parcel) =
			Product(source.readString(), source.readString(), source.readInt(), source.readString(),
					source.readString(), source.readString(), source.readInt(), source.readInt(),
					source.readInt(), source.readString())

		override fun newArray(size: Int) = arrayOfNulls<Product>(size)
	}
	companion object ProductMarker {
		@JvmField val CREATOR: Parcelable.Creator<Product> = ProductCreator()
	}
}
