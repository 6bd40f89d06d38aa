/*
 * Adds an optional comment to NamedItem. Equality and display text both treat a null or empty
 * string as absent, and the Parcelable support writes the comment after NamedItem's own fields.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class CommentedName : NamedItem, Parcelable {
    @SerializedName("comment")
    var comment: String?

    constructor() : this(null, null)

    constructor(
        name: String?,
        comment: String?,
    ) : super(name) {
        this.comment = comment
    }

    /**
     * Accepts any CommentedName, subclasses included, and compares only name and comment; for
     * example, name null with comment "" equals name "" with comment null.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is CommentedName) {
            return false
        }

        val oName = other.name
        val oComment = other.comment
        val name = this.name
        val comment = this.comment

        // Null and empty strings count as equal.
        val nameEqual =
            if (oName.isNullOrEmpty()) name.isNullOrEmpty() else oName == name
        val commentEqual =
            if (oComment.isNullOrEmpty()) comment.isNullOrEmpty() else oComment == comment

        return nameEqual && commentEqual
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(this.comment)
    }

    override fun describeContents(): Int = 0

    /**
     * Gives "Home (work)" when both parts are set. When the comment is empty it gives only the
     * name, or "" if the name is null, and when the name is empty it gives only the comment.
     */
    final override fun toString(): String {
        val name = this.name
        val comment = this.comment
        return if (comment.isNullOrEmpty()) {
            name ?: ""
        } else if (name.isNullOrEmpty()) {
            comment
        } else {
            "$name ($comment)"
        }
    }

    private class ParcelCreator : Parcelable.Creator<CommentedName> {
        /**
         * Reads the name first and then the comment, matching the write order.
         */
        override fun createFromParcel(source: Parcel): CommentedName =
            CommentedName(source.readString(), source.readString())

        override fun newArray(size: Int): Array<CommentedName?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentedName> = ParcelCreator()
    }
}
