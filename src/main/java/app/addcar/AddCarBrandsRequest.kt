package app.addcar

import activities.inputCar.AddInputCar.AddCarActivity
import app.model2.ModelGroup
import app.tasks.ConfigData
import app.ui.PendingRequest

/** The car brands with their models, for the add-car form: the reply goes to its brand list (AddCarLambda's reply part). */
class AddCarBrandsRequest(@JvmField val activity: AddCarActivity) :
    PendingRequest<Array<ModelGroup>>(activity, Array<ModelGroup>::class.java, true) {
    override fun onResult(result: Array<ModelGroup>?, config: ConfigData) {
        AddCarLambda(activity, activity.viewModel.value, 1).invoke(result, config)
    }
}
