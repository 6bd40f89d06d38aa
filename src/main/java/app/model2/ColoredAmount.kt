/*
 * Amount with two colour integers and optional text, parsed by Gson and passed through Android
 * parcels. writeToParcel writes amount, color, colorDark and text in that order, and CREATOR reads
 * them back in the same order into the constructor, so the two must change together.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class ColoredAmount(
	@SerializedName("amount")
	var amount: Long = 0,
	@SerializedName("color")
	var color: Int = 0,
	@SerializedName("color_dark")
	var colorDark: Int = 0,
	@SerializedName("text")
	var text : String ?= null
): android.os.Parcelable
{
	override fun describeContents(): Int
	{
		return 0
	}

	override fun writeToParcel(dest: android.os.Parcel, flags: Int)
	{
		dest.writeLong(amount)
		dest.writeInt(color)
		dest.writeInt(colorDark)
		dest.writeString(text)
	}

	companion object
	{
		@JvmField val CREATOR: android.os.Parcelable.Creator<ColoredAmount> = object: android.os.Parcelable.Creator<ColoredAmount>
		{
			override fun createFromParcel(src: android.os.Parcel): ColoredAmount { return ColoredAmount(src.readLong(), src.readInt(), src.readInt(), src.readString()) }

			override fun newArray(size: Int): Array<ColoredAmount?> { return arrayOfNulls(size) }
		}
	}
}
