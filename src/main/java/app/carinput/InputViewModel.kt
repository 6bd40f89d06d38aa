/*
 * Holds the multi-step car input form as one CarInputState in a StateFlow. Every change goes
 * through a compare-and-set retry loop and is then written to the SavedStateHandle, so the form
 * survives the state holder being recreated. Picking a brand, model, colour or year copies the
 * value into the state and usually switches page; typed brand or model names are stored with an
 * "other" flag. Steps can be cleared or advanced by CarFieldType ordinal. Loading is started
 * through coroutines in viewModelScope, and the load flags in the state tell whether a load is
 * still needed.
 */
package app.carinput

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import addressmatch.SwitchSupplier
import app.model2.Brand
import app.model2.ModelGroup
import app.model2.ValidColor
import app.tasks.BackgroundTasks
import app.tasks.MaskFormatter
import app.tasks.MaskUtils
import app.util2.ErrorReporter
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

abstract class InputViewModel(
    @JvmField val savedStateHandle: SavedStateHandle,
    scope: CoroutineScope,
    initialState: CarInputState
) : ViewModel(scope), ItemCallbacks {

    val inputBuilder = StringBuilder()

    /**
     * With LazyThreadSafetyMode.NONE each list is built on first access without locking, so first
     * access should come from a single thread.
     */
    @JvmField val brandList = lazy(LazyThreadSafetyMode.NONE, SwitchSupplier(29))
    @JvmField val countryList = lazy(LazyThreadSafetyMode.NONE, IndexedSupplier(0))
    @JvmField val modelList = lazy(LazyThreadSafetyMode.NONE, IndexedSupplier(1))
    @JvmField val uiState: MutableStateFlow<CarInputState>

    val state: StateFlow<CarInputState>

    /**
     * Created with no replay, so a value emitted while nobody collects is dropped and a new
     * collector sees only later emissions.
     */
    val carQueryFlow = MutableSharedFlow<ItemHolder>()
    /**
     * A read-only view of carQueryFlow; no operator is applied to it here.
     */
    val debouncedQuery: SharedFlow<ItemHolder>

    /**
     * LinkedHashMap keeps entries in insertion order, which is the order they are iterated.
     */
    @JvmField val brandSuggestions = LinkedHashMap<Any, Any>()
    @JvmField val modelSuggestions = LinkedHashMap<Any, Any>()
    @JvmField val regionSuggestions = LinkedHashMap<Any, Any>()

    /**
     * Both use replay 0 and no buffer, so emit suspends until every current subscriber has taken
     * the value and returns at once when there are none.
     */
    @JvmField val lowerBound: MutableSharedFlow<Any?>
    @JvmField val upperBound: MutableSharedFlow<Any?>

    init {
        // A state saved earlier under the tag wins over initialState, so a restored form resumes
        // where it was left.
        uiState = MutableStateFlow(
            savedStateHandle.get<CarInputState>(BASE_INPUT_CAR_UI_STATE_TAG)
                ?: initialState
        )

        state = uiState.asStateFlow()

        debouncedQuery = carQueryFlow.asSharedFlow()

        lowerBound = MutableSharedFlow(0)
        upperBound = MutableSharedFlow(0)

        ErrorReporter.launchInScope(viewModelScope, BackgroundTasks(this, null, 20))
    }

    override fun bindItem(city: MaskFormatter) {
        val currentState = uiState.value
        // Re-choosing the current number type returns early, which keeps the typed number and
        // skips the save.
        if (currentState.carNumberType == city) return

        // Each mutator in this class repeats this pattern: read the value, build a copy, and retry
        // when another writer changed uiState in between, so no concurrent update is lost.
        while (true) {
            val old = uiState.value
            val newState = old.copy(
                carNumber = "",
                carNumberType = city
            )
            if (uiState.compareAndSet(old, newState)) break
        }

        // Saving after the loop stores the value that won, not a copy that may have lost the race.
        savedStateHandle[BASE_INPUT_CAR_UI_STATE_TAG] = uiState.value
    }

    override fun select(value: String) {
        while (true) {
            val old = uiState.value
            val newState = old.copy(
                page = CarFieldType.NUMBER,
                year = value
            )
            if (uiState.compareAndSet(old, newState)) break
        }

        savedStateHandle[BASE_INPUT_CAR_UI_STATE_TAG] = uiState.value
    }

    override fun addEntry(entry: ValidColor) {
        while (true) {
            val old = uiState.value
            val newState = old.copy(
                page = CarFieldType.YEAR,
                color = entry
            )
            if (uiState.compareAndSet(old, newState)) break
        }

        savedStateHandle[BASE_INPUT_CAR_UI_STATE_TAG] = uiState.value
    }

    override fun updateItem(input: String, city: MaskFormatter) {
        // The input is normalised once, outside the loop, so retries only redo the cheap copy.
        val cleaned = MaskUtils.normalizeNumber(input, city.getMatchers())
        while (true) {
            val old = uiState.value
            val newState = old.copy(carNumber = cleaned)
            if (uiState.compareAndSet(old, newState)) break
        }

        savedStateHandle[BASE_INPUT_CAR_UI_STATE_TAG] = uiState.value
    }

    override fun setHeader(brand: ModelGroup) {
        // A chosen brand replaces the model list with its models and leads to the model page.
        updateState {
            it.copy(page = CarFieldType.MODEL, brand = brand.name ?: "", isOtherBrand = false, model = "",
                isOtherModel = false, models = brand.models?.toPersistentList())
        }
        refresh()
    }

    override fun setFooter(model: Brand) {
        while (true) {
            val old = uiState.value
            val newState = old.copy(
                page = CarFieldType.COLOR,
                model = model.name ?: ""
            )
            if (uiState.compareAndSet(old, newState)) break
        }

        savedStateHandle[BASE_INPUT_CAR_UI_STATE_TAG] = uiState.value
        refresh()
    }

    /**
     * Stores free text as the brand: isOtherBrand is set, models is cleared because no list entry
     * applies, any model is dropped, and the form moves to the model page.
     */
    open fun setColorQuery(color: String) {
        while (true) {
            val old = uiState.value
            val newState = old.copy(
                page = CarFieldType.MODEL,
                brand = color,
                isOtherBrand = true,
                model = "",
                isOtherModel = false,
                models = null
            )
            if (uiState.compareAndSet(old, newState)) break
        }

        savedStateHandle[BASE_INPUT_CAR_UI_STATE_TAG] = uiState.value
        refresh()
    }

    /**
     * Stores free text as the model with isOtherModel set and moves to the colour page, leaving
     * the brand untouched.
     */
    open fun setColorOther(name: String) {
        while (true) {
            val old = uiState.value
            val newState = old.copy(
                page = CarFieldType.COLOR,
                model = name,
                isOtherModel = true
            )
            if (uiState.compareAndSet(old, newState)) break
        }

        savedStateHandle[BASE_INPUT_CAR_UI_STATE_TAG] = uiState.value
        refresh()
    }

    /**
     * function may run more than once when a write races, so it must only build a new state and
     * have no side effects.
     */
    fun updateState(function: (CarInputState) -> CarInputState) {
        while (true) {
            val old = uiState.value
            val newState = function(old)
            if (uiState.compareAndSet(old, newState)) break
        }

        savedStateHandle[BASE_INPUT_CAR_UI_STATE_TAG] = uiState.value
    }

    open fun onBrandsLoaded(list: ArrayList<ModelGroup>) {}

    open fun onModelsLoaded(list: List<Any?>) {}

    /**
     * Each ordinal clears only its own fields, except ordinal 0, which also wipes the model and
     * models because they depend on the brand. Any ordinal above 4 throws.
     */
    open fun clearFrom(step: CarFieldType) {
        when (step.ordinal) {
            0 -> {
                while (true) {
                    val old = uiState.value
                    val newState = old.copy(
                        brand = "",
                        isOtherBrand = false,
                        model = "",
                        isOtherModel = false,
                        models = null
                    )
                    if (uiState.compareAndSet(old, newState)) break
                }
            }

            1 -> {
                while (true) {
                    val old = uiState.value
                    val newState = old.copy(
                        model = "",
                        isOtherModel = false
                    )
                    if (uiState.compareAndSet(old, newState)) break
                }
            }

            2 -> {
                while (true) {
                    val old = uiState.value
                    val newState = old.copy(color = null)
                    if (uiState.compareAndSet(old, newState)) break
                }
            }

            3 -> {
                while (true) {
                    val old = uiState.value
                    val newState = old.copy(year = "")
                    if (uiState.compareAndSet(old, newState)) break
                }
            }

            // The number type resets to the first entry of MaskUtils.getCountries(), so that list
            // must not be empty.
            4 -> {
                while (true) {
                    val old = uiState.value
                    val newState = old.copy(
                        carNumber = "",
                        carNumberType = MaskUtils.getCountries()[0]
                    )
                    if (uiState.compareAndSet(old, newState)) break
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }

        // A single save after the when covers every branch that did not throw.
        savedStateHandle[BASE_INPUT_CAR_UI_STATE_TAG] = uiState.value
    }

    /**
     * Moves to the entry after step; with five entries, ordinal 2 leads to entries[3]. When
     * skipToColor is set, ordinal 0 jumps straight to COLOR instead.
     */
    fun moveToStep(step: CarFieldType, skipToColor: Boolean) {
        val ordinal = step.ordinal
        if (skipToColor && ordinal == 0) {
            goToStep(CarFieldType.COLOR)
        } else {
            val entries = CarFieldType.entries
            val next = ordinal + 1
            // From the last entry, next equals entries.size, so the page stays as it is.
            if (next >= 0 && next < entries.size) {
                goToStep(entries[next])
            }
        }
    }

    fun goToStep(step: CarFieldType) {
        while (true) {
            val old = uiState.value
            val newState = old.copy(page = step)
            if (uiState.compareAndSet(old, newState)) break
        }

        savedStateHandle[BASE_INPUT_CAR_UI_STATE_TAG] = uiState.value
        refresh()
    }

    open fun selectBrandAndModel(brand: ModelGroup, model: Brand) {
        // A suggestion names both: the form moves on to the colour.
        updateState {
            it.copy(page = CarFieldType.COLOR, brand = brand.name ?: "", isOtherBrand = false, model = model.name ?: "",
                isOtherModel = false, models = brand.models?.toPersistentList())
        }
        refresh()
    }

    /** Whether the brands with their models are to be loaded: neither loaded nor on their way. */
    fun hasPendingQuery(): Boolean = uiState.value.loadBrandsAndModels == LoadState.NONE

    /** Whether the colours are to be loaded: neither loaded nor on their way. */
    fun hasPendingColorQuery(): Boolean = uiState.value.loadColors == LoadState.NONE

    fun loadBrands() {
        // CoroutineStart.UNDISPATCHED runs the block on the calling thread until its first
        // suspension point, so its first steps happen before this call returns.
        viewModelScope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = ClickListenerTarget(this, null, 4)
        )
    }

    fun loadModels() {
        viewModelScope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = ClickListenerTarget(this, null, 5)
        )
    }

    companion object {

        private const val BASE_INPUT_CAR_UI_STATE_TAG = "BASE_INPUT_CAR_UI_STATE_TAG"

        @JvmField
        var sequence: Long = 0

        // True when another group listed in [entries] holds a brand named [model].
        @JvmStatic
        fun containsAnotherMatch(
            list: ArrayList<Pair<ModelGroup, Brand?>>,
            entries: Array<String>?,
            brand: String,
            model: String
        ): Boolean {
            // Without entries no other group can qualify, so the answer is false.
            if (entries == null) return false

            // Scans from the last pair. For example, with brand "A", model "X" and entries
            // ["A","B"], a pair (B, X) gives true, while (A, X) is skipped as the same brand and
            // (C, X) is skipped because C is not listed.
            for (i in list.size - 1 downTo 0) {
                val (group, modelRef) = list[i]
                val name = group.name
                if (brand == name) continue
                if (entries.indexOf(name) < 0) continue
                if (model == modelRef?.name) return true
            }
            return false
        }

        // Removes a trailing country or region marker.
        @JvmStatic
        fun stripRegionSuffix(s: String): String {
            // Only the first matching ending is cut, once and case-sensitively, so "A123BC77RUS"
            // becomes "A123BC77". The checks run from two-character endings up to seven-character
            // ones; no listed ending is itself the end of another, so the order does not change
            // the result.
            if (s.endsWith("RU") || s.endsWith("\u0420\u0423") || s.endsWith("\u0420\u0424")) {
                return s.substring(0, s.length - 2)
            }
            if (s.endsWith("RUS") || s.endsWith("\u0420\u0423\u0421")) {
                return s.substring(0, s.length - 3)
            }
            if (s.endsWith("\u0420\u0415\u0413\u0418\u041e\u041d") ||
                s.endsWith("\u0420\u041e\u0421\u0421\u0418\u042f") ||
                s.endsWith("RUSSIA")
            ) {
                return s.substring(0, s.length - 6)
            }
            if (s.endsWith("\u041e\u0411\u041b\u0410\u0421\u0422\u042c")) {
                return s.substring(0, s.length - 7)
            }
            return s
        }
    }
}
