/*
 * Session data that adds a token and an optional array of DocumentType entries to Labeled's id and
 * name. writeToParcel writes the parent's fields, then the token, then a presence flag and the
 * array. The CREATOR reads two strings for the parent part and then mirrors that layout.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AuthSession(
	id:String? = null,
	name:String? = null,
	@SerializedName("token")
	var token: String? = null,
	@SerializedName("documents")
	var documents: Array<DocumentType?>? = null
) :
	Labeled(id, name) {

	override fun writeToParcel(param: Parcel, flags: Int) {
		super.writeToParcel(param, flags)
		param?.writeString(token);
		// A 0 flag marks a null array, while 1 is followed by the size and each element, so null
		// and empty arrays stay distinct; two documents are written as 1, 2, doc, doc.
		documents.also {
			if (it == null)
				param?.writeInt(0)
			else {
				param?.writeInt(1)
				val size = it.size;
				param?.writeInt(size)
				for (i in 0 until size) {
					val document = it[i]
					param?.writeParcelable(document, flags)

				}
			}
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AuthSession> = object : Parcelable.Creator<AuthSession> {
			override fun createFromParcel(source: Parcel?): AuthSession? =
				AuthSession(
					source?.readString(),
					source?.readString(),
					source?.readString(),
					if (source == null || source.readInt() == 0)
						null
					else {
						val size = source.readInt()
						// Elements are read one per slot in write order, and a null element comes
						// back as null.
						Array(size) { source.readParcelable<DocumentType>(AuthSession::class.java.classLoader) }
					}
				)

			override fun newArray(size: Int): Array<AuthSession?> = kotlin.arrayOfNulls(size)
		}
	}
}
