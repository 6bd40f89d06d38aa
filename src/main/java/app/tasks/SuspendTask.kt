package app.tasks

import activities.AdActivity
import kotlin.coroutines.Continuation

/**
 * Work run on a given dispatcher with up to four values; [kind] selects it: 1 an ad's picture that is
 * not in the cache (the activity, its file name, the ad's id and URL) is asked from the service. Kinds
 * 2 (a database write of three values), 6 (a package check's result) and 9 (rules read from the rules
 * database) have no body in the sources, so they finish at once.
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
            else -> {}
        }
    }
}
