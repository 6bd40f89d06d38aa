package orders

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The model whose jobs BackgroundTasks kind 17 starts (nothing in the sources starts that kind). */
interface OrdersModel

/**
 * One of the orders model's jobs (kinds 0, 1, 2, started by BackgroundTasks kind 17). Their bodies
 * are not in the sources, so they finish at once.
 */
class OrdersJobs(
    @JvmField val model: OrdersModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
