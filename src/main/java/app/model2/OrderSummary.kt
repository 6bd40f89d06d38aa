/*
 * Order totals with a bonus amount, item lines and an order amount, parsed by Gson and passed
 * between components as a Parcelable. The items array is encoded by hand. writeToParcel and
 * createFromParcel must walk the same sequence of presence markers, lengths and item bodies, and
 * orderAmount comes last, so any mismatch shifts every later read.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class OrderSummary(
	@SerializedName("id")
	var id: String ?= null,
	@SerializedName("amount")
	var amount: Long = 0,
	@SerializedName("bonus_amount")
	var bonusAmount: Long = 0,
	@SerializedName("items")
	var items: Array<OrderItem?> ?= null,
	@SerializedName("order_amount")
	var orderAmount: Long = 0
): android.os.Parcelable
{
	override fun describeContents(): Int
	{
		return 0
	}

	override fun writeToParcel(dest: android.os.Parcel, flags: Int)
	{
		dest.writeString(id)
		dest.writeLong(amount)
		dest.writeLong(bonusAmount)
		// The layout is 0 for no array, or else 1, the length, and per slot 0 for null or 1
		// followed by the item. For example, [a, null] writes 1, 2, 1, a's fields, 0.
		if (items == null) dest.writeInt(0) else
		{
			dest.writeInt(1)
			val l = items!!.size
			dest.writeInt(l)
			for (i in 0 until l)
			{
				val t = items!![i]
				if (t == null) dest.writeInt(0) else
				{
					dest.writeInt(1)
					t.writeToParcel(dest, flags)
				}
			}
		}
		dest.writeLong(orderAmount)
	}

	companion object
	{
		@JvmField val CREATOR: android.os.Parcelable.Creator<OrderSummary> = object: android.os.Parcelable.Creator<OrderSummary>
		{
			override fun createFromParcel(src: android.os.Parcel): OrderSummary
			{
				val id = src.readString()
				val amount = src.readLong()
				val bonusAmount = src.readLong()
				var items: Array<OrderItem?> ? = null
				if (src.readInt() != 0)
				{
					val l = src.readInt()
					items = arrayOfNulls(l)
					// Slots whose marker is 0 stay null, so null items keep their original
					// positions.
					for (i in 0 until l) if (src.readInt() != 0) items[i] = OrderItem.CREATOR.createFromParcel(src)
				}
				val orderAmount = src.readLong()
				return OrderSummary(id, amount, bonusAmount, items, orderAmount)
			}

			override fun newArray(size: Int): Array<OrderSummary?>
			{
				return arrayOfNulls(size)
			}
		}
	}
}
