/*
 * Parcelable snapshot of the reference screen: title, screen mode, optional lesson, recommendation
 * flag, optional rule list, the selected rule's title, text and id, and a timestamp. writeToParcel
 * writes these in declaration order, so the CREATOR from ParcelCreator(23) must read them back in
 * that same order.
 */
package app.ui5

import android.os.Parcel
import android.os.Parcelable
import app.model2.NoticeRule
import app.tasks.ParcelCreator
import kotlinx.collections.immutable.ImmutableList as BankList

data class ReferenceUiState(
    @JvmField val title: Int,
    @JvmField val screen: ReferenceMode,
    @JvmField val lesson: Lesson?,
    val showRecommendations: Boolean,
    val rules: BankList<NoticeRule>?,
    @JvmField val ruleTitle: String?,
    val ruleText: String?,
    val ruleId: Long,
    val timestamp: Long
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(title)
        parcel.writeString(screen.name)
        // Each nullable object is preceded by a 1 or 0 presence int, so an absent lesson writes
        // just 0 and nothing else.
        if (lesson == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lesson.writeToParcel(parcel, flags)
        }
        // The boolean is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (showRecommendations) 1 else 0)
        if (rules == null) {
            parcel.writeInt(0)
        } else {
            // A present list writes 1, then its size, then each rule, so two rules give 1, 2,
            // rule, rule.
            parcel.writeInt(1)
            parcel.writeInt(rules.size)
            for (rule in rules) {
                rule.writeToParcel(parcel, flags)
            }
        }
        // The nullable strings need no presence flag because writeString accepts null directly.
        parcel.writeString(ruleTitle)
        parcel.writeString(ruleText)
        parcel.writeLong(ruleId)
        parcel.writeLong(timestamp)
    }

    override fun describeContents() = 0

    override fun toString(): String =
        "ReferenceUiState(title=" + title + ", screen=" + screen + ", lesson=" + lesson + ", showRecommendations=" + showRecommendations +
            ", rules=" + rules + ", ruleTitle=" + ruleTitle + ", ruleText=" + ruleText + ", ruleID=" + ruleId + ", timestamp=" + timestamp + ")"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferenceUiState> = ParcelCreator(23) as Parcelable.Creator<ReferenceUiState>
    }
}
