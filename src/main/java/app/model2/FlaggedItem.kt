/*
 * Labeled item with an extra Long flags value, parsed by Gson and Parcelable through Labeled.
 * writeToParcel appends flags after whatever Labeled writes. CREATOR reads two strings and then a
 * Long, so it lines up only while Labeled writes id and name as two strings.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class FlaggedItem
(
	id              : String ?= null,
	name            : String ?= null,
	@SerializedName("flags")
	var flags       : Long = 0
): Labeled(id, name)
{
	override fun equals(other: Any?): Boolean
	{
		if (super.equals(other))
		{
			val item: FlaggedItem = other as FlaggedItem
			// Names match when both are null or empty, so null equals "", or when they are equal
			// strings; flags must also be equal.
			return (
				(item.name == null || item.name?.length == 0) && (name == null || name?.length == 0) ||
				item.name == name) && item.flags == flags
		}
		return false
	}

	override fun writeToParcel(dest: android.os.Parcel, flags: Int)
	{
		super.writeToParcel(dest, flags)
		dest.writeLong(this.flags)
	}

	companion object FlaggedItemDefaults
	{
		@JvmField val CREATOR: android.os.Parcelable.Creator<FlaggedItem> =
			object : android.os.Parcelable.Creator<FlaggedItem>
			{
				override fun createFromParcel(src: android.os.Parcel): FlaggedItem
				{
					return FlaggedItem(src.readString(), src.readString(), src.readLong())
				}

				override fun newArray(size: Int): Array<FlaggedItem?>
				{
					return arrayOfNulls(size)
				}
			}
	}
}
