package app.dialog

import activities.sber.SberbankPhoneActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.LifecycleRegistry
import kotlin.coroutines.Continuation as Continuation2
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.bridge.MultiAdapter
import app.ui.EventHandler
import intrinsics.UIColors
import results.ResultChecks
import scope.CarsEmitContinuation

// Collects the view model's UI state while the activity's lifecycle is active.
class PhoneStateCollector(
    @JvmField val activity: SberbankPhoneActivity,
    completion: Continuation2?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine: 0 before collect starts, 1 after suspending inside
     * collect.
     */
    @JvmField
    var label: Int = 0

    /**
     * Builds a fresh instance for each launch. The scope value is not kept; only the activity is
     * carried over.
     */
    override fun create(value: Any?, completion: Continuation2?): Continuation2 {
        return PhoneStateCollector(activity, completion)
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope as CarsEmitContinuation?, continuation as Continuation2?) as PhoneStateCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = UIColors.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                MultiAdapter.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val activity = this.activity
            val viewModel = activity.viewModel
            val lifecycleRegistry = activity.lifecycle
            val stateFlow = viewModel.uiState.flowWithLifecycle(lifecycleRegistry)
            val handler = EventHandler(activity, 10)
            // Set before collect so that a resume lands in the label 1 branch, which only rethrows
            // a failure and then returns Unit.
            this.label = 1
            if (stateFlow.collect(handler, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
