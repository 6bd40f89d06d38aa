/*
 * Builds one of several objects, with template choosing which, from up to four untyped arguments.
 * Most branches cast arg1 to SavedStateHandle and arg2 to CoroutineScope and construct a view
 * model from them. Branch 4 also rebuilds car input state from a one-shot "result" bundle and the
 * brand and color lists cached in AppState. Branch 7 reads its flags from CreationExtras in arg3.
 * The last branch needs a Context in arg0.
 */
package app.activity

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.foundation.text.selection.SelectedTextType
import androidx.compose.ui.text.intl.LocaleList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.App
import app.addcar.AddCarViewModel
import app.carinput.CarFieldType
import app.carinput.CarInputState
import app.carinput.LoadState
import app.coroutines.RegisterInputViewModel
import app.deleteaccount.DeleteAccountViewModel
import app.dispatch2.DispatchItem
import app.phones.PhoneViewModel
import app.profile.ProfileDataViewModel
import app.sbp.SbpViewModel
import app.sound.FeatureFlags
import app.ui.ObjectHolder
import app.ui.ParcelCompat
import app.ui5.CheckoutViewModel
import app.util2.ErrorReporter
import app.connection.ClosestIdFinder
import app.model2.ModelGroup
import app.model2.ValidColor
import app.tasks.MaskUtils
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import app.AppState

/**
 * template is fixed for the instance's lifetime, and any value outside 0..8, negatives included,
 * falls through to the SbpViewModel branch.
 */
