package app.activity

import android.os.Parcel
import android.os.Parcelable
import app.model2.CarInfo
import app.tasks.ParcelCreator
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class CarsUiState(
    @JvmField val cars: ImmutableList<CarInfo> = persistentListOf(),
    @JvmField val isVpnConnected: Boolean = false,
    @JvmField val busy: EditMode = EditMode.NONE,
    @JvmField val loadStatus: LoadState = LoadState.NONE,
    @JvmField val progressMessage: Int = 0
) : Parcelable {

    // The Java callers' form: bit 1 of mask leaves the cars empty, bit 2 the VPN flag false; busy, load status
    // and message start at their defaults.
    @Suppress("UNCHECKED_CAST")
    constructor(cars: List<*>?, isVpnConnected: Boolean, mask: Int) : this(
        if ((mask and 1) != 0) persistentListOf() else cars as ImmutableList<CarInfo>,
        if ((mask and 2) != 0) false else isVpnConnected
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The count goes first so the reader knows how many items follow. CREATOR must read these
        // fields in this exact order.
        parcel.writeInt(this.cars.size)
        for (item in this.cars) {
            item.writeToParcel(parcel, flags)
        }

        // Written as an int: 1 for true, 0 for false.
        parcel.writeInt(if (this.isVpnConnected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<CarsUiState> = ParcelCreator(1) as Parcelable.Creator<CarsUiState>

        // The Java callers' copy: bit i of mask keeps field i (cars, VPN flag, busy, load status, message).
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun copy(state: CarsUiState, cars: List<*>?, isVpnConnected: Boolean, busy: EditMode?, loadStatus: LoadState?,
                 progressMessage: Int, mask: Int): CarsUiState = CarsUiState(
            if ((mask and 1) != 0) state.cars else cars as ImmutableList<CarInfo>,
            if ((mask and 2) != 0) state.isVpnConnected else isVpnConnected,
            if ((mask and 4) != 0) state.busy else busy!!,
            if ((mask and 8) != 0) state.loadStatus else loadStatus!!,
            if ((mask and 0x10) != 0) state.progressMessage else progressMessage
        )
    }
}
