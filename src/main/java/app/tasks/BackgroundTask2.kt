package app.tasks

import activities.profileData.ProfileDataActivity
import app.carinput.CarFieldType
import app.carinput.Comment
import app.carinput.InputViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Hands a request's reply to the screen that waits for it, as a ResultPair of the parsed value and its
 * ConfigData, on the flow the screen's view model collects; [kind] says which flow [first] leads to:
 * 11 a typed text for a page of the car form (a Comment on its event flow), 14 and 16 the car brands (the car
 * form's brand results), 20 the nicknames and 21 the personal data of the profile screen; every other kind
 * gets the flow itself as [first].
 */
class BackgroundTask2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            11 -> (first as InputViewModel).carQueryFlow.emit(Comment(second as CarFieldType, third as String))
            14, 16 -> (first as InputViewModel).lowerBound.emit(ResultPair(second, third as ConfigData))
            20 -> (first as ProfileDataActivity).viewModel.patronymicField.emit(ResultPair(second, third as ConfigData))
            21 -> (first as ProfileDataActivity).viewModel.nameField.emit(ResultPair(second, third as ConfigData))
            else -> (first as MutableSharedFlow<Any?>).emit(ResultPair(second, third as ConfigData))
        }
    }
}
