package app.tasks

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the device's traffic goes through a VPN; the screens collect it to add "try without VPN" to their
 * connection errors.
 */
object VpnMonitor {
    @JvmField
    val DEFAULT_TRACKER_CONFIG = MutableStateFlow(false)
}
