/*
 * A Labeled questionnaire with a comment, a description, confirmation text and a nullable array of
 * nullable questions, parcelled field by field. Each question is written by Question.writeToParcel
 * and read back through Question.CREATOR, so the layouts of the two classes must change together.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Questionnaire : Labeled, Parcelable {
    @SerializedName("comment")
    @JvmField var comment: String?

    @SerializedName("description")
    var description: String?

    @SerializedName("confirm")
    var confirm: String?

    @SerializedName("questions")
    var questions: Array<Question?>?

    constructor() : this(null, null, null, null, null, null)

    constructor(
        id: String?,
        name: String?,
        comment: String?,
        description: String?,
        confirm: String?,
        questions: Array<Question?>?,
    ) : super(id, name) {
        this.comment = comment
        this.description = description
        this.confirm = confirm
        this.questions = questions
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(this.comment)
        dest.writeString(this.description)
        dest.writeString(this.confirm)

        val questions = this.questions
        // A single 0 marks a null array; returning early here is correct only while questions stay
        // the last field written.
        if (questions == null) {
            dest.writeInt(0)
            return
        }

        // For [q, null] the layout is 1, 2, 1, q's fields, 0: a presence marker, the size, then a
        // marker before each element.
        dest.writeInt(1)
        val size = questions.size
        dest.writeInt(size)
        for (i in 0 until size) {
            val question = questions[i]
            if (question == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                question.writeToParcel(dest, flags)
            }
        }
    }

    private class ParcelCreator : Parcelable.Creator<Questionnaire> {
        override fun createFromParcel(source: Parcel): Questionnaire {
            val id = source.readString()
            val name = source.readString()
            val comment = source.readString()
            val description = source.readString()
            val confirm = source.readString()
            var questions: Array<Question?>? = null
            // Mirrors the writer: a zero marker means the array was null; otherwise the size
            // follows, and each element has its own 0 or 1 marker.
            if (source.readInt() != 0) {
                val size = source.readInt()
                val values = arrayOfNulls<Question>(size)
                for (i in 0 until size) {
                    values[i] = if (source.readInt() == 0) {
                        null
                    } else {
                        // Reads exactly the fields Question.writeToParcel wrote, which leaves the
                        // parcel at the next element's marker.
                        Question.CREATOR.createFromParcel(source)
                    }
                }
                questions = values
            }
            return Questionnaire(id, name, comment, description, confirm, questions)
        }

        override fun newArray(size: Int): Array<Questionnaire?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Questionnaire> = ParcelCreator()
    }
}
