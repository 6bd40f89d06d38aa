/*
 * An order line with a name, a value and a Long amount, parsed by Gson and Parcelable.
 * OrderSummary writes each non-null item through writeToParcel and rebuilds it through this
 * CREATOR, which reads two strings and a Long in the order they were written.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class OrderItem(
	@SerializedName("name")
	var name: String ?= null,
	@SerializedName("value")
	var value: String ?= null,
	@SerializedName("amount")
	var amount: Long = 0
): android.os.Parcelable
{
	override fun describeContents(): Int
	{
		return 0
	}

	override fun writeToParcel(dest: android.os.Parcel, flags: Int)
	{
		dest.writeString(name)
		dest.writeString(value)
		dest.writeLong(amount)
	}

	companion object
	{
		@JvmField val CREATOR: android.os.Parcelable.Creator<OrderItem> = object: android.os.Parcelable.Creator<OrderItem>
		{
			override fun createFromParcel(src: android.os.Parcel): OrderItem { return OrderItem(src.readString(), src.readString(), src.readLong()) }

			override fun newArray(size: Int): Array<OrderItem?> { return arrayOfNulls(size) }
		}
	}
}
