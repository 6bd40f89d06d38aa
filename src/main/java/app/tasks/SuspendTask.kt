package app.tasks

import activities.AdActivity
import kotlin.coroutines.Continuation

/**
 * Work run on a given dispatcher with up to four values; [kind] selects it: 1 an ad's picture that is
 * not in the cache (the activity, its file name, the ad's id and URL) is asked from the service. 9: the rules
 * the driver must read, as the rules database holds them, go to the service. Kinds 2 (a database write of three
 * values) and 6 (a package check's result) have no body in the sources, so they finish at once.
 */
class SuspendTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (Any?) -> Unit {

    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) :
        this(first, second, third, null, completion, kind)

    override suspend fun invoke(scope: Any?) {
        when (kind) {
            1 -> (first as AdActivity).notifyDriverService(third as String, fourth as String, second as String, true)
            9 -> (first as service.DriverService).onRulesChecked((second as kotlin.jvm.internal.Ref.LongRef).element,
                (third as kotlin.jvm.internal.Ref.ObjectRef<*>).element as LongArray?, (fourth as kotlin.jvm.internal.Ref.ObjectRef<*>).element as List<*>?)
            else -> {}
        }
    }
}
