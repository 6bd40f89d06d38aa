package activities.sber

import activities.BaseDriverActivity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.lifecycle.lifecycleScope
import app.dialog.LoadState
import app.dialog.PhoneInputHandler
import app.dialog.PhoneScreenKt
import app.dialog.PhoneStateCollector
import app.dialog.PhoneViewModel
import app.dialog.SberbankPhoneUiState
import app.model2.PhoneNumber
import app.res.ids.StringRes
import app.sound.DialogParamsPool
import app.theme.AdaptiveThemeLocals
import kotlinx.coroutines.launch

/**
 * The phone (or card) that payouts through Sberbank Online ("sbol") go to. The content is Compose
 * (PhoneScreenKt.phoneScreen) drawn from PhoneViewModel; the view model's effects are handled by
 * EventHandler kind 10 while the screen is shown (PhoneStateCollector).
 */
class SberbankPhoneActivity : BaseDriverActivity() {
    val viewModel: PhoneViewModel by viewModels { PhoneViewModel.stateSaver }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val handler = PhoneInputHandler(this)
        setContent { composer, changed ->
            val composerImpl = composer as ComposerImpl
            if (composerImpl.O(changed and 1, (changed and 3) != 2)) {
                AdaptiveThemeLocals.ProvideAdaptiveTheme(darkTheme, ComposableLambdaKt.b(-1150713870,
                    { c: Any?, f: Any? -> PhoneScreenKt.phoneScreen(handler, viewModel, c as ComposerImpl, 0) }, composerImpl),
                    composerImpl, 48)
            } else {
                composerImpl.R()
            }
        }
        lifecycleScope.launch(block = PhoneStateCollector(this, null))
    }

    /** Once the app is online the saved phone is loaded, unless it is loaded or loading already. */
    override fun updateWindowFlags(flags: Int) {
        super.updateWindowFlags(flags)
        if ((viewModel.uiStateView.value as SberbankPhoneUiState).loadStatus == LoadState.NONE) {
            viewModel.startLoading()
        }
    }

    /** A phone chosen in a dialog goes the way a typed one goes (PhoneInputHandler). */
    fun submitPhone(phone: String?, typed: Boolean) {
        PhoneInputHandler(this).onInput(PhoneNumber(phone, 0))
    }

    /** A message from the server, shown until the driver confirms it. */
    fun showNotice(message: String) {
        val params = DialogParamsPool.obtain(message)
        params.positiveText = getString(StringRes.Understood)
        params.titleRes = -1
        showDialog(params)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
