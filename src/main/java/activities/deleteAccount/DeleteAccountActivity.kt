package activities.deleteAccount

import activities.BaseDriverActivity
import activities.LoginActivity2
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.deleteaccount.ActivityHolder
import app.deleteaccount.repeatOnLifecycleFlowCollector
import app.AppState
import app.tasks.ApiClient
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

    /** The account is gone: its session is forgotten, the service stops and the login screen opens on a new task. */
    fun onAccountDeleted() {
        ApiClient(this, String::class.java).token = null
        AppState.resetState(this, false)
        stopDriverService()
        startActivitySafe(Intent(this, LoginActivity2::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK), false)
        finish()
    }

    companion object {
        const val NO_REQUEST = 0
        @JvmField val stability = 0
    }
}
