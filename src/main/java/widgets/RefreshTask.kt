package widgets

import kotlin.coroutines.Continuation

/**
 * Refresh work launched on the global scope; [kind] selects it: 2 after the language changed. Its
 * body is not in the sources, so it finishes at once.
 */
class RefreshTask(
    @JvmField val value: Int,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /** Runs the body in the scope (first) with the continuation (second) it may suspend on. */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        when (kind) {
            2 -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
