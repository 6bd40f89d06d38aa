/*
 * Describes a document kind with moderation status, comments, type, a megapixel range, flag bits
 * and skip-message colours, read from JSON by Gson and passed between components as a Parcelable.
 * tag and parentId are @Transient, so Gson skips them, yet they are still written to and read from
 * the Parcel. writeToParcel and DocumentTypeCreator must list the fields in the same order, and
 * the creator assumes the Labeled part is two strings.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class DocumentType(
	id: String? = null,
	name: String? = null,
	@SerializedName("status")
	var status: Int = 0,
	@SerializedName("comment")
	var comment: String? = null,
	@SerializedName("moderator_comment")
	var moderatorComment: String? = null,
	@SerializedName("type")
	var type: Int = 0,
	@SerializedName("min_megapixels")
	var minMegapixels: Float = 0.0f,
	@SerializedName("max_megapixels")
	var maxMegapixels: Float = 0.0f,
	@SerializedName("flags")
	var flags: Int = 0,
	@SerializedName("skip_message")
	var skipMessage: String? = null,
	@SerializedName("skip_fg_colors")
	var skipFgColors: Array<String?>? = null,
	@SerializedName("skip_bg_colors")
	var skipBgColors: Array<String?>? = null,
	@Transient
	var tag: String? = null,
	@Transient
	var parentId: String? = null
) :
	Labeled(id, name) {
	/**
	 * Declared outside the constructor and never written to the Parcel, so an instance rebuilt
	 * from a Parcel starts with a null cacheKey.
	 */
	@Transient
	var cacheKey: String?  = null

	override fun writeToParcel(param: Parcel, parcelFlags: Int) {
		super.writeToParcel(param, parcelFlags)
		param?.writeInt(status)
		param?.writeString(comment)
		param?.writeString(moderatorComment)
		param?.writeInt(type)
		param?.writeFloat(minMegapixels)
		param?.writeFloat(maxMegapixels)
		param?.writeInt(flags)
		param?.writeString(skipMessage)
		// writeStringArray records a null array as null, and createStringArray on the reading side
		// returns null for it.
		param?.writeStringArray(skipFgColors)
		param?.writeStringArray(skipBgColors)
		param?.writeString(tag)
		param?.writeString(parentId)
	}

	companion object ConstructorHelper {
		@JvmField
		val CREATOR: Parcelable.Creator<DocumentType> = DocumentTypeCreator()
	}

	class DocumentTypeCreator : Parcelable.Creator<DocumentType> {
		/**
		 * With a null parcel every string and array is null and every number falls back to zero.
		 */
		override fun createFromParcel(param: Parcel?) = DocumentType(param?.readString(), param?.readString(),
			param?.readInt() ?:0, param?.readString(), param?.readString(), param?.readInt() ?:0,
			param?.readFloat() ?:0.0f, param?.readFloat() ?:0.0f, param?.readInt() ?: 0, param?.readString(),
			param?.createStringArray(), param?.createStringArray(), param?.readString(), param?.readString());

		override fun newArray(size: Int) = arrayOfNulls<DocumentType>(size)
	}
}
