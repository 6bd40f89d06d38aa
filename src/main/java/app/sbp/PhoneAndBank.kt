package app.sbp

import android.os.Parcel
import android.os.Parcelable
import app.util2.Callback2

data class PhoneAndBank(
    @JvmField val phoneMaskState: Callback2,
    @JvmField val bankName: String?,
    @JvmField val bankId: String?,
    @JvmField val active: Boolean,
    @JvmField val key: String,
    @JvmField val from: DataSource2,
) : Parcelable {
    override fun describeContents() = 0
    /**
     * The write order must match what CREATOR reads back. from is stored by enum name, so renaming
     * a DataSource2 constant breaks restoring saved entries.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(phoneMaskState, flags)
        dest.writeString(bankName)
        dest.writeString(bankId)
        dest.writeInt(if (active) 1 else 0)
        dest.writeString(key)
        dest.writeString(from.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneAndBank> = ParcelCreator(1) as Parcelable.Creator<PhoneAndBank>
    }
}
