package app.tasks

import app.sound.Globals
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Work launched on the global scope; [kind] selects it: 14 when the application starts (value is
 * the App), 15 after the language changed (value is the new Locale), 22 while the register screen
 * is up (value tells whether it still is), 24 the rules load on the IO pool (value is the RuleLoader,
 * a suspend function of the continuation), 18 the lesson pager turns back to its first page for the next
 * lesson (value is the PagerState; LaunchUpdateAction). Kind 15 tells the screens that collect the language flow
 * (Globals.getSettings()) the new locale. 12 starts with the add-car view model (value is the AddCarViewModel), 16 after
 * Globals.updateLocales found the system's preferred locale (value is its Ref). Kind 14 hands each fix of the location
 * listener (LocationTracker.positions) to LocationEmitter.LOCATION_UPDATER, which picks the regions' city nearest to it.
 * The bodies of 12, 16 and 22 are not in the sources, so they finish at once.
 */
class SuspendTask2(
    @JvmField val value: Any?,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /** Runs the body in the scope (first) with the continuation (second) it may suspend on. */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        when (kind) {
            12, 16, 22 -> {}
            14 -> (scope as CoroutineScope).launch { app.LocationTracker.positions.filterNotNull().collect(app.ui.LocationEmitter.LOCATION_UPDATER as FlowCollector<Any>) }
            15 -> Globals.getSettings().localeChanged(value as Locale)
            18 -> (value as androidx.compose.foundation.pager.PagerState).scrollToPage(0)
            @Suppress("UNCHECKED_CAST")
            24 -> return (value as (Any?) -> Any?).invoke(continuation)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
