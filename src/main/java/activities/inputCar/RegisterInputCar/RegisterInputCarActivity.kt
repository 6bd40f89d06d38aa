/*
 * Keeps a car registration form in step with the driver record and sends back only the fields the
 * driver changed. applyTags merges a Driver into the view model's uiState for each field group
 * whose Tags value is at least the matching SimpleActivity value. Each group picks a TabAction,
 * and only the strongest one is applied at the end; colour, year, number and page changes are also
 * written to savedStateHandle under BASE_INPUT_CAR_UI_STATE_TAG. loadContent walks the same groups
 * the other way, builds a form-encoded query of the differing fields in inputBuilder, and emits a
 * RegisterSetEntry or a save result on inputFlow. updateWindowFlags and showContent both lead to
 * viewModel.refresh, while proceed and closeScreen move the registration on or end it.
 */
package activities.inputCar.RegisterInputCar

import android.net.Uri
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import app.res.ids.StringRes
import app.sound.DialogParamsPool
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.App
import app.ui.SimpleActivity
import app.ui.Tags
import app.carinput.CarFieldType
import app.carinput.InputViewModel
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model2.Driver
import app.model2.ValidColor
import app.tasks.MaskFormatter as CarNumberType
import app.tasks.MaskUtils
import app.activity.CarsViewModelFactories
import config.ConfigHolder
import app.coroutines.ContentLambda
import app.coroutines.RegisterInputViewModel
import app.coroutines.collectWhenResumed
import app.coroutines.emitSaveResult
import app.coroutines.RegisterSetEntry
import app.coroutines.RegisterDone
import registercar.TabAction
import app.util2.ErrorReporter.currentLocale
import app.AppState

class RegisterInputCarActivity : SimpleActivity() {

    /**
     * The view model comes from a ConfigHolder wrapping CarsViewModelFactories(4); every method
     * here works on this one instance inside run blocks.
     */
    val viewModel: RegisterInputViewModel by viewModels { ConfigHolder(CarsViewModelFactories(4)) }

    val isComposeEnabled = true

    override fun isBackHandlingEnabled() = true

