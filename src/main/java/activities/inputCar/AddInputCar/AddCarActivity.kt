/*
 * Shows the add-car Compose screen and keeps its view model current. onCreate sets the content
 * from AddCarLambda and starts CollectOnResumedCoroutine on the lifecycle scope, both with the
 * same view model. From then on, every updateWindowFlags call refreshes that view model once
 * Clock.lastUpdate is positive.
 */
package activities.inputCar.AddInputCar

import activities.BaseDriverActivity
import app.addcar.AddCarLambda
import app.addcar.AddCarViewModel
import app.addcar.CollectOnResumedCoroutine
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import common.Clock
import kotlinx.coroutines.launch

class AddCarActivity : BaseDriverActivity() {

    val isComposeEnabled = true

    @JvmField
    val viewModel: Lazy<AddCarViewModel> = viewModels { AddCarViewModel.executor }

    override fun isBackHandlingEnabled() = false

    override fun updateWindowFlags(id: Int) {
        super.updateWindowFlags(id)

        // Nothing is refreshed until Clock.lastUpdate is positive; after that, every flag update
        // refreshes the view model.
        if (Clock.lastUpdate > 0) {
            viewModel.value.refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        contentViewSet = true

        setContent(content = AddCarLambda(this, viewModel.value, 0))

        lifecycleScope.launch(block = CollectOnResumedCoroutine(this, viewModel.value))
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
