package app.data

import activities.inputCar.RegisterInputCar.RegisterInputCarActivity
import androidx.lifecycle.lifecycleScope
import app.carinput.BrandsRequested
import app.carinput.ColorsRequested
import app.carinput.Error
import app.carinput.InputError
import app.carinput.Comment
import app.carinput.ShowBrandModelSuggestions
import app.carinput.SuggestionHelper
import app.carinput.ItemHolder
import app.coroutines.RegisterInputViewModel
import app.model2.ColorItem
import app.model2.ModelGroup
import app.res.ids.StringRes
import app.sound.DialogParamsPool
import app.tasks.BackgroundTask2
import app.tasks.ConfigData
import app.tasks.TelemetryCollector
import app.ui.DialogClickListener
import app.ui.PendingRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The queries of the car registration form (its view model's carQueryFlow, kind 6): the brand and colour lists it
 * asks for are requested from the server (car_brands, car_colors) and the replies handed back to the view model
 * (lowerBound, upperBound), a failed load is reported, and an input error is shown with a button that opens the
 * page to mend, as the add-car form does (CarInputEventHandler).
 */
class ActivityEventHandler(
    @JvmField val kind: Int,
    private val activity: RegisterInputCarActivity,
    private val viewModel: RegisterInputViewModel,
) : FlowCollector<ItemHolder> {
    override suspend fun emit(value: ItemHolder) {
        when (value) {
            BrandsRequested -> object : PendingRequest<Array<ModelGroup>>(activity, Array<ModelGroup>::class.java, true) {
                override fun onResult(result: Array<ModelGroup>?, config: ConfigData) {
                    activity.lifecycleScope.launch(block = BackgroundTask2(viewModel, result, config, null, 14))
                }
            }.send(1, "car_brands", "")
            ColorsRequested -> object : PendingRequest<Array<ColorItem>>(activity, Array<ColorItem>::class.java, true) {
                override fun onResult(result: Array<ColorItem>?, config: ConfigData) {
                    activity.lifecycleScope.launch(block = BackgroundTask2(viewModel.upperBound, result, config, null, 13))
                }
            }.send(1, "car_colors", "")
            is Error -> TelemetryCollector.saveConfig(activity, value.args)
            is Comment -> SuggestionHelper.showBrandModelDialog(activity, viewModel, value.page, value.comment)
            is ShowBrandModelSuggestions -> SuggestionHelper.showSuggestions(activity, viewModel, value.suggestions as ArrayList<*>, value.page, value.newValue)
            is InputError -> {
                val params = DialogParamsPool.obtain(activity.getString(value.message))
                params.positiveText = activity.getString(StringRes.OK)
                if (value.openPage != value.currentPage) {
                    params.positiveListener = DialogClickListener(24, value.openPage, activity)
                }
                activity.enqueueDialog(params)
            }
            else -> {}
        }
    }
}
