/*
 * Holds the immutable screen state of the phone dialog: the phone list, the number formats, the
 * VPN flag, the load status, the current process and a progress message id. Every update goes
 * through copy, whose mask chooses which fields keep their old value. The secondary constructor
 * builds an initial state with load status and process set to NONE. Parcelling keeps only the
 * phones, the formats and the VPN flag, and the ParcelableFactory creator reads them back.
 */
package app.dialog

import android.os.Parcel
import android.os.Parcelable
import kotlinx.collections.immutable.ImmutableList as BankList
import app.ui5.ParcelableFactory
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.PersistentList as PersistentBankList
import app.model2.PhoneNumber

class SberbankPhoneUiState(
    @JvmField val phones: BankList<PhoneNumber>,
    @JvmField val formats: Map<String, String>,
    @JvmField val isVpnConnected: Boolean,
    @JvmField val loadStatus: LoadState,
    @JvmField val process: PaymentAction,
    @JvmField val progressMessage: Int
) : Parcelable {

    // Bits of mask pick defaults: 1 phones, 2 formats, 4 isVpnConnected.
    constructor(phones: PersistentBankList<PhoneNumber>?, formats: Map<String, String>?, isVpnConnected: Boolean, mask: Int) : this(
        if ((mask and 1) != 0) persistentListOf() else phones!!,
        if ((mask and 2) != 0) emptyMap() else formats!!,
        if ((mask and 4) != 0) false else isVpnConnected,
        LoadState.NONE,
        PaymentAction.NONE,
        0
    )

    /**
     * No file descriptors are written, so the contents flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * All six fields are compared, so two states that differ only in load status or process are
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SberbankPhoneUiState) {
            return false
        }
        if (phones != other.phones) {
            return false
        }
        if (formats != other.formats) {
            return false
        }
        if (isVpnConnected != other.isVpnConnected) {
            return false
        }
        if (loadStatus != other.loadStatus) {
            return false
        }
        if (process != other.process) {
            return false
        }
        return progressMessage == other.progressMessage
    }

    override fun hashCode(): Int {
        // The hash is a 31-based chain over the fields in declaration order:
        // ((((phones*31+formats)*31+vpn)*31+load)*31+process)*31+progressMessage.
        val phonesHash = phones.hashCode() * 31
        val vpnHash = ((formats.hashCode() + phonesHash) * 31 + isVpnConnected.hashCode()) * 31
        val loadHash = (loadStatus.hashCode() + vpnHash) * 31
        val processHash = (process.hashCode() + loadHash) * 31
        return progressMessage.hashCode() + processHash
    }

    override fun toString(): String {
        return "SberbankPhoneUiState(phones=" + phones + ", formats=" + formats + ", isVpnConnected=" + isVpnConnected +
                ", loadStatus=" + loadStatus + ", process=" + process + ", progressMessage=" + progressMessage + ")"
    }

    // Only phones, formats and the VPN flag are written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel layout is the phone count, then each phone as a parcelable, then the formats
        // count followed by key and value string pairs, then the VPN flag as 1 or 0. The creator
        // must read the values in this order.
        val phones = this.phones as List<*>
        parcel.writeInt(phones.size)
        for (phone in phones) {
            parcel.writeParcelable(phone as Parcelable?, flags)
        }
        val formats = this.formats as Map<*, *>
        parcel.writeInt(formats.size)
        for (entry in formats.entries) {
            parcel.writeString(entry.key as String?)
            parcel.writeString(entry.value as String?)
        }
        parcel.writeInt(if (isVpnConnected) 1 else 0)
    }

    companion object {
        /**
         * The creator comes from ParcelableFactory and is cast unchecked to the state's type.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<SberbankPhoneUiState> =
            ParcelableFactory(2) as Parcelable.Creator<SberbankPhoneUiState>

        // Bits of mask keep the state's value: 1 phones, 2 formats, 4 isVpnConnected,
        // 8 loadStatus, 16 process, 32 progressMessage.
        @JvmStatic
        fun copy(
            state: SberbankPhoneUiState,
            phones: BankList<PhoneNumber>?,
            formats: Map<String, String>?,
            isVpnConnected: Boolean,
            loadStatus: LoadState?,
            process: PaymentAction?,
            progressMessage: Int,
            mask: Int
        ): SberbankPhoneUiState {
            // For example, mask 44 (4+8+32) keeps the state's isVpnConnected, loadStatus and
            // progressMessage and takes phones, formats and process from the arguments. Each
            // cleared bit needs a non-null argument, or !! throws a NullPointerException.
            val newPhones = if ((mask and 1) != 0) state.phones else phones!!
            val newFormats = if ((mask and 2) != 0) state.formats else formats!!
            val newVpnConnected = if ((mask and 4) != 0) state.isVpnConnected else isVpnConnected
            val newLoadStatus = if ((mask and 8) != 0) state.loadStatus else loadStatus!!
            val newProcess = if ((mask and 0x10) != 0) state.process else process!!
            // The VPN flag and progressMessage are primitives, so they need no null check.
            val newProgressMessage = if ((mask and 0x20) != 0) state.progressMessage else progressMessage
            return SberbankPhoneUiState(newPhones, newFormats, newVpnConnected, newLoadStatus, newProcess, newProgressMessage)
        }
    }
}
