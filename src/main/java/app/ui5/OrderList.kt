/*
 * Parcelable wrapper around one ConditionRule that writes only that rule's parcel data; the
 * secondary constructor ignores its Int, and CREATOR comes from ParcelableFactory(0).
 */
package app.ui5

import android.os.Parcel
import android.os.Parcelable

data class OrderList(
    val texts: ConditionRule
) : ParcelableBase() {
    constructor(texts: ConditionRule, variant: Int) : this(texts)

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        texts.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderList> = ParcelableFactory(0) as Parcelable.Creator<OrderList>
    }
}
