/*
 * Holds a notice with an id and five texts, built by Gson or rebuilt from a Parcel. The parcel
 * format is one Int followed by five strings in constructor order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor, and JSON keys that are
 * absent keep these defaults.
 */
class FixNotice (
	@SerializedName(value = "id")
	var id : Int = 0,
	@SerializedName(value = "title")
	var title : String? = null,
	@SerializedName(value = "message")
	var message : String? = null,
	@SerializedName(value = "fix_uri")
	var fixUri : String? = null,
	@SerializedName(value = "fix_button")
	var fixButton : String? = null,
	@SerializedName(value = "order_button")
	var orderButton : String? = null) : Parcelable
{
	override fun describeContents() = 0
	// Only id is compared, so two notices with the same id but different texts are equal; hashCode
	// returns id to stay consistent with that.
	override fun equals (other : Any?) = other === this || other is FixNotice && other.id == id
	override fun hashCode () = id
	override fun writeToParcel (parcel : Parcel, flags : Int)
	{
		parcel.writeInt(id)
		parcel.writeString(title)
		parcel.writeString(message)
		parcel.writeString(fixUri)
		parcel.writeString(fixButton)
		parcel.writeString(orderButton)
	}
	companion object CREATOR : Parcelable.Creator<FixNotice>
	{
		override fun createFromParcel (parcel : Parcel) = FixNotice(
			parcel.readInt(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString())
		override fun newArray (size : Int) = arrayOfNulls<FixNotice>(size)
	}
}
