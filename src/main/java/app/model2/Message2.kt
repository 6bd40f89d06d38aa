/*
 * A ChatMessage whose identity is a UUID: equals compares only uuid, so two messages with the same
 * text and timestamp stay distinct. Each constructor call draws a new random UUID unless one is
 * passed in. The parcel carries the uuid after the ChatMessage fields, so a copy read back equals
 * its source.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

class Message2 : ChatMessage, Parcelable {
	@JvmField var status = 0
	val uuid: UUID

	constructor(id: Long = 0L, flags: Int = 0, timestamp: Long = 0L, author: String? = null, authorId: String? = null, text: String? = null, originalAuthor: String? = null, originalAuthorLength: Int = 0, originalText: String? = null, addressedTo: String? = null, uuid: UUID = UUID.randomUUID())
			: super(id, flags, timestamp, author, authorId, text, originalAuthor, originalAuthorLength, originalText, addressedTo)
	{
		this.uuid = uuid
	}

	/**
	 * Builds a message from text alone, with flags 1, every other field at its default and a fresh
	 * uuid.
	 */
	constructor(text: String): this(flags = 1, text = text)

	override fun equals(other: Any?): Boolean {
		if (other === this) {
			return true
		}

		return other is Message2 && other.uuid == uuid
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		super.writeToParcel(dest, flags)
		dest.writeSerializable(uuid)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<Message2> = Creator()
	}

	class Creator: Parcelable.Creator<Message2> {
		/**
		 * Reads the ChatMessage fields in this order before the uuid, so the superclass write must
		 * follow the same order.
		 */
		override fun createFromParcel(source: Parcel): Message2 = Message2(
				id = source.readLong(),
				flags = source.readInt(),
				timestamp = source.readLong(),
				author = source.readString(),
				authorId = source.readString(),
				text = source.readString(),
				originalAuthor = source.readString(),
				originalAuthorLength = source.readInt(),
				originalText = source.readString(),
				addressedTo = source.readString(),
				uuid = source.readSerializable() as UUID
		)

		override fun newArray(size: Int): Array<Message2?> = arrayOfNulls(size)
	}
}
