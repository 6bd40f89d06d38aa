package app.phones

import android.os.Parcel
import android.os.Parcelable
import app.model.PhoneItem
import app.tasks.ParcelableCreator
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class PhonesUiState(
    val phones: ImmutableList<PhoneItem> = persistentListOf(),
    val isVpnConnected: Boolean = false,
    val loadStatus: LoadState = LoadState.NONE,
    val busy: BusyState = BusyState.NONE,
    val progressMessage: Int = 0,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Only the phone list and the VPN flag are written; loadStatus, busy and progressMessage never
     * go into the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count is written first so a reader knows how many items follow.
        dest.writeInt(this.phones.size)
        for (parcelable in this.phones) {
            dest.writeParcelable(parcelable, flags)
        }
        dest.writeInt(if (this.isVpnConnected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhonesUiState> = ParcelableCreator(16)
    }
}
