package app.carinput

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import addressmatch.SwitchSupplier
import app.compat.AppendComparisonEffect
import animators.TextViewUpdater
import app.model2.Brand
import app.model2.ModelGroup
import app.model2.ValidColor
import app.tasks.BackgroundTasks
import app.tasks.MaskFormatter
import app.tasks.MaskUtils
import app.util2.launchInScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Every change reads the latest state, retries with compareAndSet until no other writer got in
 * between, then stores the result in savedStateHandle under one tag, which init reads back.
 */
abstract class InputViewModel(
    val savedStateHandle: SavedStateHandle,
    scope: CoroutineScope,
    initialState: CarInputState
) : ViewModel(scope), ItemCallbacks {

    val inputBuilder = StringBuilder()

    /**
     * Built on first access without locking, so these must only be read from one thread.
     */
    val brandList = lazy(LazyThreadSafetyMode.NONE, SwitchSupplier(29))
    val countryList = lazy(LazyThreadSafetyMode.NONE, IndexedSupplier(0))
    val modelList = lazy(LazyThreadSafetyMode.NONE, IndexedSupplier(1))
    val uiState: MutableStateFlow<CarInputState>

    val state: StateFlow<CarInputState>

    /**
     * No replay, so a query emitted before anyone collects is not seen later.
     */
    val carQueryFlow = MutableSharedFlow<String>()
    val debouncedQuery: SharedFlow<String>

    val brandSuggestions = LinkedHashMap<Any, Any>()
    val modelSuggestions = LinkedHashMap<Any, Any>()
    val regionSuggestions = LinkedHashMap<Any, Any>()

    val lowerBound: MutableSharedFlow<CarFieldType>
    val upperBound: MutableSharedFlow<CarFieldType>

    init {
        // Saved state takes priority over initialState, so a restored screen keeps its step and
        // inputs.
        uiState = MutableStateFlow(
            savedStateHandle.a(BASE_INPUT_CAR_UI_STATE_TAG) as CarInputState?
                ?: initialState
        )

        state = uiState.asStateFlow()

        debouncedQuery = carQueryFlow.asSharedFlow()

        // Replay 0: values emitted while nothing collects are dropped.
        lowerBound = MutableSharedFlow(0)
        upperBound = MutableSharedFlow(0)

        launchInScope(viewModelScope, BackgroundTasks(this, null, 20))
    }

    override fun bindItem(city: MaskFormatter) {
        val currentState = uiState.value
        // Same mask: returns early so the typed plate is kept.
        if (currentState.currentMask == city) return

        while (true) {
            val old = uiState.value
            // A new mask clears plateInput, since that text was normalized for the old mask.
            val newState = old.copy(
                plateInput = "",
                currentMask = city
            )
            if (uiState.compareAndSet(old, newState)) break
        }

        // Stores the value after the loop, which can already include a later writer's change.
        savedStateHandle.b(uiState.value, BASE_INPUT_CAR_UI_STATE_TAG)
    }

    override fun select(value: String) {
        while (true) {
            val old = uiState.value
            val newState = old.copy(
                step = CarFieldType.NUMBER,
                presetScrollTarget = value
            )
            if (uiState.compareAndSet(old, newState)) break
        }

        savedStateHandle.b(uiState.value, BASE_INPUT_CAR_UI_STATE_TAG)
    }

    override fun addEntry(entry: ValidColor) {
        while (true) {
            val old = uiState.value
            val newState = old.copy(
                step = CarFieldType.YEAR,
                phoneInput = entry
            )
            if (uiState.compareAndSet(old, newState)) break
        }

        savedStateHandle.b(uiState.value, BASE_INPUT_CAR_UI_STATE_TAG)
    }

    override fun updateItem(input: String, city: MaskFormatter) {
        // Normalized once outside the loop; only the copy is retried.
        val cleaned = MaskUtils.normalizeNumber(input, city.mask())
        while (true) {
            val old = uiState.value
            val newState = old.copy(plateInput = cleaned)
            if (uiState.compareAndSet(old, newState)) break
        }

        savedStateHandle.b(uiState.value, BASE_INPUT_CAR_UI_STATE_TAG)
    }

    override fun setHeader(brand: ModelGroup) {
        updateState(TextViewUpdater(brand, 13))
        refresh()
    }

    override fun setFooter(model: Brand) {
        while (true) {
            val old = uiState.value
            val newState = old.copy(
                step = CarFieldType.COLOR,
                colorOther = model.name ?: ""
            )
            if (uiState.compareAndSet(old, newState)) break
        }

        savedStateHandle.b(uiState.value, BASE_INPUT_CAR_UI_STATE_TAG)
        refresh()
    }

    open fun setColorQuery(color: String) {
        while (true) {
            val old = uiState.value
            // A new color query also resets the other-color fields and modelData.
            val newState = old.copy(
                step = CarFieldType.COLOR,
                colorQuery = color,
                colorQueryActive = true,
                colorOther = "",
                colorOtherActive = false,
                modelData = null
            )
            if (uiState.compareAndSet(old, newState)) break
        }

        savedStateHandle.b(uiState.value, BASE_INPUT_CAR_UI_STATE_TAG)
        refresh()
    }

    open fun setColorOther(name: String) {
        while (true) {
            val old = uiState.value
            val newState = old.copy(
                step = CarFieldType.COLOR,
                colorOther = name,
                colorOtherActive = true
            )
            if (uiState.compareAndSet(old, newState)) break
        }

        savedStateHandle.b(uiState.value, BASE_INPUT_CAR_UI_STATE_TAG)
        refresh()
    }

    fun updateState(function: (CarInputState) -> CarInputState) {
        while (true) {
            val old = uiState.value
            // function can run more than once when another writer wins the race, so it must not
            // have side effects.
            val newState = function(old)
            if (uiState.compareAndSet(old, newState)) break
        }

        savedStateHandle.b(uiState.value, BASE_INPUT_CAR_UI_STATE_TAG)
    }

    open fun onBrandsLoaded(list: ArrayList<Pair<ModelGroup, Brand?>>) {}

    open fun onModelsLoaded(list: List<Any?>) {}

    open fun clearFrom(step: CarFieldType) {
        // Branches on ordinal, so reordering CarFieldType changes which fields are cleared; each
        // branch clears only its own fields, and any ordinal past 4 throws.
        when (step.ordinal) {
            0 -> {
                while (true) {
                    val old = uiState.value
                    val newState = old.copy(
                        colorQuery = "",
                        colorQueryActive = false,
                        colorOther = "",
                        colorOtherActive = false,
                        modelData = null
                    )
                    if (uiState.compareAndSet(old, newState)) break
                }
            }

            1 -> {
                while (true) {
                    val old = uiState.value
                    val newState = old.copy(
                        colorOther = "",
                        colorOtherActive = false
                    )
                    if (uiState.compareAndSet(old, newState)) break
                }
            }

            2 -> {
                while (true) {
                    val old = uiState.value
                    val newState = old.copy(phoneInput = null)
                    if (uiState.compareAndSet(old, newState)) break
                }
            }

            3 -> {
                while (true) {
                    val old = uiState.value
                    val newState = old.copy(presetScrollTarget = "")
                    if (uiState.compareAndSet(old, newState)) break
                }
            }

            4 -> {
                while (true) {
                    val old = uiState.value
                    val newState = old.copy(
                        plateInput = "",
                        currentMask = MaskUtils.getCountries()[0]
                    )
                    if (uiState.compareAndSet(old, newState)) break
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }

        savedStateHandle.b(uiState.value, BASE_INPUT_CAR_UI_STATE_TAG)
    }

    fun moveToStep(step: CarFieldType, skipToColor: Boolean) {
        val ordinal = step.ordinal
        // skipToColor only applies from the first step; otherwise the next entry in order is
        // chosen, and on the last step nothing happens.
        if (skipToColor && ordinal == 0) {
            goToStep(CarFieldType.COLOR)
        } else {
            val entries = CarFieldType.entries
            val next = ordinal + 1
            if (next >= 0 && next < entries.size) {
                goToStep(entries[next])
            }
        }
    }

    fun goToStep(step: CarFieldType) {
        while (true) {
            val old = uiState.value
            val newState = old.copy(step = step)
            if (uiState.compareAndSet(old, newState)) break
        }

        savedStateHandle.b(uiState.value, BASE_INPUT_CAR_UI_STATE_TAG)
        refresh()
    }

    open fun selectBrandAndModel(brand: ModelGroup, model: Brand) {
        updateState(AppendComparisonEffect(10, brand, model))
        refresh()
    }

    fun loadBrands() {
        // UNDISPATCHED runs the block on the caller's thread up to its first suspension before
        // launch returns.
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
            // A null entries array never matches.
            if (entries == null) return false

            // Scans from the end and returns at the first group that is not brand, is listed in
            // entries, and has a brand named model.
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
            // Removes exactly one marker of 2, 3, 6 or 7 characters with no trimming, so "A777AA
            // RUS" becomes "A777AA " with the space kept.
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
