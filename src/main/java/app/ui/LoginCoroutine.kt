package app.ui

import activities.LoginActivity2
import app.connection.ResourceLookup
import kotlinx.coroutines.flow.FlowCollector

class LoginCoroutine(
    val kind: Int,
    val activity: LoginActivity2,
    val source: ViewModel2,
) {
    suspend fun run() {
        // Kind 0 collects settings straight into the sink. Any other kind collects defaults
        // through FlowCollector and ActivityGatedCollector, with sink flag 1.
        if (kind == 0) {
            val collector = ResourceLookup.getSettings()
            val sink = LoginLocationCollector(activity, source, 0)
            return collector.collect(sink)
        }
        val collector2 = ResourceLookup.getDefaults()
        val sink2 = LoginLocationCollector(activity, source, 1)
        val flow = FlowCollector(sink2, 0)
        val gated = ActivityGatedCollector(flow, activity, 0)
        return collector2.collect(gated)
    }
}
