package app.addcar

import activities.inputCar.AddInputCar.AddCarActivity
import app.carinput.BrandsRequested
import app.carinput.ColorsRequested
import app.carinput.Error
import app.carinput.InputError
import app.carinput.Comment
import app.carinput.ShowBrandModelSuggestions
import app.carinput.SuggestionHelper
import app.carinput.ItemHolder
import app.res.ids.StringRes
import app.sound.DialogParamsPool
import app.tasks.TelemetryCollector
import app.ui.DialogClickListener
import kotlinx.coroutines.flow.FlowCollector

/**
 * The events of the add-car form (its view model's carQueryFlow): the brand and colour lists it asks for are
 * requested from the server, a failed load is reported, and an input error is shown with a button that opens
 * the page to mend.
 */
class CarInputEventHandler(
    private val activity: AddCarActivity,
    private val viewModel: AddCarViewModel
) : FlowCollector<ItemHolder> {
    override suspend fun emit(value: ItemHolder) {
        when (value) {
            BrandsRequested -> AddCarBrandsRequest(activity).send(1, "car_brands", "")
            ColorsRequested -> AddCarListResultHandler(activity).send(1, "car_colors", "")
            is Error -> TelemetryCollector.saveConfig(activity, value.args)
            is Comment -> SuggestionHelper.showBrandModelDialog(activity, viewModel, value.page, value.comment)
            is ShowBrandModelSuggestions -> SuggestionHelper.showSuggestions(activity, viewModel, value.suggestions as ArrayList<*>, value.page, value.newValue)
            is InputError -> {
                val params = DialogParamsPool.obtain(activity.getString(value.message))
                params.positiveText = activity.getString(StringRes.OK)
                if (value.openPage != value.currentPage) {
                    params.positiveListener = DialogClickListener(23, value.openPage, activity)
                }
                activity.enqueueDialog(params)
            }
            else -> {}
        }
    }
}
