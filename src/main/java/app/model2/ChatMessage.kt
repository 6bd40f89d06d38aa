/*
 * Chat message that Gson parses from JSON and that is passed between Android components as a
 * Parcelable. Gson skips fields marked @Transient, so originalAuthor, originalAuthorLength,
 * originalText, addressedTo and spannedText keep their defaults after parsing and must be set
 * locally. writeToParcel and CREATOR must keep the same field order. spannedText is never written,
 * so it is null in a copy rebuilt from a parcel.
 */
package app.model2

import com.google.gson.annotations.SerializedName

open class ChatMessage
(
	@SerializedName("id")
	@JvmField var id             : Long = 0,
	@SerializedName("flags")
	@JvmField var flags          : Int = 0,
	@SerializedName("timestamp")
	@JvmField var timestamp      : Long = 0,
	@SerializedName("author")
	@JvmField var author         : String ?= null,
	@SerializedName("author_id")
	@JvmField var authorId       : String ?= null,
	@SerializedName("text")
	@JvmField var text           : String ?= null,
	@Transient
	var originalAuthor : String ?= null,
	@Transient
	@JvmField var originalAuthorLength : Int = 0,
	@Transient
	var originalText   : String ?= null,
	@Transient
	@JvmField var addressedTo    : String ?= null
): android.os.Parcelable
{
	override fun describeContents(): Int
	{
		return 0
	}

	@Transient
	@JvmField var spannedText: CharSequence ?= null

	// Identity rests on id alone, so two messages with id 5 are equal even if their text differs.
	// hashCode uses the same id, which keeps hash sets and maps consistent.
	override fun equals(other: Any?): Boolean
	{
		return other === this || other is ChatMessage && other.id == id
	}

	override fun hashCode(): Int
	{
		return id.hashCode()
	}

	override fun writeToParcel(dest: android.os.Parcel, flags: Int)
	{
		dest.writeLong(id)
		dest.writeInt(this.flags)
		dest.writeLong(timestamp)
		dest.writeString(author)
		dest.writeString(authorId)
		dest.writeString(text)
		// The local-only fields come after the JSON ones; createFromParcel reads them back in
		// exactly this order, so adding a field means changing both sides.
		dest.writeString(originalAuthor)
		dest.writeInt(originalAuthorLength)
		dest.writeString(originalText)
		dest.writeString(addressedTo)
	}

	companion object
	{
		@JvmField
		val CREATOR: android.os.Parcelable.Creator<ChatMessage> = object : android.os.Parcelable.Creator<ChatMessage>
		{
			override fun createFromParcel(src: android.os.Parcel): ChatMessage
			{
				return ChatMessage(src.readLong(), src.readInt(), src.readLong(), src.readString(), src.readString(),
					src.readString(), src.readString(), src.readInt(), src.readString(), src.readString())
			}

			override fun newArray(size: Int): Array<ChatMessage?>
			{
				return arrayOfNulls(size)
			}
		}
	}
}
