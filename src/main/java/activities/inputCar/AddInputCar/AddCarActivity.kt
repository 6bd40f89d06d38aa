package activities.inputCar.AddInputCar

import activities.BaseDriverActivity
import app.addcar.AddCarLambda
import addcar.AddCarViewModel
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import timing.Timing
import util.launchTask

class AddCarActivity : BaseDriverActivity() {

    override val isComposeEnabled = true

    private val viewModel: AddCarViewModel by viewModels { AddCarViewModel.Factory }

    override fun getBackHandlingEnabled() = false

    override fun updateWindowFlags(id: Int) {
        super.updateWindowFlags(id)

        // Nothing is refreshed until Timing.lastUpdate is positive; after that, every flag update
        // refreshes the view model.
        if (Timing.lastUpdate > 0) {
            viewModel.refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isViewVisible = true

        setContent {
            AddCarLambda(
                activity = this,
                viewModel = viewModel
            )
        }

        lifecycleScope.launchTask {
            repeatOnResume(this@AddCarActivity, viewModel)
        }
    }
}
