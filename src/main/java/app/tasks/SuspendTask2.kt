package app.tasks

import kotlin.coroutines.Continuation

/**
 * Work launched on the global scope; [kind] selects it: 14 when the application starts (value is
 * the App), 15 after the language changed (value is the new Locale), 22 while the register screen
 * is up (value tells whether it still is), 24 the rules load on the IO pool (value is the RuleLoader,
 * a suspend function of the continuation), 18 the lesson pager turns back to its first page for the next
 * lesson (value is the PagerState; LaunchUpdateAction). The bodies of 14, 15 and 22 of these tasks are not in the sources, so
 * they finish at once.
 */
class SuspendTask2(
    @JvmField val value: Any?,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /** Runs the body in the scope (first) with the continuation (second) it may suspend on. */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        when (kind) {
            14, 15, 22 -> {}
            18 -> (value as androidx.compose.foundation.pager.PagerState).scrollToPage(0)
            @Suppress("UNCHECKED_CAST")
            24 -> return (value as (Any?) -> Any?).invoke(continuation)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
