package app.ui

import activities.LoginActivity2
import app.connection.ResourceLookup

class LoginCoroutine(
    val kind: Int,
    val activity: LoginActivity2,
    val source: ProfileDialogViews,
) {
    suspend fun run() {
        // Kind 0 collects settings straight into the sink. Any other kind collects defaults
        // through ActivityGatedCollector, with sink flag 1.
        if (kind == 0) {
            val collector = ResourceLookup.getSettings()
            val sink = LoginLocationCollector(activity, source, 0)
            return collector.collect(sink)
        }
        val collector2 = ResourceLookup.getDefaults()
        val sink2 = LoginLocationCollector(activity, source, 1)
        val gated = ActivityGatedCollector(sink2, activity, 0)
        return collector2.collect(gated)
    }
}
