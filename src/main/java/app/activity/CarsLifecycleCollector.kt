/*
 * Collects the activity's state only while it is resumed. repeatOnLifecycle cancels collection
 * when the activity leaves RESUMED and starts a new CarsStateCollector on each return.
 */
package app.activity

import activities.cars.CarsActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class CarsLifecycleCollector(
    @JvmField
    val activity: CarsActivity
) : suspend (CoroutineScope) -> Unit {

    public override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) { CarsStateCollector(activity).collect() }
    }
}
