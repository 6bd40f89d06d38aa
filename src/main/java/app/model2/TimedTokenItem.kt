/*
 * Extends DocumentType with a token string and a Long time, mapped by Gson and parcelled after the
 * DocumentType fields. The creator reads sixteen values in the exact order of the full
 * constructor, and the first fourteen must match DocumentType's write order. Any field change must
 * therefore update writeToParcel, the creator and both constructors together.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TimedTokenItem : DocumentType, Parcelable {
    @SerializedName("token")
    var token: String? = null

    @SerializedName("time")
    var time: Long = 0

    /**
     * Fills every field with null or zero, including 0f for both megapixel limits and 0L for time.
     */
    constructor() : this(null, null, 0, null, null, 0, 0f, 0f, 0, null, null, null, null, null, null, 0L)

    constructor(
        id: String?,
        name: String?,
        status: Int,
        comment: String?,
        moderatorComment: String?,
        type: Int,
        minMegapixels: Float,
        maxMegapixels: Float,
        flags: Int,
        skipMessage: String?,
        skipFgColors: Array<String?>?,
        skipBgColors: Array<String?>?,
        tag: String?,
        parentId: String?,
        token: String?,
        time: Long,
    ) : super(
        id,
        name,
        status,
        comment,
        moderatorComment,
        type,
        minMegapixels,
        maxMegapixels,
        flags,
        skipMessage,
        skipFgColors,
        skipBgColors,
        tag,
        parentId,
    ) {
        this.token = token
        this.time = time
    }

    /**
     * Equality looks only at id, name, comment, time and flags. Token, status, type, tag, parentId
     * and the other base fields are ignored, so two items with different tokens can be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        // Requires another TimedTokenItem; a DocumentType of another class never compares equal.
        val o = other as? TimedTokenItem ?: return false

        val oId = o.id
        val oName = o.name
        val oComment = o.comment
        val oFlags = o.flags
        val id = this.id
        val name = this.name
        val comment = this.comment
        val flags = this.flags
        // Null and empty strings count as equal.
        val idEqual =
            if (oId.isNullOrEmpty()) id.isNullOrEmpty() else oId == id
        val nameEqual =
            if (oName.isNullOrEmpty()) name.isNullOrEmpty() else oName == name
        val commentEqual =
            if (oComment.isNullOrEmpty()) comment.isNullOrEmpty() else oComment == comment

        return idEqual &&
            nameEqual &&
            commentEqual &&
            o.time == this.time &&
            oFlags == flags
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The parcel flags parameter shadows the inherited flags property; here it is only passed
        // through to the base writer.
        super.writeToParcel(dest, flags)
        dest.writeString(this.token)
        dest.writeLong(this.time)
    }

    private class ParcelCreator : Parcelable.Creator<TimedTokenItem> {
        override fun createFromParcel(source: Parcel): TimedTokenItem {
            val id = source.readString()
            val name = source.readString()
            val status = source.readInt()
            val comment = source.readString()
            val moderatorComment = source.readString()
            val type = source.readInt()
            val minMegapixels = source.readFloat()
            val maxMegapixels = source.readFloat()
            val flags = source.readInt()
            val skipMessage = source.readString()
            // createStringArray reads a length-prefixed string array, so the base writer must have
            // written these arrays in that form; a negative length yields null.
            val skipFgColors = source.createStringArray()
            val skipBgColors = source.createStringArray()
            val tag = source.readString()
            val parentId = source.readString()
            // Token and time come last because writeToParcel writes them after the base fields.
            val token = source.readString()
            val time = source.readLong()
            return TimedTokenItem(
                id,
                name,
                status,
                comment,
                moderatorComment,
                type,
                minMegapixels,
                maxMegapixels,
                flags,
                skipMessage,
                skipFgColors,
                skipBgColors,
                tag,
                parentId,
                token,
                time,
            )
        }

        override fun newArray(size: Int): Array<TimedTokenItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimedTokenItem> = ParcelCreator()
    }
}
