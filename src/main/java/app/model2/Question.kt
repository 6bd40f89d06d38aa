/*
 * A Labeled question with a Long flags value and a length limit, sent through a Parcel after the
 * Labeled fields; QuestionCreator rebuilds it, and Questionnaire reuses that creator for each
 * question.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Question : Labeled, Parcelable {
    @SerializedName("flags")
    var flags: Long

    @SerializedName("max_length")
    var maxLength: Int

    constructor() : this(null, null, 0L, 0)

    constructor(
        id: String?,
        name: String?,
        flags: Long,
        maxLength: Int,
    ) : super(id, name) {
        this.flags = flags
        this.maxLength = maxLength
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // this.flags is required because the parcel flags parameter shadows the property; the Long
        // is written with writeLong and must be read back with readLong.
        dest.writeLong(this.flags)
        dest.writeInt(this.maxLength)
    }

    private class QuestionCreator : Parcelable.Creator<Question> {
        override fun createFromParcel(source: Parcel): Question {
            return Question(
                source.readString(),
                source.readString(),
                source.readLong(),
                source.readInt(),
            )
        }

        override fun newArray(size: Int): Array<Question?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Question> = QuestionCreator()
    }
}
