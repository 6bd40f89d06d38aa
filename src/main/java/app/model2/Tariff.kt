/*
 * A named tariff that Gson fills from JSON, with an id, a price, integer and string arrays, flags,
 * and day and night colors that default to white. displayCache is @Transient, so Gson skips it,
 * but writeToParcel still sends it. Every field follows the CommentedName data in the parcel in
 * one fixed order, and Creator reads them in the same order.
 */
package app.model2

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Tariff(
		name: String? = null,
		comment: String? = null,
		@JvmField @SerializedName("id") var tariffId: Int = 0,
		@JvmField @SerializedName("amount") var price: Long = 0,
		@JvmField @SerializedName("values") var values: IntArray? = null,
		@JvmField @SerializedName("names") var labels: Array<String?>? = null,
		@JvmField @SerializedName("icons") var iconIds: IntArray? = null,
		@JvmField @SerializedName("colors") var colorIds: IntArray? = null,
		@JvmField @SerializedName("incompatible") var incompatibleIds: IntArray? = null,
		@JvmField @SerializedName("hide_for_tariffs") var hiddenForTariffs: Array<String>? = null,
		@JvmField @SerializedName("flags") var flags: Int = 0,
		@JvmField @SerializedName("color") var color: Int = Color.WHITE,
		@JvmField @SerializedName("color_night") var colorNight: Int = Color.WHITE,
		@Transient var displayCache: Array<String>? = null
) : CommentedName(name, comment) {

	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		super.writeToParcel(parcel, flags)
		parcel.writeInt(tariffId)
		parcel.writeLong(price)
		// A null array is written with length -1, and createIntArray or createStringArray returns
		// null for it, so absent arrays stay null after the round trip.
		parcel.writeIntArray(values)
		parcel.writeStringArray(labels)
		parcel.writeIntArray(iconIds)
		parcel.writeIntArray(colorIds)
		parcel.writeIntArray(incompatibleIds)
		parcel.writeStringArray(hiddenForTariffs)
		// The "this." prefix is needed because the flags parameter shadows the property.
		parcel.writeInt(this.flags)
		parcel.writeInt(color)
		parcel.writeInt(colorNight)
		parcel.writeStringArray(displayCache)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<Tariff> = Creator()
	}

	class Creator: Parcelable.Creator<Tariff> {
		/**
		 * Each read must mirror a write in writeToParcel, because reordering either side shifts
		 * every later field.
		 */
		override fun createFromParcel(source: Parcel): Tariff = Tariff(
				name = source.readString(),
				comment = source.readString(),
				tariffId = source.readInt(),
				price = source.readLong(),
				values = source.createIntArray(),
				labels = source.createStringArray(),
				iconIds = source.createIntArray(),
				colorIds = source.createIntArray(),
				incompatibleIds = source.createIntArray(),
				hiddenForTariffs = source.createStringArray(),
				flags = source.readInt(),
				color = source.readInt(),
				colorNight = source.readInt(),
				displayCache = source.createStringArray()
		)

		override fun newArray(size: Int): Array<Tariff?> = arrayOfNulls(size)
	}
}
