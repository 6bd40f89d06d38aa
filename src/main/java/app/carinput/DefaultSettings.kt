/*
 * Collects values into InputViewModel state and reads each value by mode: 0 is a brand-and-model
 * result, 1 a colour result, 2 a locale change and any other mode a lock flag. A result whose data
 * is missing or not flagged notifyOnChange posts a throttled Error on carQueryFlow and shows an
 * error message. It then waits and requests the load again, so a failing source is retried until
 * it succeeds. Successful results are filtered, stored through updateState and handed to
 * onBrandsLoaded or onModelsLoaded.
 */
package app.carinput

import android.os.SystemClock
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2
import app.model2.ColorItem
import app.model2.ModelGroup
import app.model2.ValidColor
import app.res.ids.StringRes
import app.res.ids.StringRes as StringIds
import app.sort.SwitchComparator
import app.tasks.CachedDigestLoader
import app.tasks.ResultPair
import kotlinx.collections.immutable.toPersistentList
import java.util.Locale

class DefaultSettings(private val mode: Int, private val screen: InputViewModel) : FlowCollector2<Any?> {
    override suspend fun emit(value: Any?) {
        return when (mode) {
            0 -> {
                updateComments(value as ResultPair)
            }

            1 -> {
                updateComments(value as ResultPair)
            }

            2 -> {
                // A locale change resets both the brands and the colours load
                // states to NONE.
                val locale = value as Locale
                screen.updateState {
                    it.copy(
                        loadBrandsAndModels = LoadState.NONE,
                        loadColors = LoadState.NONE
                    )
                }
                Unit
            }

            else -> {
                // Any mode other than 0, 1 or 2 expects a Boolean and copies it to isLocked; a
                // value of another type fails the cast.
                val isLocked = value as Boolean
                screen.updateState {
                    it.copy(isLocked = isLocked)
                }
                Unit
            }
        }
    }

    private suspend fun updateComments(result: ResultPair) {
        if (mode == 0) {
            val models = result.value as Array<ModelGroup?>?
            val config = result.config

            // An empty array counts as a failure here, unlike the colour branch, which accepts an
            // empty array as a loaded empty list.
            if (models != null && models.isNotEmpty() && config.notifyOnChange) {
                val list = ArrayList<ModelGroup>()
                for (item in models) {
                    if (item != null) {
                        list.add(item)
                    }
                }
                // Read before onBrandsLoaded runs, so the model lookup uses the brand that was
                // selected when this result arrived.
                val currentBrand = screen.uiState.value.brand

                screen.onBrandsLoaded(list)

                if (currentBrand.length > 0) {
                    // If no group's name equals the brand, selectedModels is null and models is
                    // cleared to null.
                    val selectedModels = list.firstOrNull { it.name == currentBrand }

                    val modelsList = selectedModels?.models

                    screen.updateState {
                        it.copy(
                            brands = list.toPersistentList(),
                            models = modelsList?.toPersistentList(),
                            loadBrandsAndModels = LoadState.LOADED,
                            loadingBrandMessage = 0
                        )
                    }
                } else {
                    screen.updateState {
                        it.copy(
                            brands = list.toPersistentList(),
                            models = null,
                            loadBrandsAndModels = LoadState.LOADED,
                            loadingBrandMessage = 0
                        )
                    }
                }
            } else {
                val currentTime = SystemClock.elapsedRealtime()
                // InputViewModel.sequence is shared by every instance and limits Error posts to
                // one per 5000 ms. At time 12000 with sequence 10000 the Error is posted and
                // sequence becomes 17000, so a failure at 15000 only updates the message.
                if (currentTime >= InputViewModel.sequence) {
                    InputViewModel.sequence = 5000 + currentTime
                    screen.carQueryFlow.emit(Error(config))
                }

                // config.vibrate picks both the message and the wait: ServerFaultMsg with
                // DEFAULT_TIMEOUT_MS when set, ConnectionError with RETRY_INTERVAL_MS otherwise.
                val errorMessage = if (config.vibrate) StringRes.ServerFaultMsg else StringIds.ConnectionError
                screen.updateState {
                    it.copy(loadingBrandMessage = errorMessage)
                }

                val delayMs = if (config.vibrate) CachedDigestLoader.DEFAULT_TIMEOUT_MS else CachedDigestLoader.RETRY_INTERVAL_MS
                delay(delayMs)
                // loadBrands runs after the wait, so each failed result schedules another attempt.
                screen.loadBrands()
            }
        } else {
            // Colors loading branch (when mode != 0)
            val models = result.value as Array<ColorItem?>?
            val config = result.config

            // A colour result fails only when the array is null or notifyOnChange is false.
            if (models == null || !config.notifyOnChange) {
                val currentTime = SystemClock.elapsedRealtime()
                if (currentTime >= InputViewModel.sequence) {
                    InputViewModel.sequence = 5000 + currentTime
                    screen.carQueryFlow.emit(Error(config))
                }

                val errorMessage = if (config.vibrate) StringRes.ServerFaultMsg else StringIds.ConnectionError
                screen.updateState {
                    it.copy(loadingColorMessage = errorMessage)
                }

                val delayMs = if (config.vibrate) CachedDigestLoader.DEFAULT_TIMEOUT_MS else CachedDigestLoader.RETRY_INTERVAL_MS
                delay(delayMs)
                // loadColors goes back to NONE before loadModels, unlike the brand branch, which
                // keeps its load state while retrying.
                screen.updateState {
                    it.copy(loadColors = LoadState.NONE)
                }
                screen.loadModels()
            } else {
                val list = ArrayList<ValidColor>()
                for (item in models) {
                    // Entries with a non-positive id or a null or empty name are dropped.
                    if (item != null && item.id > 0) {
                        val name = item.name
                        if (name != null && name.length != 0) {
                            list.add(ValidColor(item.id, item.color, name))
                        }
                    }
                }

                // Sort with SwitchComparator
                val sortedList = list.sortedWith(SwitchComparator(6))

                screen.onModelsLoaded(sortedList)

                screen.updateState {
                    it.copy(
                        newColors = sortedList.toPersistentList(),
                        loadColors = LoadState.LOADED,
                        loadingColorMessage = 0
                    )
                }
            }
        }
    }
}
