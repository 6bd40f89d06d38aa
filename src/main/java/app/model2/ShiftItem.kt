/*
 * A Gson-mapped shift option with texts, an amount, day and night color arrays and a required
 * balance, plus a non-serialized openDescription UI flag. Equality and hashing compare the arrays
 * by content and include openDescription, so toggling that flag changes both results.
 */
package app.model2

import app.activity.CommonUtils
import com.google.gson.annotations.SerializedName
import java.util.Arrays

/**
 * mIsOpenDescription defaults to false, so callers may pass only the eight data values.
 */
class ShiftItem(
    mId: String?,
    mTitle: String?,
    mDescription: String?,
    mFullDescription: String?,
    amount: Long,
    mColor: IntArray?,
    mColorNight: IntArray?,
    mNeedBalance: Long,
    mIsOpenDescription: Boolean = false,
) {
    @SerializedName("id")
    var id: String? = mId

    @SerializedName("title")
    @JvmField var title: String? = mTitle

    @SerializedName("description")
    @JvmField var description: String? = mDescription

    @SerializedName("full_description")
    @JvmField var fullDescription: String? = mFullDescription

    @SerializedName("amount")
    @JvmField var amount: Long = amount

    @SerializedName("color")
    var color: IntArray? = mColor

    @SerializedName("color_night")
    @JvmField var colorNight: IntArray? = mColorNight

    @SerializedName("need_balance_amount")
    @JvmField var needBalanceAmount: Long = mNeedBalance

    @Transient
    @JvmField var openDescription: Boolean = mIsOpenDescription

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val o = other as? ShiftItem ?: return false

        // IntArray contentEquals compares elements and treats two null arrays as equal, so [1, 2]
        // equals a separate [1, 2].
        return id == o.id &&
            title == o.title &&
            description == o.description &&
            fullDescription == o.fullDescription &&
            amount == o.amount &&
            color.contentEquals(o.color) &&
            colorNight.contentEquals(o.colorNight) &&
            needBalanceAmount == o.needBalanceAmount &&
            openDescription == o.openDescription
    }

    override fun hashCode(): Int {
        // Follows equals field by field, adding each hash and multiplying by 31. Null fields add
        // 0, the two Long fields go through CommonUtils.hashCombineLong, and openDescription is
        // added last without a multiply.
        var result = (id?.hashCode() ?: 0) * 31
        result = (result + (title?.hashCode() ?: 0)) * 31
        result = (result + (description?.hashCode() ?: 0)) * 31
        result = CommonUtils.hashCombineLong((result + (fullDescription?.hashCode() ?: 0)) * 31, 31, amount)
        result = (result + (color?.contentHashCode() ?: 0)) * 31
        result = CommonUtils.hashCombineLong((result + (colorNight?.contentHashCode() ?: 0)) * 31, 31, needBalanceAmount)
        return openDescription.hashCode() + result
    }

    /**
     * The output uses m-prefixed labels such as "mId=" and "mNeedBalance=" rather than the
     * property names; CommonUtils helpers build the first pieces, and the rest is appended
     * directly.
     */
    override fun toString(): String {
        val sb =
            CommonUtils.buildAppendFourStrings(
                "ShiftItem(mId=",
                id,
                ", mTitle=",
                title,
                ", mDescription=",
            )
        sb.apply {
            CommonUtils.appendFourStrings(
                this,
                description,
                ", mFullDescription=",
                fullDescription,
                ", amount=",
            )
            append(amount)
            append(", mColor=")
            // Arrays.toString prints "null" for a missing array and text like "[1, 2]" otherwise.
            append(Arrays.toString(color))
            append(", mColorNight=")
            append(Arrays.toString(colorNight))
            append(", mNeedBalance=")
            append(needBalanceAmount)
            append(", mIsOpenDescription=")
            append(openDescription)
            append(')')
        }
        return sb.toString()
    }
}
