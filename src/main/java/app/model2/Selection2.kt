/*
 * Adds itemId, selected and currentSelection to CommentedName; Gson reads it and it is passed
 * through Parcels. currentSelection is transient, so JSON never fills it, but writeToParcel still
 * stores it after the inherited data.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import parcel.ParcelMarker

class Selection2 : CommentedName
{
	@SerializedName(value = "id")
	@JvmField var itemId : Long
	@SerializedName(value = "selected")
	@JvmField var selected : Int
	@Transient @JvmField
	var currentSelection : Int

	constructor (
		_name : String? = null,
		_comment : String? = null,
		_itemId : Long = 0,
		_selected : Int = 0,
		_currentSelection : Int = 0)
		: super (_name, _comment)
	{
		itemId = _itemId
		selected = _selected
		currentSelection = _currentSelection
	}
	// used when restoring from a parcel
	constructor (
		_name : String?,
		_comment : String?,
		_itemId : Long,
		_selected : Int,
		_currentSelection : Int,
		_marker : ParcelMarker)
		: super (_name, _comment)
	{
		itemId = _itemId
		selected = _selected
		currentSelection = _currentSelection
	}
	override fun describeContents () = 0
	override fun writeToParcel (parcel : Parcel, flags : Int)
	{
		super.writeToParcel(parcel, flags)
		parcel.writeLong(itemId)
		parcel.writeInt(selected)
		parcel.writeInt(currentSelection)
	}
	// The companion is named Defaults, so @JvmField is what exposes CREATOR as the static field on
	// Selection2.
	companion object Defaults
	{
		@JvmField
		val CREATOR : Parcelable.Creator<Selection2> = object : Parcelable.Creator<Selection2>
		{
			// Reads two strings before the Long, so it relies on super.writeToParcel writing name
			// and then comment; the marker only selects the restoring constructor.
			override fun createFromParcel (parcel : Parcel) = Selection2(
				parcel.readString(),
				parcel.readString(),
				parcel.readLong(),
				parcel.readInt(),
				parcel.readInt(),
				ParcelMarker)
			override fun newArray (size : Int) = arrayOfNulls<Selection2>(size)
		}
	}
}
