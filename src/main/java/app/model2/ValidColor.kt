/*
 * Holds an id, a color Int and a name, compares them by value across all three fields, and parcels
 * them as two Ints followed by the name.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

class ValidColor(
	@JvmField val id : Int,
	@JvmField val color : Int,
	@JvmField var name : String) : Parcelable
{
	override fun describeContents() = 0
	override fun equals (other : Any?) = other === this ||
		other is ValidColor &&
		id == other.id &&
		color == other.color &&
		name == other.name
	// Combines the fields with multiplier 31: id 2 and color 5 give (2*31+5)*31 = 2077, and
	// name.hashCode() is then added.
	override fun hashCode () = (id * 31 + color) * 31 + name.hashCode()
	override fun toString () = "ValidColor(id=" + id + ", color=" + color + ", name=" + name + ")"
	override fun writeToParcel (parcel : Parcel, flags : Int)
	{
		parcel.writeInt(id)
		parcel.writeInt(color)
		parcel.writeString(name)
	}
	companion object CREATOR : Parcelable.Creator<ValidColor>
	{
		override fun createFromParcel (parcel : Parcel) : ValidColor = ValidColor(
			id = parcel.readInt(),
			color = parcel.readInt(),
			name = parcel.readString()!!)
		override fun newArray (size : Int) = arrayOfNulls<ValidColor>(size)
	}
}
