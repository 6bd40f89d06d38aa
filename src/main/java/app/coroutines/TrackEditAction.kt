package app.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs after the registration car form counted an edit (RegisterInputViewModel.trackEdit): the
 * form's input event of this kind goes out on the view model's flow (emitInputState).
 */
class TrackEditAction(
    private val owner: RegisterInputViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        emitInputState(owner, kind)
    }
}
