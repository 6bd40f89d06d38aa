package tags

import app.carinput.CarFieldType
import app.carinput.CarInputState
import app.carinput.InputError
import app.carinput.InputViewModel
import app.coroutines.RegisterInputViewModel
import app.coroutines.emitSaveResult
import app.res.ids.StringRes
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The registration car form's "done" (RegisterInputViewModel.clear, kind 6): the fields are checked
 * in form order as the add-car form checks them (ValidateCarCoroutine), the first one missing or
 * wrong is shown (an InputError on carQueryFlow, with the page to mend); a complete form is saved
 * into the screen's result and handed back (emitSaveResult).
 */
class SuggestionLoader(
    private val brand: String,
    private val viewModel: RegisterInputViewModel,
    private val currentStep: CarFieldType,
    private val input: CarInputState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val errors = viewModel.carQueryFlow
        if (brand.isEmpty()) {
            errors.emit(InputError(StringRes.SpecifyCarBrand, currentStep, CarFieldType.BRAND))
            return
        }
        if (input.model.isEmpty()) {
            errors.emit(InputError(StringRes.SpecifyCarModel, currentStep, CarFieldType.MODEL))
            return
        }
        val colorId = input.color?.id ?: 0
        if (input.newColors?.find { it.id == colorId } == null) {
            errors.emit(InputError(StringRes.SpecifyCarColor, currentStep, CarFieldType.COLOR))
            return
        }
        if (input.year.isEmpty()) {
            errors.emit(InputError(StringRes.SpecifyCarYear, currentStep, CarFieldType.YEAR))
            return
        }
        var carNumber = input.carNumber
        if (carNumber.isEmpty()) {
            errors.emit(InputError(StringRes.InputCarNumberRegister, currentStep, CarFieldType.NUMBER))
            return
        }
        // The mask and the length are checked without the region suffix.
        val formatter = input.carNumberType
        val prefixes = formatter.aliases
        if (prefixes != null && prefixes.isNotEmpty()) carNumber = InputViewModel.stripRegionSuffix(carNumber)
        val matcher = formatter.getCachedMatcher()
        if (matcher != null && !matcher.reset(carNumber).matches()) {
            val error = if (carNumber.length >= formatter.minLength) StringRes.InputValidCarNumberRegister else StringRes.InputFullCarNumberRegister
            errors.emit(InputError(error, currentStep, CarFieldType.NUMBER))
            return
        }
        if (carNumber.length < formatter.minLength) {
            errors.emit(InputError(StringRes.InputFullCarNumberRegister, currentStep, CarFieldType.NUMBER))
            return
        }
        emitSaveResult(viewModel, true)
    }
}
