/*
 * Extends PhoneNumber with a bank name and bank id, mapped from JSON by Gson and passed between
 * Android components as a Parcelable; ParcelCreator reads back the values that writeToParcel
 * writes, in the same order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BankCard : PhoneNumber, Parcelable {
    @SerializedName("bank_name")
    var bankName: String?

    @SerializedName("bank_id")
    var bankId: String?

    constructor() : this(null, 0, null, null)

    constructor(
        number: String?,
        flags: Int,
        bankName: String?,
        bankId: String?,
    ) : super(number, flags) {
        this.bankName = bankName
        this.bankId = bankId
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(this.bankName)
        dest.writeString(this.bankId)
    }

    override fun describeContents(): Int = 0

    private class ParcelCreator : Parcelable.Creator<BankCard> {
        /**
         * Reads a string and an int for the PhoneNumber part, then bankName and bankId; this order
         * must stay in step with writeToParcel, or every later field is misread.
         */
        override fun createFromParcel(source: Parcel): BankCard {
            return BankCard(
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString(),
            )
        }

        override fun newArray(size: Int): Array<BankCard?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankCard> = ParcelCreator()
    }
}
