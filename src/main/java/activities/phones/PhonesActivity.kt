package activities.phones

import activities.BaseDriverActivity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.phones.ActivityHolder
import app.phones.LoadState
import app.phones.PhoneViewModel
import app.phones.PhonesLifecycleCollector
import app.ui.ScreenContent
import common.Clock
import kotlinx.coroutines.launch

/**
 * The driver's phone numbers (Compose, ScreenContentLambda kind 22): the list loads once the session has
 * started; a phone is made the active one or deleted from its row, and a new one is added on AddPhoneActivity
 * (request 1), after which the list loads again.
 */
class PhonesActivity : BaseDriverActivity() {
    val phonesViewModel by viewModels<PhoneViewModel>(factoryProducer = { PhoneViewModel.threadPool as ViewModelProvider.Factory })

    override fun isBackHandlingEnabled(): Boolean = false

    override fun updateWindowFlags(flags: Int) {
        super.updateWindowFlags(flags)
        // The list loads once the session has started and nothing has been loaded yet.
        if (Clock.lastUpdate > 0L && (phonesViewModel.uiStateFlow.value as app.phones.PhonesUiState).loadStatus == LoadState.NONE) {
            phonesViewModel.loadPhones()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A phone added on AddPhoneActivity shows after the list loads again.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            phonesViewModel.loadPhones()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentViewSet = true
        setContent(content = ScreenContent(this, 22, ActivityHolder(this)))
        lifecycleScope.launch { PhonesLifecycleCollector(this@PhonesActivity) }
    }

    companion object {
        const val DEFAULT_INT = 0
        const val NO_REQUEST = 0
    }
}
