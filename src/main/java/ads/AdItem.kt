package ads

import android.os.Parcel
import android.os.Parcelable
import app.model2.Currency
import app.model2.IdItem
import app.model2.Labeled
import com.google.gson.annotations.SerializedName

/**
 * One ad of the market (ad_list, ad_reserve, ad_edit). Ads are equal by id, so a probe item with
 * only its id set finds an ad in a list. images holds server paths, or local keys ("/name") of
 * photos picked for a draft that are not uploaded yet. flags: 1 can be prolonged, 2 published,
 * 4 takes no messages.
 */
class AdItem(
		id: String? = null,
		@SerializedName("category") @JvmField var category: Labeled? = null,
		@SerializedName("flags") @JvmField var flags: Int = 0,
		@SerializedName("details") @JvmField var details: Details? = null,
		@SerializedName("images") @JvmField var images: Array<String?>? = null,
		@SerializedName("status") @JvmField var statusText: String? = null,
		@SerializedName("status2") @JvmField var statusText2: String? = null,
		@SerializedName("phone") @JvmField var phone: String? = null
) : IdItem(id) {

	/** What the ad offers: its name, the date (and time) it is for, the price and a comment. */
	class Details(
			@SerializedName("name") @JvmField var name: String? = null,
			@SerializedName("time") @JvmField var time: String? = null,
			@SerializedName("amount") @JvmField var amount: Long = 0,
			@SerializedName("currency") @JvmField var currency: Currency? = null,
			@SerializedName("comment") @JvmField var comment: String? = null
	)

	override fun writeToParcel(param: Parcel, flags: Int) {
		super.writeToParcel(param, flags)
		param.writeParcelable(category, flags)
		param.writeInt(this.flags)
		val d = details
		param.writeInt(if (d == null) 0 else 1)
		if (d != null) {
			param.writeString(d.name)
			param.writeString(d.time)
			param.writeLong(d.amount)
			param.writeParcelable(d.currency, flags)
			param.writeString(d.comment)
		}
		param.writeStringArray(images)
		param.writeString(statusText)
		param.writeString(statusText2)
		param.writeString(phone)
	}

	private class AdCreator : Parcelable.Creator<AdItem> {
		override fun createFromParcel(source: Parcel): AdItem {
			val id = source.readString()
			val category = source.readParcelable<Labeled>(Labeled::class.java.classLoader)
			val flags = source.readInt()
			val details = if (source.readInt() == 0) null else
				Details(source.readString(), source.readString(), source.readLong(),
						source.readParcelable<Currency>(Currency::class.java.classLoader), source.readString())
			return AdItem(id, category, flags, details, source.createStringArray(), source.readString(),
					source.readString(), source.readString())
		}

		override fun newArray(size: Int) = arrayOfNulls<AdItem>(size)
	}

	companion object AdMarker {
		@JvmField val CREATOR: Parcelable.Creator<AdItem> = AdCreator()
	}
}
