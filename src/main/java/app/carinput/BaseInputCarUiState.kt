package app.carinput

import android.os.Parcel
import android.os.Parcelable
import kotlinx.collections.immutable.ImmutableList as BankList
import app.model2.Brand
import app.model2.ModelGroup
import app.model2.ValidColor
import app.tasks.MaskFormatter
import app.tasks.MaskUtils
import app.tasks.ParcelCreator

/**
 * Parcelable state of the car input form. The defaults give an empty form on the brand page with
 * nothing loaded.
 */
data class BaseInputCarUiState(
    val page: CarFieldType = CarFieldType.BRAND,
    val brand: String = "",
    val isOtherBrand: Boolean = false,
    val model: String = "",
    val isOtherModel: Boolean = false,
    val color: ValidColor? = null,
    val year: String = "",
    val carNumber: String = "",
    val carNumberType: MaskFormatter = MaskUtils.countries[0],
    val brands: BankList<ModelGroup>? = null,
    val models: BankList<Brand>? = null,
    val newColors: BankList<ValidColor>? = null,
    val loadBrandsAndModels: LoadState = LoadState.NONE,
    val loadColors: LoadState = LoadState.NONE,
    val isVpnConnected: Boolean = false,
    val loadingBrandMessage: Int = 0,
    val loadingColorMessage: Int = 0,
    val isLocked: Boolean = false,
) : Parcelable {

    /**
     * Parcel stores no field names, so a reader must consume these fields in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored by enum name, so renaming a constant breaks restoring existing parcels.
        parcel.writeString(page.name)
        parcel.writeString(brand)
        parcel.writeInt(if (isOtherBrand) 1 else 0)
        parcel.writeString(model)
        parcel.writeInt(if (isOtherModel) 1 else 0)
        // Nullable values get a 1 prefix when present or a 0 when null, with the value following
        // only after a 1.
        color?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(year)
        parcel.writeString(carNumber)
        parcel.writeParcelable(carNumberType, flags)
        // Lists are written as a presence flag, then the size, then each item. An empty list
        // writes 1 then 0.
        brands?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { brand -> brand.writeToParcel(parcel, flags) }
        } ?: run {
            parcel.writeInt(0)
        }
        models?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { model -> model.writeToParcel(parcel, flags) }
        } ?: run {
            parcel.writeInt(0)
        }
        newColors?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { color -> color.writeToParcel(parcel, flags) }
        } ?: run {
            parcel.writeInt(0)
        }
        loadBrandsAndModels.writeToParcel(parcel, flags)
        loadColors.writeToParcel(parcel, flags)
        parcel.writeInt(if (isLocked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * This cast is unchecked, so the creator's result type is not verified here.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<BaseInputCarUiState> =
            ParcelCreator(7) as Parcelable.Creator<BaseInputCarUiState>
    }
}