    /**
     * Four blocks each run only when the tags value is at least the matching SimpleActivity value:
     * D for brand and model, E for colour, C for year, B for number. A later block replaces
     * tabAction only when its action has a higher ordinal, so at most one navigation step happens,
     * at the end.
     */
    override fun applyTags(driver: Driver, tags: Tags) {
        viewModel.run {
            // uiState is read once, so every later comparison in this method (page, colour, year,
            // number) sees the state from before this call's own updates.
            val uiState = this.uiState.value
            var tabAction: TabAction

            if (tags.cachedHeightD >= SimpleActivity.cachedHeightD) {
                val brand = driver.carBrand
                val model = driver.carModel
                val comment = driver.comment
                val commentLength = comment?.length ?: 0
                val stateBrand = uiState.brand
                val stateBrandLength = stateBrand.length
                val stateModel = uiState.model
                val stateModelLength = stateModel.length
                val page = uiState.page
                var newBrand: String? = null
                var newModel: String? = null
                val locale = currentLocale()

                // With a driver brand, a different brand gives CHANGE_TAB only on the brand page;
                // the model checks below can raise tabAction to CHANGE_TAB on the model page but
                // never lower it.
                if (!brand.isNullOrEmpty()) {
                    val sameBrand = brand == stateBrand
                    if (!sameBrand) {
                        tabAction = if (page == CarFieldType.BRAND) {
                            TabAction.CHANGE_TAB
                        } else {
                            TabAction.NONE
                        }
                        newBrand = brand
                    } else {
                        tabAction = TabAction.NONE
                    }

                    if (!model.isNullOrEmpty()) {
                        if (model != stateModel) {
                            if (page == CarFieldType.MODEL) {
                                tabAction = TabAction.CHANGE_TAB
                            }
                            newModel = model
                        }
                    } else if (comment != null && commentLength > 0) {
                        // the comment holds a model typed by the user
                        if (stateModelLength == 0 || !uiState.isOtherModel ||
                            stateModelLength - commentLength != 1 || !stateModel.startsWith(comment)) {
                            // The state is left alone when it is a user-typed model exactly one
                            // character longer than the comment and starting with it, e.g. a
                            // 5-character comment against a 6-character state model that begins
                            // with it.
                            if (page == CarFieldType.MODEL) {
                                tabAction = TabAction.CHANGE_TAB
                            }
                            newModel = capitalizeFirst(comment, locale)
                        }
                    } else if (!sameBrand && stateModelLength > 0) {
                        // model was reset
                        if (page == CarFieldType.MODEL) {
                            tabAction = TabAction.CHANGE_TAB
                        }
                        // The model is cleared only when the brand changed, the driver has neither
                        // a model nor a comment, and the state still holds a model.
                        newModel = ""
                    }
                } else if (comment != null && commentLength > 0 && (stateBrandLength == 0 ||
                            stateBrandLength - commentLength != 1 || !stateBrand.startsWith(comment))) {
                    // the comment holds a brand typed by the user
                    newBrand = capitalizeFirst(comment, locale)
                    // With no driver brand, a brand typed into the comment also clears the model.
                    // The same one-character-longer check keeps a state brand that already extends
                    // the comment; SELECT_TAB is chosen when the model page is open.
                    newModel = ""
                    tabAction = if (page == CarFieldType.BRAND) {
                        TabAction.CHANGE_TAB
                    } else if (page == CarFieldType.MODEL) {
                        TabAction.SELECT_TAB
                    } else {
                        TabAction.NONE
                    }
                } else {
                    tabAction = TabAction.NONE
                }

                // Brand and model go through one updateState call; a null new value keeps the
                // state's current one.
                if (newBrand != null || newModel != null) {
                    updateState { state ->
                        state.copy(
                            brand = newBrand ?: state.brand,
                            model = newModel ?: state.model
                        )
                    }
                }
            } else {
                // When the brand/model block is skipped, tabAction starts at NONE so the later
                // blocks can still raise it.
                tabAction = TabAction.NONE
            }

            if (tags.cachedHeightE >= SimpleActivity.cachedHeightE) {
                var colorAction = TabAction.NONE
                val colorName = driver.carColor
                if (colorName != null) {
                    val colorId = driver.carColorId
                    val color = uiState.color
                    val page = uiState.page
                    val colors = uiState.newColors

                    // A null carColor leaves the colour untouched; an empty one clears a set
                    // colour and saves the state.
                    if (colorName.isEmpty()) {
                        // color was reset
                        if (color != null) {
                            if (page == CarFieldType.COLOR) {
                                colorAction = TabAction.CHANGE_TAB
                            }
                            this.uiState.update { it.copy(color = null) }
                            savedStateHandle["BASE_INPUT_CAR_UI_STATE_TAG"] = this.uiState.value
                        }
                    } else {
                        // The name comparison ignores case, so a driver colour "red" against a
                        // state colour "Red" on the colour page gives no tab change.
                        if ((color == null || !colorName.equals(color.name, ignoreCase = true)) &&
                            page == CarFieldType.COLOR) {
                            colorAction = TabAction.CHANGE_TAB
                        }

                        val name = capitalizeFirst(colorName, currentLocale())
                        val validColors = AppState.validColors
                        var newColor: ValidColor? = null
                        // The driver's colour is looked up by carColorId in AppState.validColors;
                        // without a match a new ValidColor is built from the id, carColorValue and
                        // the capitalized name.
                        if (validColors.isNotEmpty()) {
                            for (index in validColors.indices) {
                                val validColor = validColors[index]
                                if (validColor.id == colorId) {
                                    newColor = validColor
                                    if (validColor.name != name) {
                                        // This edits the name in place on the shared
                                        // AppState.validColors entry.
                                        validColor.name = name
                                    }
                                    break
                                }
                            }
                        }
                        if (newColor == null) {
                            newColor = ValidColor(colorId, driver.carColorValue, name)
                        }

                        val newColorId = newColor.id
                        // In a copy of newColors, the first entry with the new colour's id is
                        // replaced; with a null list, state.newColors is kept as it is.
                        val newColors = if (colors != null) {
                            val list = ArrayList(colors)
                            for (index in list.indices) {
                                if (list[index].id == newColorId) {
                                    list[index] = newColor
                                    break
                                }
                            }
                            list.toImmutableList()
                        } else {
                            null
                        }

                        this.uiState.update { state ->
                            state.copy(
                                color = newColor,
                                newColors = newColors ?: state.newColors
                            )
                        }
                        savedStateHandle["BASE_INPUT_CAR_UI_STATE_TAG"] = this.uiState.value
                    }
                }

                if (tabAction.ordinal < colorAction.ordinal) {
                    tabAction = colorAction
                }
            }

            if (tags.cachedHeightC >= SimpleActivity.cachedHeightC) {
                val carYear = driver.carYear
                val yearAction: TabAction
                // A null year changes nothing, and an equal non-empty year changes nothing; an
                // empty carYear is therefore always written, even over an empty state year.
                if (carYear == null) {
                    yearAction = TabAction.NONE
                } else if (carYear == uiState.year && carYear.isNotEmpty()) {
                    yearAction = TabAction.NONE
                } else {
                    this.uiState.update { it.copy(year = carYear) }
                    savedStateHandle["BASE_INPUT_CAR_UI_STATE_TAG"] = this.uiState.value
                    // The page is taken from the snapshot read at the start of the method.
                    yearAction = if (uiState.page != CarFieldType.YEAR) {
                        TabAction.NONE
                    } else {
                        TabAction.CHANGE_TAB
                    }
                }

                if (tabAction.ordinal < yearAction.ordinal) {
                    tabAction = yearAction
                }
            }

            if (tags.cachedHeightB >= SimpleActivity.cachedHeightB) {
                var carNumber = driver.carNumber
                var numberAction: TabAction
                if (carNumber == null) {
                    numberAction = TabAction.NONE
                } else {
                    val page = uiState.page
                    val stateNumber = uiState.carNumber
                    val numberTypes = MaskUtils.getCountries()
                    var typeCount = numberTypes.size
                    numberAction = TabAction.NONE
                    val numberLength = carNumber.length
                    val isNumberTab = page == CarFieldType.NUMBER

                    // A number of length 3 with '_' at index 2 holds only a type code and is
                    // handled like an empty one: e.g. "ab_" clears a non-empty state number.
                    if (numberLength > 0 && (numberLength != 3 || carNumber[2] != '_')) {
                        // The number is written only when the state has none or holds the same
                        // number ignoring case; a different non-empty state number is kept.
                        if (stateNumber.isEmpty() || carNumber.equals(stateNumber, ignoreCase = true)) {
                            if (isNumberTab) {
                                numberAction = TabAction.CHANGE_TAB
                            }

                            var numberType: CarNumberType
                            // For a number such as "ab_1234", code is "ab" and the number is
                            // "1234". The last type is the default; the loop searches indices 1 up
                            // to, but not including, the last for a type whose aliases contain the
                            // code. With 4 types it checks 1 and 2, and index 0 serves numbers
                            // without a prefix.
                            if (numberLength > 3 && carNumber[2] == '_') {
                                // the number starts with a type code followed by '_'
                                val code = carNumber.substring(0, 2)
                                carNumber = carNumber.substring(3)
                                typeCount--
                                numberType = numberTypes[typeCount]
                                for (index in 1 until typeCount) {
                                    val type = numberTypes[index]
                                    val codes = type.aliases
                                    if (codes != null && codes.contains(code)) {
                                        numberType = type
                                        break
                                    }
                                }
                            } else {
                                numberType = numberTypes[0]
                            }

                            this.uiState.update {
                                it.copy(carNumber = carNumber, carNumberType = numberType)
                            }
                            savedStateHandle["BASE_INPUT_CAR_UI_STATE_TAG"] = this.uiState.value
                        }
                    } else if (stateNumber.isNotEmpty()) {
                        // number was reset
                        if (isNumberTab) {
                            numberAction = TabAction.CHANGE_TAB
                        }
                        this.uiState.update { it.copy(carNumber = "") }
                        savedStateHandle["BASE_INPUT_CAR_UI_STATE_TAG"] = this.uiState.value
                    }
                }

                if (tabAction.ordinal < numberAction.ordinal) {
                    tabAction = numberAction
                }
            }

            // CHANGE_TAB passes moveToStep the page read fresh after this method's updates;
            // SELECT_TAB moves the page to BRAND and saves the state.
            when (tabAction) {
                TabAction.NONE -> {}
                TabAction.CHANGE_TAB -> moveToStep(this.uiState.value.page, false)
                TabAction.SELECT_TAB -> {
                    this.uiState.update { it.copy(page = CarFieldType.BRAND) }
                    savedStateHandle["BASE_INPUT_CAR_UI_STATE_TAG"] = this.uiState.value
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        contentViewSet = true
        // ORs 2 into App.loginFlags and keeps its other bits.
        App.loginFlags = App.loginFlags or 2

        viewModel.run {
            // A pending driver/tags pair is cleared before it is applied, so it is handled once.
            // Otherwise a first start begins with blank Tags, and a recreated activity restores
            // them from the bundle.
            val pair = pendingItem
            pendingItem = null
            if (pair != null) {
                applyItem(pair.first as Driver, pair.second as Tags)
            } else if (savedInstanceState == null) {
                currentTags = Tags(null, false, false, false, false)
            } else {
                restoreTags(savedInstanceState)
            }
        }

        setContent(content = ContentLambda(this, viewModel, 0))

        lifecycleScope.launch {
            collectWhenResumed(this@RegisterInputCarActivity, viewModel)
        }
    }

    /**
     * Where the car stands (EventHandler kind 7): 1 being typed, 2 sent (register_set), 4 the
     * driver asked to go on; the latest request's id and whether it is out.
     */
    @JvmField var registerStep = 1
    @JvmField var registerSent = false
    @JvmField var registerRequestId = 0

    /** The edit counters and the driver the form was last brought in line with. */
    val tags: Tags? get() = currentTags
    val item: Driver? get() = currentItem

    fun setBusy(busy: Boolean) {
        setProgressVisibility(busy)
    }

    fun startScreen(intent: Intent, forwarded: Boolean): Boolean = startActivitySafe(intent, forwarded)

    /** Goes on to the registration's next page once no car is on its way to the server (the driver asked to go on). */
    fun proceed() {
        // While a registration request is out, going on only shows progress; otherwise
        // RegisterDone with the saved state is emitted on inputFlow from the view model scope.
        if (registerSent) {
            setBusy(true)
            return
        }
        val model = viewModel
        model.viewModelScope.launch { model.inputFlow.emit(RegisterDone(true, model.savedState)) }
    }

    /** Leaving the car form leaves the registration: the driver is asked first. */
    override fun onBackRequested() {
        closeScreen()
    }

    fun closeScreen() {
        val params = DialogParamsPool.obtain(getString(StringRes.RegisterCloseAppQst))
        params.positiveText = getString(StringRes.OK)
        params.negativeText = getString(StringRes.Cancel)
        // Only the confirm button has a listener; it finishes the activity and removes its task,
        // and Cancel just closes the dialog.
        params.positiveListener = DialogInterface.OnClickListener { _, _ -> finishAndRemoveTask() }
        enqueueDialog(params)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The view model writes its input state into outState after the base class has saved its
        // own.
        viewModel.saveInputState(outState)
    }

    override fun showContent() {
        // Both showContent and updateWindowFlags lead here, so each window flag update triggers a
        // refresh.
        viewModel.refresh()
    }

    /** As the add-car form does: each update of the screen loads what the page lacks (its brands first). */
    override fun updateWindowFlags(flags: Int) {
        super.updateWindowFlags(flags)
        showContent()
    }

    /**
     * Builds a form-encoded query in inputBuilder with only the fields that differ from the driver.
     * `changed` tracks both whether anything was written and whether '&' is needed before the next
     * field.
     */
    override fun loadContent() {
        viewModel.run {
            val driver = currentItem
            val carTags = currentTags

            val uiState = this.uiState.value

            // inputBuilder is reused, so it must be cleared before each build.
            inputBuilder.setLength(0)

            var changed = false

            // A group is compared only when there are no tags or the SimpleActivity value is
            // greater than the tags' value. The group order (brand/model, colour, year, number)
            // fixes the order of fields in the query.
            if (carTags == null || SimpleActivity.cachedHeightD > carTags.cachedHeightD) {

                // A brand counts only when it is non-empty and, if typed by the user, longer than
                // one character; a typed brand of "A" is treated as no brand and may lead to the
                // reset branch.
                val brand = uiState.brand
                val brandLength = brand.length
                val userEnteredBrand = uiState.isOtherBrand

                // valid brand
                if (brand.isNotEmpty() && (!userEnteredBrand || brandLength > 1)) {
                    val carBrand = driver?.carBrand
                    val model = driver?.carModel
                    val comment = driver?.comment

                    var user = false

                    if (!userEnteredBrand) {
                        val modelState = uiState.model
                        val modelLength = modelState.length
                        val userEnteredModel = uiState.isOtherModel

                        // valid model
                        if (modelState.isNotEmpty() && (!userEnteredModel || modelLength > 1)) {
                            if (!userEnteredModel) {
                                // A selected model counts as unchanged only when it equals the
                                // driver's model and the driver has no comment; otherwise the
                                // comment is cleared and the model sent, e.g.
                                // "comment=&car_model=M2".
                                if (modelState == model && (comment.isNullOrEmpty())) {
                                    // selected model did not change
                                    user = false
                                } else {
                                    inputBuilder.append("comment=&car_model=")
                                    inputBuilder.append(Uri.encode(modelState))
                                    user = true
                                    changed = true
                                }
                            } else {
                                // user entered new model manually
                                if (comment != null && modelLength - comment.length == 1 &&
                                    modelState.startsWith(comment)
                                    && (model.isNullOrEmpty())) {
                                    // A typed model that is the driver's comment plus one
                                    // character, with no driver model, is not sent again;
                                    // otherwise it goes in comment with car_model cleared.
                                    user = false
                                } else {
                                    inputBuilder.append("comment=").append(Uri.encode(modelState))
                                        .append("&car_model=")
                                    user = true
                                    changed = true
                                }
                            }
                        } else if (driver != null && (!model.isNullOrEmpty() || !comment.isNullOrEmpty())) {
                            // model was reset
                            inputBuilder.append("comment=&car_model=")
                            // After a model reset, user stays false, so car_brand is added below
                            // only if the brand itself differs.
                            changed = true
                        } else {
                            user = false
                        }

                        // car_brand follows whenever a model was sent or the brand differs, with
                        // '&' only if something was already written: a new model M2 with new brand
                        // B1 gives "comment=&car_model=M2&car_brand=B1".
                        if (user || brand != carBrand) {
                            if (changed) {
                                inputBuilder.append('&')
                            } else {
                                changed = true
                            }
                            inputBuilder.append("car_brand=").append(Uri.encode(brand))
                        }
                    } else {
                        // user entered new brand manually
                        if (comment != null && comment.length == brandLength - 1 &&
                            brand.startsWith(comment)
                            && (carBrand.isNullOrEmpty()) && (model.isNullOrEmpty())) {
                            // A typed brand that is the comment plus one character, with no driver
                            // brand or model, sends nothing for this group.
                            changed = false
                        } else {
                            // Otherwise the typed brand is sent in comment, and car_model and
                            // car_brand are both cleared.
                            inputBuilder.append("comment=").append(Uri.encode(brand))
                                .append("&car_model=&car_brand=")
                            changed = true
                        }
                    }
                } else if (driver == null) {
                    changed = false
                } else {
                    // brand was reset
                    val carBrand = driver.carBrand
                    // When the brand was reset, comment, car_model and car_brand are cleared
                    // together if the driver has any of brand, model or comment; a driver with
                    // none of them sends nothing.
                    if (!carBrand.isNullOrEmpty()) {
                        inputBuilder.append("comment=&car_model=&car_brand=")
                        changed = true
                    } else {
                        val model = driver.carModel
                        if (!model.isNullOrEmpty()){
                            inputBuilder.append("comment=&car_model=&car_brand=")
                            changed = true
                        } else {
                            if (!driver.comment.isNullOrEmpty()) {
                                inputBuilder.append("comment=&car_model=&car_brand=")
                                changed = true
                            } else {
                                changed = false
                            }
                        }
                    }
                }
            }

            if (carTags == null || SimpleActivity.cachedHeightE > carTags.cachedHeightE) {

                val color = uiState.color
                val carColor = driver?.carColor
                val inputName = color?.name

                // Colour names compare ignoring case; an empty input name against a driver colour
                // sends an empty car_color to clear it.
                if (!inputName.isNullOrEmpty()) {
                    if (!inputName.equals(carColor, ignoreCase = true)) {
                        if (changed) {
                            inputBuilder.append('&')
                        } else {
                            changed = true
                        }
                        inputBuilder.append("car_color=").append(Uri.encode(inputName))
                    }
                } else if (!carColor.isNullOrEmpty()) {
                    // color was reset
                    if (changed) {
                        inputBuilder.append('&')
                    } else {
                        changed = true
                    }
                    inputBuilder.append("car_color=")
                }
            }

            if (carTags == null || SimpleActivity.cachedHeightC > carTags.cachedHeightC) {
                val carImportYear = uiState.year
                val carYear = driver?.carYear

                // The year compares exactly; an empty year against a driver year sends an empty
                // car_year.
                if (carImportYear.isNotEmpty()) {
                    if (carImportYear != carYear) {
                        if (changed) {
                            inputBuilder.append('&')
                        } else {
                            changed = true
                        }
                        inputBuilder.append("car_year=").append(Uri.encode(carImportYear))
                    }
                } else if (!carYear.isNullOrEmpty()) {
                    if (changed) {
                        inputBuilder.append('&')
                    } else {
                        changed = true
                    }
                    inputBuilder.append("car_year=")
                }
            }

            if (carTags == null || SimpleActivity.cachedHeightB > carTags.cachedHeightB) {
                val carNumber = uiState.carNumber
                val carNumberType = uiState.carNumberType
                val carNumberOld = driver?.carNumber

                if (carNumber.isNotEmpty()) {
                    if (!carNumber.equals(carNumberOld, ignoreCase = true)) {
                        // For a number type with aliases, the number is sent as its first alias,
                        // '_' and the number after InputViewModel.stripRegionSuffix, e.g.
                        // "car_number=ab_1234". This is the same code-and-'_' form that applyTags
                        // splits apart.
                        val codes = carNumberType.aliases
                        if (codes.isNullOrEmpty()) {
                            if (changed) {
                                inputBuilder.append('&')
                            } else {
                                changed = true
                            }
                            inputBuilder.append("car_number=").append(Uri.encode(carNumber))
                        } else {
                            val search = InputViewModel.stripRegionSuffix(carNumber)

                            if (changed) {
                                inputBuilder.append('&')
                            } else {
                                changed = true
                            }
                            inputBuilder.append("car_number=").append(codes[0]).append('_')
                                .append(Uri.encode(search))
                        }
                    }
                } else if (!carNumberOld.isNullOrEmpty()) {
                    if (changed) {
                        inputBuilder.append('&')
                    } else {
                        changed = true
                    }
                    inputBuilder.append("car_number=")
                }
            }

            if (changed) {
                // UNDISPATCHED starts the emit on the calling thread up to its first suspension.
                // The entry carries the current tags, or createSyncTarget() when there are none,
                // with the built query.
                viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
                    inputFlow.emit(RegisterSetEntry(carTags ?: createSyncTarget(), inputBuilder.toString()))
                }
            } else {
                // nothing to send: the page goes on only once the driver asked to (step 4)
                viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
                    emitSaveResult(this@run, registerStep == 4)
                }
            }
        }
    }

    companion object {
        /** Read by the screen's lambdas (ActionRef, ScreenContentLambda) before they act on it. */
        @JvmField val DEFAULT_MODE = 0
        @JvmField val REQUEST_CODE = 0
    }
}
