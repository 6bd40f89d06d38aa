/*
 * Labeled choice with two image strings, used for AppConfig.positive. writeToParcel appends image
 * and then imageSelect after Labeled's fields. CREATOR reads four strings in order, so it lines up
 * only while Labeled writes id and name as two strings.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class ImageChoice(id: String ?= null, name: String ?= null,
	@SerializedName("image")
	var image: String ?= null,
	@SerializedName("image_select")
	var imageSelect: String ?= null
) : Labeled(id, name)
{
	override fun writeToParcel(dest: android.os.Parcel, flags: Int)
	{
		super.writeToParcel(dest, flags)
		dest.writeString(image)
		dest.writeString(imageSelect)
	}

	companion object
	{
		@JvmField
		val CREATOR: android.os.Parcelable.Creator<ImageChoice> = object : android.os.Parcelable.Creator<ImageChoice>
		{
			override fun createFromParcel(src: android.os.Parcel): ImageChoice
			{
				return ImageChoice(src.readString(), src.readString(), src.readString(), src.readString())
			}

			override fun newArray(size: Int): Array<ImageChoice?>
			{
				return arrayOfNulls(size)
			}
		}
	}
}
