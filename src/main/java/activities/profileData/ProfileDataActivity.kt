package activities.profileData

import activities.BaseDriverActivity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.activity.ScreenContentLambda
import app.profile.LoadState
import app.profile.ProfileDataUiState
import app.profile.ProfileDataViewModel
import app.profile.ProfileLifecycleCollector
import app.profile.ScreenDefaults
import common.Clock
import kotlinx.coroutines.launch

/**
 * The driver's personal data (Compose, ScreenContentLambda kind 26): surname, name, patronymic, date of birth,
 * driving experience and nickname, loaded once the session has started and saved from the form.
 */
class ProfileDataActivity : BaseDriverActivity() {
    @Suppress("UNCHECKED_CAST")
    val viewModel by viewModels<ProfileDataViewModel>(factoryProducer = ScreenDefaults(0) as () -> ViewModelProvider.Factory)

    override fun isBackHandlingEnabled(): Boolean = false

    override fun updateWindowFlags(flags: Int) {
        super.updateWindowFlags(flags)
        // The data and the nickname list each load once the session has started and nothing has been loaded
        // yet (a locale change sets both back to NONE).
        if (Clock.lastUpdate > 0L) {
            val state = viewModel.uiState.value as ProfileDataUiState
            if (state.loadProfileStatus == LoadState.NONE) viewModel.loadProfile()
            if (state.loadNicknamesStatus == LoadState.NONE) viewModel.loadNicknames()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentViewSet = true
        setContent(content = ScreenContentLambda(26, this, viewModel))
        lifecycleScope.launch { ProfileLifecycleCollector(this@ProfileDataActivity, viewModel).collect(this) }
    }

    companion object {
        const val NO_REQUEST = 0
    }
}
