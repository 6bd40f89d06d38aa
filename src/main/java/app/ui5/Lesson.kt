/*
 * Parcelable lesson holding a mode-typed id, an integer title and an immutable list of slides,
 * with CREATOR delegated to ParcelCreator(21).
 */
package app.ui5

import android.os.Parcel
import android.os.Parcelable
import app.tasks.ParcelCreator
import kotlinx.collections.immutable.ImmutableList as BankList

data class Lesson(
    @JvmField val lessonId: UserMode,
    val lessonTitle: Int,
    @JvmField val slides: BankList<ParcelableSettings>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lessonId.name)
        parcel.writeInt(lessonTitle)
        // The slide count is written before the slides, and the id as its enum name, so whatever
        // CREATOR reads must follow this exact order.
        parcel.writeInt(slides.size)
        for (slide in slides) {
            slide.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "Lesson(id=" + lessonId + ", title=" + lessonTitle + ", slides=" + slides + ")"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Lesson> = ParcelCreator(21) as Parcelable.Creator<Lesson>
    }
}
