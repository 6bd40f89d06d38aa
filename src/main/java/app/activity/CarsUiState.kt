package app.activity

import android.os.Parcel
import android.os.Parcelable
import data2.CarItem
import engine.ParcelableCreator
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class CarsUiState(
    val cars: ImmutableList<CarItem> = persistentListOf(),
    val isVpnConnected: Boolean = false,
    val busy: EditMode = EditMode.NONE,
    val loadStatus: CarsLoadState = CarsLoadState.NONE,
    val progressMessage: Int = 0
) : Parcelable {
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
        @JvmField
        val CREATOR: Parcelable.Creator<CarsUiState> = ParcelableCreator(1)
    }
}
