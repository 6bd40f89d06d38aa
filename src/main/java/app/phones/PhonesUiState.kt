package app.phones

import android.os.Parcel
import android.os.Parcelable
import app.model2.PhoneNumber
import app.tasks.ParcelCreator
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class PhonesUiState(
    @JvmField val phones: ImmutableList<PhoneNumber> = persistentListOf(),
    @JvmField val isVpnConnected: Boolean = false,
    @JvmField val loadStatus: LoadState = LoadState.NONE,
    @JvmField val busy: PhoneOperation = PhoneOperation.NONE,
    @JvmField val progressMessage: Int = 0,
) : Parcelable {

    // The Java callers' form: bit 1 of mask leaves the phones empty, bit 2 the VPN flag false; load status,
    // operation and message start at their defaults.
    @Suppress("UNCHECKED_CAST")
    constructor(phones: List<*>?, isVpnConnected: Boolean, mask: Int) : this(
        if ((mask and 1) != 0) persistentListOf() else phones as ImmutableList<PhoneNumber>,
        if ((mask and 2) != 0) false else isVpnConnected
    )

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
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PhonesUiState> = ParcelCreator(16) as Parcelable.Creator<PhonesUiState>

        // The Java callers' copy: bit i of mask keeps field i (phones, VPN flag, load status, operation, message).
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun copy(state: PhonesUiState, phones: List<*>?, isVpnConnected: Boolean, loadStatus: LoadState?,
                 busy: PhoneOperation?, progressMessage: Int, mask: Int): PhonesUiState = PhonesUiState(
            if ((mask and 1) != 0) state.phones else phones as ImmutableList<PhoneNumber>,
            if ((mask and 2) != 0) state.isVpnConnected else isVpnConnected,
            if ((mask and 4) != 0) state.loadStatus else loadStatus!!,
            if ((mask and 8) != 0) state.busy else busy!!,
            if ((mask and 0x10) != 0) state.progressMessage else progressMessage
        )
    }
}
