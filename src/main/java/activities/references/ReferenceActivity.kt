package activities.references

import activities.BaseDriverActivity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.theme.AdaptiveThemeLocals
import app.ui3.LazyDispatchThunk
import app.ui5.CheckoutViewModel
import app.ui5.ContentWrapperLambda
import app.ui5.ReferenceCallbacks
import app.ui5.ReferenceUiState
import app.model2.NoticeRule
import kotlinx.collections.immutable.toPersistentList
import app.ui5.collectWhileStarted
import app.ui5.refreshReferences
import kotlinx.coroutines.launch
import service.DriverService

/**
 * The driver's reference: the reference screen's view model outside lessons mode (its creation
 * extras: LazyDispatchThunk kind 17), shown under a title (ContentWrapperLambda kind 1); its
 * events (ReferenceCallbacks) mark lessons read, open a rule and leave. While the screen is
 * started its view model's states are collected (collectWhileStarted), and its rule events with the
 * timeouts and currency set up first (refreshReferences).
 */
class ReferenceActivity : BaseDriverActivity() {
    @Suppress("UNCHECKED_CAST")
    val referenceViewModel: CheckoutViewModel by viewModels(
        LazyDispatchThunk(this, 17) as () -> CreationExtras,
        { CheckoutViewModel.sharedConfig }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = referenceViewModel
        val callbacks = ReferenceCallbacks(this)
        setContent { composer, changed ->
            val impl = composer as ComposerImpl
            if (impl.O(changed and 1, (changed and 3) != 2)) {
                AdaptiveThemeLocals.ProvideAdaptiveTheme(
                    darkTheme,
                    ComposableLambdaKt.b(0, ContentWrapperLambda(callbacks, viewModel, true, 0, 1), impl),
                    impl,
                    48
                )
            } else {
                impl.R()
            }
        }
        lifecycleScope.launch { collectWhileStarted(viewModel) }
        lifecycleScope.launch { refreshReferences(viewModel) }
    }

    /** The rules list the reference asked the service for (ReferenceCallbacks.onStart): it replaces the shown one. */
    override fun onRulesLoaded(tag: Long, rules: List<NoticeRule>) {
        val model = referenceViewModel
        val state = model.uiState.value as ReferenceUiState
        model.uiState.value = state.copy(rules = rules.toPersistentList(), timestamp = tag)
        model.savedState.set("REFERENCE_UI_STATE_TAG", model.uiStateFlow.value)
    }

    /** The rules are current (rules.db opened): a list not loaded yet is asked for again, as onStart asks it. */
    override fun onServiceTick(service: DriverService, tag: Long) {
        if ((referenceViewModel.uiState.value as ReferenceUiState).timestamp == 0L) service.requestSync()
    }

    companion object {
        const val NO_REQUEST = 0
    }
}
