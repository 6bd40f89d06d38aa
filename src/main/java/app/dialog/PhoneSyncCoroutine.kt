package app.dialog

import api.ApiEvents
import kotlin.coroutines.Continuation as Continuation2
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.bridge.MultiAdapter
import intrinsics.UIColors
import locale.LocaleManager
import results.ResultChecks
import scope.CarsEmitContinuation
import streams.EventFlow
import support.KotlinSupport

/**
 * One class for six coroutine bodies. kind: 0 collects phone results, 1 update results, 2 locale
 * changes, 3 VPN status, 4 emits DismissEvent, any other value emits RetryEvent.
 */
class PhoneSyncCoroutine(
    @JvmField val viewModel: PhoneViewModel,
    completion: Continuation2?,
    @JvmField val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    /**
     * The copy keeps kind, and any value above 4 becomes 5, which runs the same branch.
     */
    override fun create(value: Any?, completion: Continuation2?): Continuation2 {
        when (kind) {
            0 -> return PhoneSyncCoroutine(viewModel, completion, 0)
            1 -> return PhoneSyncCoroutine(viewModel, completion, 1)
            2 -> return PhoneSyncCoroutine(viewModel, completion, 2)
            3 -> return PhoneSyncCoroutine(viewModel, completion, 3)
            4 -> return PhoneSyncCoroutine(viewModel, completion, 4)
            else -> return PhoneSyncCoroutine(viewModel, completion, 5)
        }
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val kind = this.kind
        val coroutineScope = scope as CarsEmitContinuation?
        val completion = continuation as Continuation2?
        when (kind) {
            // Kinds 0–3 report suspension whatever invokeSuspend returned, because their
            // collection does not end normally in this code.
            0 -> {
                (create(coroutineScope, completion) as PhoneSyncCoroutine).invokeSuspend(Unit)
                return UIColors.COROUTINE_SUSPENDED
            }
            1 -> {
                (create(coroutineScope, completion) as PhoneSyncCoroutine).invokeSuspend(Unit)
                return UIColors.COROUTINE_SUSPENDED
            }
            2 -> {
                (create(coroutineScope, completion) as PhoneSyncCoroutine).invokeSuspend(Unit)
                return UIColors.COROUTINE_SUSPENDED
            }
            3 -> {
                (create(coroutineScope, completion) as PhoneSyncCoroutine).invokeSuspend(Unit)
                return UIColors.COROUTINE_SUSPENDED
            }
            4 -> return (create(coroutineScope, completion) as PhoneSyncCoroutine).invokeSuspend(Unit)
            else -> return (create(coroutineScope, completion) as PhoneSyncCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                var suspended: UIColors? = UIColors.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    // Any resume at label 1 throws. The result of collecting phoneResults is never
                    // used as a normal return.
                    if (label == 1) {
                        throw KotlinSupport.resumeError(result)
                    }
                    MultiAdapter.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    suspended = null
                } else {
                    ResultChecks.throwOnFailure(result)
                    val viewModel = this.viewModel
                    val phoneResults = viewModel.phoneResults
                    val collector = PhoneUpdateCollector(viewModel, 0)
                    this.label = 1
                    // collect's return value is not checked; this branch always returns
                    // COROUTINE_SUSPENDED.
                    EventFlow.collect(phoneResults, collector, this)
                }
                return suspended
            }
            1 -> {
                var suspended: UIColors? = UIColors.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        throw KotlinSupport.resumeError(result)
                    }
                    MultiAdapter.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    suspended = null
                } else {
                    ResultChecks.throwOnFailure(result)
                    val viewModel = this.viewModel
                    val updateResults = viewModel.updateResults
                    val collector = PhoneUpdateCollector(viewModel, 1)
                    this.label = 1
                    EventFlow.collect(updateResults, collector, this)
                }
                return suspended
            }
            2 -> {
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
                    val localeChanges = LocaleManager.localeChanges()
                    val collector = PhoneUpdateCollector(this.viewModel, 2)
                    this.label = 1
                    if (localeChanges.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                // Getting here means collect returned, which is treated as impossible.
                MultiAdapter.throwNothing()
                return null
            }
            3 -> {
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
                    val vpnStatus = ApiEvents.vpnStatus
                    val collector = PhoneUpdateCollector(this.viewModel, 3)
                    this.label = 1
                    if (vpnStatus.flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                // As with locale changes, the VPN status collection finishing is treated as
                // impossible.
                MultiAdapter.throwNothing()
                return null
            }
            4 -> {
                var outcome: Any? = UIColors.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        MultiAdapter.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val effects = this.viewModel.effects
                    // Set before the emit so that a resume returns Unit after checking the result.
                    this.label = 1
                    if (effects.emit(DismissEvent.INSTANCE, this) === outcome) {
                        return outcome
                    }
                }
                outcome = Unit
                return outcome
            }
            else -> {
                var outcome: Any? = UIColors.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        MultiAdapter.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val effects = this.viewModel.effects
                    this.label = 1
                    // Same pattern as DismissEvent: the label is set first, and a resume returns
                    // Unit.
                    if (effects.emit(RetryEvent.INSTANCE, this) === outcome) {
                        return outcome
                    }
                }
                outcome = Unit
                return outcome
            }
        }
    }
}
