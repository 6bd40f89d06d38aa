package activities.deleteAccount

import activities.BaseDriverActivity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.ComposeScreenContent
import app.deleteaccount.DeleteAccountViewModel
import app.deleteaccount.LoadState
import common.Clock
import util.launchTask

/**
 * Account deletion starts from updateWindowFlags, not from onCreate.
 */
class DeleteAccountActivity : BaseDriverActivity() {

    private val viewModel: DeleteAccountViewModel by viewModels { DeleteAccountViewModel.Factory }

    override val isComposeEnabled = true

    override fun getBackHandlingEnabled() = false

    override fun updateWindowFlags(id: Int) {
        super.updateWindowFlags(id)

        // Runs only once Clock.lastUpdate is positive and no load has begun, so later flag
        // updates do not send the request again.
        if (Clock.lastUpdate > 0 && viewModel.uiStateFlow.value.loadStatus == LoadState.NONE) {
            viewModel.deleteAccount()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        contentViewSet = true

        setContent {
            ComposeScreenContent(
                activity = this
            )
        }

        lifecycleScope.launchTask {
            repeatOnResume(this@DeleteAccountActivity, viewModel)
        }
    }
}
