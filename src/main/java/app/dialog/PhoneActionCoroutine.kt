package app.dialog

import kotlin.coroutines.Continuation as Continuation2
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.bridge.MultiAdapter
import intrinsics.UIColors
import results.ResultChecks
import scope.CarsEmitContinuation

/**
 * kind 0 emits EditPhoneAction; any other value emits AddPhoneAction. Both carry the same
 * phoneNumber and numberType.
 */
class PhoneActionCoroutine(
    @JvmField val viewModel: PhoneViewModel,
    @JvmField val phoneNumber: String,
    @JvmField val numberType: String,
    completion: Continuation2?,
    @JvmField val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    /**
     * The copy keeps the number and type. Any non-zero kind becomes 1, which is still the add
     * branch.
     */
    override fun create(value: Any?, completion: Continuation2?): Continuation2 {
        when (kind) {
            0 -> {
                val numberType = this.numberType
                return PhoneActionCoroutine(viewModel, this.phoneNumber, numberType, completion, 0)
            }
            else -> {
                val numberType = this.numberType
                return PhoneActionCoroutine(viewModel, this.phoneNumber, numberType, completion, 1)
            }
        }
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val kind = this.kind
        val coroutineScope = scope as CarsEmitContinuation?
        val completion = continuation as Continuation2?
        when (kind) {
            0 -> return (create(coroutineScope, completion) as PhoneActionCoroutine).invokeSuspend(Unit)
            else -> return (create(coroutineScope, completion) as PhoneActionCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                var outcome: Any? = UIColors.COROUTINE_SUSPENDED
                val label = this.label
                // Labels: 0 first entry, 1 resumed after the emit. Any other label is a resume
                // without a start and throws.
                if (label != 0) {
                    if (label != 1) {
                        MultiAdapter.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val effects = viewModel.effects
                    val action = EditPhoneAction(phoneNumber, this.numberType)
                    // Set before the emit so that a suspended emit resumes into the label 1
                    // branch.
                    this.label = 1
                    if (effects.emit(action, this) === outcome) {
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
                    val effects = viewModel.effects
                    val action = AddPhoneAction(phoneNumber, this.numberType)
                    this.label = 1
                    if (effects.emit(action, this) === outcome) {
                        return outcome
                    }
                }
                outcome = Unit
                return outcome
            }
        }
    }
}
