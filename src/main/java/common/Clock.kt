package common

import java.util.TimeZone

/**
 * The clock of the server's region.
 */
object Clock {
    /** The time zone the calls report their time of day in. */
    @JvmField var zone: TimeZone = TimeZone.getDefault()

    /**
     * When the session last started (elapsed realtime, set at login and when the service renews it); 0 before
     * the first one. The screens that load from the server wait for it; a refused tracking call lowers it to 1.
     */
    @JvmField var lastUpdate: Long = 0L
}
