package app.dialog

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * kind 0 emits PhoneNumberEvent (the phone replaces the saved one); any other value emits
 * AddPhoneAction. Both carry the same phoneNumber and numberType.
 */
class PhoneActionCoroutine(
    @JvmField val viewModel: PhoneViewModel,
    @JvmField val phoneNumber: String,
    @JvmField val numberType: String,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val effects = viewModel.effects as kotlinx.coroutines.flow.MutableSharedFlow<Any?>
        when (kind) {
            0 -> effects.emit(PhoneNumberEvent(phoneNumber, numberType))
            else -> effects.emit(AddPhoneAction(phoneNumber, numberType))
        }
    }
}
