package activities.sber

import activities.BaseDriverActivity
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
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
import app.util2.ErrorReporter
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

    /**
     * The number dialog of the list's add rows (AddRowLambda): the typed phone, or card number (flag
     * bit 2), goes the way a chosen one goes (PhoneInputHandler).
     */
    fun addPhone(card: Boolean) {
        try {
            val builder = createDialogBuilder(0)
            val field = EditText(builder.params.context)
            field.inputType = InputType.TYPE_CLASS_PHONE
            builder.params.view = field
            builder.setTitle(if (card) StringRes.SberbankCardNumber else StringRes.AddPhoneNumber)
            builder.setPositiveButton(StringRes.OK) { _, _ ->
                PhoneInputHandler(this).onInput(PhoneNumber(field.text.toString(), if (card) 2 else 0))
            }
            builder.setNegativeButton(StringRes.Cancel, null)
            currentDialog = builder.create()
        } catch (t: Throwable) {
            ErrorReporter.report(t)
        }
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
