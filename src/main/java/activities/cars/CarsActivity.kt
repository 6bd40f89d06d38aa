/*
 * Displays the driver's cars through a Compose screen backed by CarsViewModel, whose UI state
 * holds the car list, busy mode and load status. It can open AddCarActivity with request code 1
 * from onCreate or onNewIntent, and openedFromAddCar records whether that launch happened, so that
 * a cancelled add can close this screen too. A successful result carrying cars replaces the view
 * model's list directly and saves the state, while a result without cars triggers a reload when
 * the view model is idle. updateWindowFlags can finish the activity, and it starts the first load
 * once Clock.lastUpdate is positive and nothing has loaded.
 */
package activities.cars

import activities.BaseDriverActivity
import activities.inputCar.AddInputCar.AddCarActivity
import addressmatch.SwitchSupplier
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.ViewModelProvider
import app.App
import app.activity.ActivityHolder
import app.activity.CarsLifecycleCollector
import app.activity.CarsViewModel
import app.activity.EditMode
import app.activity.LoadState
import app.sound.FeatureFlags
import common.Clock
import app.ui.ParcelCompat
import app.ui.ScreenContent
import app.util2.ErrorReporter
import app.model2.CarInfo
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.AppState

class CarsActivity : BaseDriverActivity() {
    val viewModel by viewModels<CarsViewModel>(factoryProducer = SwitchSupplier(4) as () -> ViewModelProvider.Factory)
    val composeEnabled = true

    fun isComposeEnabled(): Boolean = composeEnabled

    override fun updateWindowFlags(flags: Int) {
        super.updateWindowFlags(flags)
        // The activity finishes when buildInfoHolder has a second value, or when it has none and
        // App.operations is non-empty; the load check below still runs in either case, since
        // finish does not return.
        val buildInfo = AppState.buildInfoHolder().second
        if (buildInfo == null) {
            val operations = App.operations
            if (operations != null && operations.isNotEmpty()) {
                finish()
            }
        } else {
            finish()
        }
        if (Clock.lastUpdate > 0L && viewModel.uiStateFlow.value.loadStatus == LoadState.NONE) {
            viewModel.startLoading()
        }
    }

    var openedFromAddCar: Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Reading the result can throw; the error is reported and treated like a missing
                // array.
                val carsArray: Array<Parcelable>? = data?.let { intent ->
                    runCatching {
                        getParcelableResult(intent)
                    }.onFailure {
                        ErrorReporter.report(it)
                    }.getOrNull()
                }
                // A result with no cars means the list must come from a reload, which starts only
                // if the view model is idle.
                if (carsArray == null) {
                    val viewModel = viewModel
                    if (viewModel.isIdle()) {
                        viewModel.startLoading()
                    }
                } else {
                    val carsCount = carsArray.size
                    // Elements that are not CarInfo are dropped, e.g. 3 parcelables of which 2 are
                    // CarInfo give a 2-element array; an empty input or no matches give
                    // CarInfo.EMPTY.
                    val cars: Array<CarInfo> = if (carsCount > 0) {
                        val filtered = ArrayList<CarInfo>()
                        var i = 0
                        while (i < carsCount) {
                            val car = carsArray[i] as? CarInfo
                            if (car != null) {
                                filtered.add(car)
                            }
                            i++
                        }
                        val filteredCount = filtered.size
                        if (filteredCount > 0) {
                            Array(filteredCount) {
                                filtered[it]
                            }
                        } else {
                            CarInfo.EMPTY
                        }
                    } else {
                        CarInfo.EMPTY
                    }

                    val viewModel = viewModel
                    // The list is installed directly as loaded with no edit in progress, so no
                    // reload is needed, and the resulting state is stored under CAR_UI_STATE_TAG.
                    viewModel.uiStateStore.update { currentState ->
                        val newCars = cars.toPersistentList()
                        currentState.copy(
                            cars = newCars, busy = EditMode.NONE, loadStatus = LoadState.LOADED
                        )
                    }
                    viewModel.savedState["CAR_UI_STATE_TAG"] = viewModel.uiStateFlow.value
                }
            } else {
                // A cancelled or failed add closes this screen only when the screen was opened to
                // add a car.
                if (openedFromAddCar) {
                    finish()
                }
            }
        }
    }

    private fun getParcelableResult(intent: Intent): Array<Parcelable>? {
        return if (FeatureFlags.useNewParcelApi) {
            ParcelCompat.getResultArray(intent) as Array<Parcelable>?
        } else {
            //noinspection deprecation
            intent.getParcelableArrayExtra("result")?.let { cars ->
                if (cars.isEmpty()) {
                    null
                } else Array(cars.size) { cars[it] }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentViewSet = true
        this.setContent(content = ScreenContent(this, 0, ActivityHolder(this)))
        // On first creation an "item" extra opens the add screen; after recreation a true "item"
        // flag in the saved bundle does so. openedFromAddCar is set only when the launch reports
        // success.
        if (savedInstanceState == null) {
            if (intent.hasExtra("item")) {
                if (startActivityForResultClass(
                        AddCarActivity::class.java,
                        1
                    )) {
                    openedFromAddCar = true
                }
            }
        } else {
            if(savedInstanceState.getBoolean("item",false)){
                if (startActivityForResultClass(
                        AddCarActivity::class.java,
                        1
                    )) {
                    openedFromAddCar = true
                }
            }
        }
        lifecycle.coroutineScope.launch(block = CarsLifecycleCollector(this))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The extra is removed so the same intent does not open the add screen again; the flag
        // follows the launch result, and it is cleared when no extra is present.
        if (intent.hasExtra("item")) {
            intent.removeExtra("item")
            openedFromAddCar =
                startActivityForResultClass(
                    AddCarActivity::class.java,
                    1
                )
        } else {
            openedFromAddCar = false
        }
    }

    override fun isBackHandlingEnabled(): Boolean = false

    companion object {
        const val DEFAULT_INT = 0
        @JvmField val stability = 0
    }
}
