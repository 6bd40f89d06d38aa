/*
 * Validates the add-car form in a fixed order (brand, model, color, year, number) and reports
 * through the AddCarViewModel's flows. The first failing check emits one InputError on
 * carQueryFlow and stops. Only when every check passes is an AddCar built from the normalised
 * number and emitted on mutableState.
 */
package app.addcar

import app.carinput.CarFieldType
import app.carinput.CarInputState
import app.carinput.InputError
import app.carinput.InputViewModel
import app.res.ids.StringRes
import kotlinx.coroutines.CoroutineScope

class ValidateCarCoroutine constructor(
    private val title: String,
    private val repository: AddCarViewModel,
    private val currentStep: CarFieldType,
    private val input: CarInputState,
    private val goToBatchForm: Boolean,
    private val isEditMode: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val field1 = repository.carQueryFlow
        if (title.isEmpty()) {
            field1.emit(InputError(StringRes.SpecifyCarBrand, currentStep, CarFieldType.BRAND))
            return
        }
        val model = input.model
        // An empty model passes when goToBatchForm is set, because that path never stores the
        // model.
        val carModel = model.isNotEmpty() || goToBatchForm
        if (!carModel) {
            field1.emit(InputError(StringRes.SpecifyCarModel, currentStep, CarFieldType.MODEL))
            return
        }
        val color = input.newColors
        // With no selected color the id falls back to 0, and the color must appear in newColors
        // with that id; a null newColors list also fails.
        val colorId = input.color?.id ?: 0
        val validColor = color?.find { it.id == colorId }
        if (validColor == null) {
            field1.emit(InputError(StringRes.SpecifyCarColor, currentStep, CarFieldType.COLOR))
            return
        }
        val year = input.year
        if (year.isEmpty()) {
            field1.emit(InputError(StringRes.SpecifyCarYear, currentStep, CarFieldType.YEAR))
            return
        }
        var carNumber: String = input.carNumber
        if (carNumber.isEmpty()) {
            field1.emit(InputError(StringRes.InputCarNumber, currentStep, CarFieldType.NUMBER))
            return
        }
        val formatter = input.carNumberType
        val prefixes = formatter.aliases
        val minLength = formatter.minLength
        // stripRegionSuffix runs only when aliases is non-empty, so the pattern and minLength then
        // see the stripped number.
        if (prefixes != null && prefixes.isNotEmpty()) carNumber = InputViewModel.stripRegionSuffix(carNumber)
        val matcher = formatter.getCachedMatcher()
        if (matcher != null) {
            matcher.reset(carNumber)
            if (!matcher.matches()) {
                // With minLength 8, a non-matching 3-character number asks for the full number,
                // while a non-matching 9-character one is reported as invalid.
                val error = if (carNumber.length >= minLength) StringRes.InputValidCarNumber else StringRes.InputFullCarNumber
                field1.emit(InputError(error, currentStep, currentStep))
                return
            }
        }
        if (carNumber.length < minLength) {
            field1.emit(InputError(StringRes.InputFullCarNumber, currentStep, currentStep))
            return
        }
        // the stored number carries its region prefix
        val regionPrefixes = formatter.aliases
        if (regionPrefixes != null) {
            // Only the first alias is used: with aliases ["77"], "A123BC" becomes "77_A123BC", and
            // an empty list adds nothing.
            val prefix = regionPrefixes.firstOrNull()
            if (prefix != null) carNumber = prefix + "_" + carNumber
        }
        // Batch mode stores title as the comment and blanks brand and model, edit mode stores
        // model as the comment, and the normal path stores title as brand.
        val data = if (goToBatchForm) {
            AddCar("", "", validColor.name, year, carNumber, title)
        } else if (isEditMode) {
            AddCar(title, "", validColor.name, year, carNumber, model)
        } else {
            AddCar(title, model, validColor.name, year, carNumber, "")
        }
        val requests = repository.mutableState
        requests.emit(data)
    }
}
