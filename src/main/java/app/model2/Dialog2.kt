/*
 * A chat dialog summary that Gson fills from the "unread" and "read_by_me" keys, while @Transient
 * keeps the other fields out of JSON. Identity lies in id alone, and equals and hashCode both use
 * it. compareTo gives the list order and falls back to id last, so dialogs with different ids
 * never compare as 0. writeToParcel appends the counters after the Labeled fields, and Creator
 * reads them back in the same order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.util2.compareText
import com.google.gson.annotations.SerializedName

open class Dialog2(
		id: String? = null,
		name: String? = null,
		@SerializedName("unread") @JvmField var unreadCount: Long = 0,
		@Transient @JvmField var lastMessage: String? = null,
		@Transient @JvmField var lastTimestamp: Long = 0,
		@Transient val firstMessageId: Long = 0,
		@Transient val readCount: Long = 0,
		@SerializedName("read_by_me") var readByMe: Long = 0,
		@Transient var localReadByMe: Long = 0,
		@Transient var lastMessageId: Long = 0
) : Labeled(id, name), Comparable<Dialog2?> {
	@Transient @JvmField var sortOrder = 0
	@Transient @JvmField var preview: CharSequence? = null

	/**
	 * Null and empty ids both hash to 0, which matches equals treating them as the same.
	 */
	final override fun hashCode(): Int = id?.hashCode() ?: 0

	final override fun equals(other: Any?): Boolean {
		if (other === this) {
			return true
		}

		if (other !is Dialog2?) {
			return false
		}

		other ?: return false
		val itemId: CharSequence? = other.id

		// An id that is null or empty equals only another null or empty id.
		if (itemId.isNullOrEmpty()) {
			return id.isNullOrEmpty()
		}

		return itemId == id
	}

	final override fun compareTo(other: Dialog2?): Int {
		if (other == this) {
			return 0
		}

		other ?: return -1

		val s = other.id
		val o = id
		// used as the final tie-break when everything else is equal
		val idOrder: Int

		// A dialog without an id goes after one that has an id, and equal non-null ids end the
		// comparison with 0.
		when {
			s == null -> idOrder = -1
			o == null -> idOrder = +1
			else -> {
				idOrder = o.compareTo(s)
				if (idOrder == 0) {
					return 0
				}
			}
		}

		// Unread dialogs come first: if this one has 2 unread and the other has 0,
		// false.compareTo(true) gives -1.
		val unreadCompare = (other.unreadCount > 0).compareTo(unreadCount > 0)
		if (unreadCompare != 0) {
			return unreadCompare
		}

		// This is reached only when both dialogs have the same unread state, and for two read
		// dialogs a sortOrder of 1 sorts before 3.
		if (unreadCount == 0L) {
			val thisOrder = sortOrder
			val otherOrder = other.sortOrder

			if (thisOrder > otherOrder) {
				return +1
			}

			if (thisOrder < otherOrder) {
				return -1
			}
		}

		// Newer dialogs come first, so a larger lastTimestamp on this one gives a negative result.
		val timestampCompare = other.lastTimestamp.compareTo(lastTimestamp)
		if (timestampCompare != 0) {
			return timestampCompare
		}

		val otherName = other.name
		val thisName = name

		// Named dialogs sort before unnamed ones, and when both names are null the id order
		// decides.
		when {
			otherName == null -> if (thisName != null) {
				return -1
			}
			thisName == null -> return 1
			else -> {
				val order = thisName.compareText(otherName)
				if (order != 0) {
					return order
				}
			}
		}

		return idOrder
	}

	final override fun writeToParcel(dest: Parcel, flags: Int) {
		super.writeToParcel(dest, flags)
		dest.writeLong(unreadCount)
		dest.writeString(lastMessage)
		dest.writeLong(lastTimestamp)
		dest.writeLong(firstMessageId)
		dest.writeLong(readCount)
		dest.writeLong(readByMe)
		dest.writeLong(localReadByMe)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<Dialog2> = Creator()

		@JvmField val EMPTY = emptyArray<Dialog2>()
	}

	class Creator: Parcelable.Creator<Dialog2> {
		override fun createFromParcel(source: Parcel): Dialog2 = Dialog2(
				id = source.readString(),
				name = source.readString(),
				unreadCount = source.readLong(),
				lastMessage = source.readString(),
				lastTimestamp = source.readLong(),
				firstMessageId = source.readLong(),
				readCount = source.readLong(),
				readByMe = source.readLong(),
				localReadByMe = source.readLong()
		)

		override fun newArray(size: Int): Array<Dialog2?> = arrayOfNulls(size)
	}
}
