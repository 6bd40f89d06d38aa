package app.tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Work handed a result on the main thread; [kind] says which: 0 the rules read from the rules
 * database (the service's reference, the meta timestamp and the rules), 9 the car form's pager when
 * its page changes (the pager state, the form state and the scope), 13 the SNTP results (the context,
 * whether any server answered, and the offsets). The rules go to the service (a [RulesReceiver]),
 * which hands them to its screens; the pager turns to the form's page; of the SNTP answers, the one
 * with the shortest round trip sets the app's clock offset (AppHelpers.getServerTime).
 */
class BackgroundTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(first: Any?, second: Any?, third: Any?) : this(first, second, third, null, 0)

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(first, second, third, null, kind)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        if (kind == 0) {
            val receiver = (first as java.lang.ref.WeakReference<*>).get() as RulesReceiver? ?: return
            receiver.onRulesLoaded((second as kotlin.jvm.internal.Ref.LongRef).element, third as List<*>)
        } else if (kind == 9) {
            (first as androidx.compose.foundation.pager.PagerState).scrollToPage((second as app.carinput.CarInputState).page.ordinal)
        } else if (kind == 13 && second == true) {
            // per server: its time minus the elapsed time of its answer, and the round trip; 0 for no answer
            val samples = third as LongArray
            var best = -1
            for (i in 0 until samples.size / 2) {
                if (samples[2 * i] != 0L && (best < 0 || samples[2 * i + 1] < samples[2 * best + 1])) best = i
            }
            if (best >= 0) {
                app.util2.AppHelpers.serverTimeOffset = samples[2 * best]
                app.util2.AppHelpers.offsetDirty = false
            }
        }
    }
}

/** Takes the rules list read from the rules database, with the rules' timestamp (the driver service). */
interface RulesReceiver {
    fun onRulesLoaded(timestamp: Long, rules: List<*>)
}