class CarsViewModelFactories(val template: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Arguments take their meaning from the branch: a value of the wrong type fails its `as` cast
     * with ClassCastException. Only branch 2 and the fallback read arg0, and only branches 2 and 7
     * read arg3.
     */
    override fun invoke(
        arg0: Any?,
        arg1: Any?,
        arg2: Any?,
        arg3: Any?
    ): Any? {
        when (template) {
            0 -> {
                // This bare cast smart-casts arg1, so the call below can pass it without casting
                // again.
                arg1 as SavedStateHandle
                return CarsViewModel(
                    arg1,
                    arg2 as CoroutineScope
                )
            }

            1 -> {
                return DeleteAccountViewModel(
                    arg1 as SavedStateHandle,
                    arg2 as CoroutineScope
                )
            }

            2 -> {
                return PlatformSelectionBehaviorsImpl(
                    arg0 as CoroutineContext,
                    arg1 as Context,
                    arg2 as SelectedTextType,
                    arg3 as LocaleList
                )
            }

            3 -> {
                return AddCarViewModel(
                    arg1 as SavedStateHandle,
                    arg2 as CoroutineScope
                )
            }

            4 -> {
                // These defaults apply when there is no result bundle, or when saved state already
                // exists under BASE_INPUT_CAR_UI_STATE_TAG.
                var carBrand: String? = null
                var carModel: String? = null
                var comment: String? = null
                var carColor: ValidColor? = null
                var carYear: String? = null
                var carNumber: String? = null
                var carNumberType: String? = null
                var tag = CarFieldType.BRAND

                arg1 as SavedStateHandle
                arg2 as CoroutineScope

                // remove consumes the "result" entry, so a later call starts without it. Any
                // exception is reported and leaves result null instead of failing creation.
                val runCatching = runCatching {
                    arg1.remove<Bundle>("result")
                }
                runCatching.exceptionOrNull()
                    ?.let { ErrorReporter.report(it) }
                val result = runCatching.getOrNull()

                // State already saved under BASE_INPUT_CAR_UI_STATE_TAG takes precedence, so the
                // bundle's fields are only copied when nothing is saved there yet.
                if (arg1.get<Any>("BASE_INPUT_CAR_UI_STATE_TAG") == null && result != null) {
                    carBrand = result.getString("car_brand")
                    carModel = result.getString("car_model")
                    comment = result.getString("comment")

                    val runCatching1 = runCatching {
                        // The flag selects how the color is read. A failure in either path is
                        // reported and leaves carColor null.
                        if (FeatureFlags.bundleColorEnabled) ParcelCompat.getCarColor(
                            result
                        )
                        else {
                            // The safe cast gives null when the stored parcelable is not a
                            // ValidColor.
                            result.getParcelable<Parcelable>("car_color") as? ValidColor
                        }
                    }

                    runCatching1.exceptionOrNull()
                        ?.let { ErrorReporter.report(it) }

                    carColor = runCatching1.getOrNull() as ValidColor?
                    carYear = result.getString("car_year")
                    carNumber = result.getString("car_number")
                    carNumberType = result.getString("car_number_type")
                    // A missing "tag" key reads as index 0. An index outside the entries, such as
                    // 99, falls back to BRAND.
                    tag = CarFieldType.entries.getOrElse(
                        result.getInt("tag", 0),
                        { CarFieldType.BRAND })
                }

                // With brand and model both null and comment "X", newBrand is true and the brand
                // field becomes "X".
                val newBrand = carBrand == null && comment != null && carModel == null

                // With brand "A", model null and comment "X", newModel is true and the model field
                // becomes "X". If the brand is also null, newModel stays false, and the comment
                // only fills the brand.
                val newModel = carModel == null && comment != null && carBrand != null

                // An empty cached list becomes null rather than an empty list. This keeps the load
                // state below at NONE.
                val brands = (AppState.alarmLock.value as List<ModelGroup>)
                    .takeIf { it.isNotEmpty() }
                    ?.toImmutableList()

                // This is null when there are no brands or no group's name equals carBrand.
                val carsModel = brands?.firstOrNull { it.name == carBrand }
                    ?.models?.toPersistentList()

                val colors = (AppState.cacheLock.value as List<ValidColor>).takeIf { it.isNotEmpty() }
                    ?.toImmutableList()

                // LOADED only for a non-empty list. Otherwise the state is NONE, since the null
                // check also covers the empty case.
                val carsLoadState = if (!brands.isNullOrEmpty())
                    LoadState.LOADED
                else LoadState.NONE
                val carsColorLoadState = if (!colors.isNullOrEmpty())
                    LoadState.LOADED
                else LoadState.NONE

                // A number type picks the first country, among those for the primary index, whose
                // aliases contain it. With no match or no type, it uses the first country of
                // getCountries(), so that list must not be empty or get(0) throws.
                val code = if (carNumberType != null) MaskUtils.getCountriesForCode(ClosestIdFinder.getPrimaryIndex())
                    .firstOrNull { it.aliases?.let { it1 -> it1.contains(carNumberType) } == true }
                    ?: MaskUtils.getCountries().get(0)
                else MaskUtils.getCountries().get(0)

                // Absent strings become "". carNumberType itself is not passed on, only the
                // country it selected. The bundle is handed over as well and may be null.
                return RegisterInputViewModel(
                    arg1,
                    arg2, CarInputState(
                        tag,
                        carBrand ?: (if (newBrand) comment else null) ?: "",
                        newBrand,
                        carModel ?: (if (newModel) comment else null) ?: "",
                        newModel,
                        carColor,
                        carYear ?: "",
                        carNumber ?: "",
                        code,
                        brands,
                        carsModel,
                        colors,
                        carsLoadState,
                        carsColorLoadState
                    ), result
                )
            }

            5 -> {
                return PhoneViewModel(
                    arg1 as SavedStateHandle,
                    arg2 as CoroutineScope
                )
            }

            6 -> {
                return ProfileDataViewModel(
                    arg1 as SavedStateHandle,
                    arg2 as CoroutineScope
                )
            }

            7 -> {
                arg1 as SavedStateHandle
                arg2 as CoroutineScope
                arg3 as CreationExtras
                // The flag is true only when the extra equals true, so a missing extra means
                // false. A missing list becomes an empty persistent list.
                return CheckoutViewModel(
                    arg1,
                    arg2,
                    arg3.get(
                        CheckoutViewModel.sharedFormatter
                    ) == true,
                    arg3.get(CheckoutViewModel.sharedCallback) as kotlinx.collections.immutable.ImmutableList<Any?>?
                        ?: persistentListOf<Any?>()
                )
            }

            8 -> {
                // This PhoneViewModel comes from app.dialog and is a different class from the one
                // built in branch 5.
                return app.dialog.PhoneViewModel(
                    arg1 as SavedStateHandle,
                    arg2 as CoroutineScope
                )
            }

            else -> {
                // This branch is reached for every template not matched above, and arg0 must be a
                // Context for both DispatchItems.
                return SbpViewModel(
                    arg1 as SavedStateHandle,
                    arg2 as CoroutineScope,
                    // primary reads the preferences, secondary edits them, tertiary caches "wbss"
                    ObjectHolder(
                        DispatchItem(arg0 as Context, 3),
                        DispatchItem(arg0 as Context, 4),
                        null, 15
                    )
                )
            }
        }
    }
}
