package app.deleteaccount

import android.os.Parcel
import android.os.Parcelable
import app.tasks.ParcelCreator
import data2.DeleteOption
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/** The account status: not asked yet, on its way, shown, or failed. */
enum class LoadState { NONE, LOADING, LOADED, ERROR }

/** The delete request: not sent, on its way, or done. */
enum class DeleteState { NONE, DELETING, DELETED }

/** The delete-account screen's state; kept in the view model's SavedStateHandle. */
data class DeleteAccountUiState(
    @JvmField val loadStatus: LoadState = LoadState.NONE,
    @JvmField val deleteState: DeleteState = DeleteState.NONE,
    @JvmField val content: PersistentList<DeleteOption> = persistentListOf(),
    @JvmField val isVpnConnected: Boolean = false,
) : Parcelable {

    // The Java callers' form: the fields after the VPN flag, named by the mask, start at their defaults.
    constructor(loadStatus: LoadState, deleteState: DeleteState, content: PersistentList<DeleteOption>,
                isVpnConnected: Boolean, mask: Int) : this(loadStatus, deleteState, content, isVpnConnected)

    override fun describeContents(): Int = 0

    // ParcelCreator (kind 5) reads these back in this order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(loadStatus.name)
        dest.writeString(deleteState.name)
        dest.writeInt(content.size)
        for (option in content) option.writeToParcel(dest, flags)
        dest.writeInt(if (isVpnConnected) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteAccountUiState> = ParcelCreator(5) as Parcelable.Creator<DeleteAccountUiState>
    }
}
