package app.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs after the registration car form counted an edit (RegisterInputViewModel.trackEdit): the
 * form stops waiting (emitInputState 0, RegisterCancel); the edited car goes to the server when the
 * driver is done (GoBack), not on each edit, which would leave the page.
 */
class TrackEditAction(
    private val owner: RegisterInputViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        emitInputState(owner, 0)
    }
}
