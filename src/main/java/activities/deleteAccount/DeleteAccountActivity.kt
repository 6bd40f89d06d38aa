package activities.deleteAccount

import activities.BaseDriverActivity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.deleteaccount.ActivityHolder
import app.deleteaccount.repeatOnLifecycleFlowCollector
import app.ui.ScreenContent
import app.deleteaccount.DeleteAccountViewModel
import app.deleteaccount.LoadState
import common.Clock
import kotlinx.coroutines.launch

/**
 * Account deletion starts from updateWindowFlags, not from onCreate.
 */
class DeleteAccountActivity : BaseDriverActivity() {

    val viewModel: DeleteAccountViewModel by viewModels { DeleteAccountViewModel.Factory }

    val isComposeEnabled = true

    override fun isBackHandlingEnabled() = false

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

        setContent(content = ScreenContent(this, 7, ActivityHolder(this)))

        lifecycleScope.launch {
            repeatOnLifecycleFlowCollector(this@DeleteAccountActivity, this)
        }
    }

    companion object {
        const val NO_REQUEST = 0
        @JvmField val stability = 0
    }
}
