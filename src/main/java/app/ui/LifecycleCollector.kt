/*
 * Launches LooperCoroutine(2) as a child coroutine, then runs the BackgroundTasks block each time
 * the activity reaches STARTED and cancels it below STARTED, suspending until the lifecycle is
 * destroyed.
 */
package app.ui

import activities.BaseActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.assetcache.LooperCoroutine
import app.tasks.BackgroundTasks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.LifecycleCollector(activity: BaseActivity) {
    launch {
        LooperCoroutine(2)
    }
    @Suppress("UNCHECKED_CAST")
    activity.repeatOnLifecycle(Lifecycle.State.STARTED, BackgroundTasks(activity, null, 6) as suspend CoroutineScope.() -> Unit)
}
