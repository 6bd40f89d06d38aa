/*
 * Holds the car input form's state: the page being edited, the typed brand, model, year and number
 * with its mask, the chosen color, the loaded brand, model and color lists with their load states,
 * and a few flags. Kotlin code builds and changes it through the data class. Java callers use the
 * masked constructor and the static copy instead. writeToParcel flattens it into a Parcel in a
 * fixed order, and the reader behind CREATOR has to read the fields back in that same order.
 */
package app.carinput

import android.os.Parcel
import android.os.Parcelable
import app.model2.Brand
import app.model2.ModelGroup
import app.model2.ValidColor
import app.tasks.MaskFormatter
import app.tasks.MaskUtils
import app.tasks.ParcelCreator
import kotlinx.collections.immutable.ImmutableList

/**
 * Every field has a default, so CarInputState() is the blank form on the brand page with nothing
 * loaded. The number type defaults to the first entry of MaskUtils.getCountries().
 */
data class CarInputState(
    @JvmField val page: CarFieldType = CarFieldType.BRAND,
    @JvmField val brand: String = "",
    @JvmField val isOtherBrand: Boolean = false,
    @JvmField val model: String = "",
    @JvmField val isOtherModel: Boolean = false,
    @JvmField val color: ValidColor? = null,
    @JvmField val year: String = "",
    @JvmField val carNumber: String = "",
    @JvmField val carNumberType: MaskFormatter = MaskUtils.getCountries()[0],
    @JvmField val brands: ImmutableList<ModelGroup>? = null,
    @JvmField val models: ImmutableList<Brand>? = null,
    @JvmField val newColors: ImmutableList<ValidColor>? = null,
    @JvmField val loadBrandsAndModels: LoadState = LoadState.NONE,
    @JvmField val loadColors: LoadState = LoadState.NONE,
    @JvmField val isVpnConnected: Boolean = false,
    @JvmField val loadingBrandMessage: Int = 0,
    @JvmField val loadingColorMessage: Int = 0,
    @JvmField val isLocked: Boolean = false,
) : Parcelable {

    // The Java callers' form (parcel creator, fresh view models): bit i of mask leaves field i at its default;
    // the last flag is isLocked, while isVpnConnected and the two messages start at their defaults.
    @Suppress("UNCHECKED_CAST")
    constructor(
        page: CarFieldType?, brand: String?, isOtherBrand: Boolean, model: String?, isOtherModel: Boolean,
        color: ValidColor?, year: String?, carNumber: String?, carNumberType: MaskFormatter?, brands: List<*>?,
        models: List<*>?, newColors: List<*>?, loadBrandsAndModels: LoadState?, loadColors: LoadState?,
        isLocked: Boolean, mask: Int
    ) : this(
        if ((mask and 1) != 0) CarFieldType.BRAND else page!!,
        if ((mask and 2) != 0) "" else brand!!,
        if ((mask and 4) != 0) false else isOtherBrand,
        if ((mask and 8) != 0) "" else model!!,
        if ((mask and 0x10) != 0) false else isOtherModel,
        if ((mask and 0x20) != 0) null else color,
        if ((mask and 0x40) != 0) "" else year!!,
        if ((mask and 0x80) != 0) "" else carNumber!!,
        if ((mask and 0x100) != 0) MaskUtils.getCountries()[0] else carNumberType!!,
        if ((mask and 0x200) != 0) null else brands as ImmutableList<ModelGroup>?,
        if ((mask and 0x400) != 0) null else models as ImmutableList<Brand>?,
        if ((mask and 0x800) != 0) null else newColors as ImmutableList<ValidColor>?,
        if ((mask and 0x1000) != 0) LoadState.NONE else loadBrandsAndModels!!,
        if ((mask and 0x2000) != 0) LoadState.NONE else loadColors!!,
        false, 0, 0,
        if ((mask and 0x20000) != 0) false else isLocked
    )

    /**
     * Writes page, brand, isOtherBrand, model, isOtherModel, color, year, carNumber,
     * carNumberType, the three lists, both load states and isLocked, in that order. isVpnConnected
     * and the two loading message ids are not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The page goes out as its enum constant name rather than an ordinal, so renaming a
        // CarFieldType constant changes what is written.
        parcel.writeString(page.name)
        parcel.writeString(brand)
        // Booleans are written as ints, 1 for true and 0 for false.
        parcel.writeInt(if (isOtherBrand) 1 else 0)
        parcel.writeString(model)
        parcel.writeInt(if (isOtherModel) 1 else 0)
        // A nullable color is preceded by a presence int: 1 followed by the color's own fields, or
        // a lone 0 for null.
        color?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(year)
        parcel.writeString(carNumber)
        // Unlike the color, the formatter goes through writeParcelable, which writes its class
        // name before its fields.
        parcel.writeParcelable(carNumberType, flags)
        // Each list is written as presence, count, then items. Two brand groups give 1, 2 and then
        // the two groups' fields, while a null list gives just 0. Null and empty stay distinct,
        // since an empty list gives 1, 0.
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
        // The load states write themselves with no presence int, since neither can be null.
        loadBrandsAndModels.writeToParcel(parcel, flags)
        loadColors.writeToParcel(parcel, flags)
        parcel.writeInt(if (isLocked) 1 else 0)
    }

    /**
     * The state reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A worked mask for copy: 0x3FFFF sets all eighteen bits and keeps every field of state.
     * 0x3BFFF clears only 0x4000, so only isVpnConnected takes the argument.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<CarInputState> =
            ParcelCreator(7) as Parcelable.Creator<CarInputState>

        // The Java callers' copy: bit i of mask keeps field i of state, the others take the arguments.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun copy(
            state: CarInputState, page: CarFieldType?, brand: String?, isOtherBrand: Boolean, model: String?,
            isOtherModel: Boolean, color: ValidColor?, year: String?, carNumber: String?, carNumberType: MaskFormatter?,
            brands: List<*>?, models: List<*>?, newColors: List<*>?, loadBrandsAndModels: LoadState?, loadColors: LoadState?,
            isVpnConnected: Boolean, loadingBrandMessage: Int, loadingColorMessage: Int, isLocked: Boolean, mask: Int
        ): CarInputState = CarInputState(
            if ((mask and 1) != 0) state.page else page!!,
            if ((mask and 2) != 0) state.brand else brand!!,
            if ((mask and 4) != 0) state.isOtherBrand else isOtherBrand,
            if ((mask and 8) != 0) state.model else model!!,
            if ((mask and 0x10) != 0) state.isOtherModel else isOtherModel,
            if ((mask and 0x20) != 0) state.color else color,
            if ((mask and 0x40) != 0) state.year else year!!,
            if ((mask and 0x80) != 0) state.carNumber else carNumber!!,
            if ((mask and 0x100) != 0) state.carNumberType else carNumberType!!,
            if ((mask and 0x200) != 0) state.brands else brands as ImmutableList<ModelGroup>?,
            if ((mask and 0x400) != 0) state.models else models as ImmutableList<Brand>?,
            if ((mask and 0x800) != 0) state.newColors else newColors as ImmutableList<ValidColor>?,
            if ((mask and 0x1000) != 0) state.loadBrandsAndModels else loadBrandsAndModels!!,
            if ((mask and 0x2000) != 0) state.loadColors else loadColors!!,
            if ((mask and 0x4000) != 0) state.isVpnConnected else isVpnConnected,
            if ((mask and 0x8000) != 0) state.loadingBrandMessage else loadingBrandMessage,
            if ((mask and 0x10000) != 0) state.loadingColorMessage else loadingColorMessage,
            if ((mask and 0x20000) != 0) state.isLocked else isLocked
        )
    }
}
