package common

import java.util.TimeZone

/**
 * The clock of the server's region.
 */
object Clock {
    /** The time zone the calls report their time of day in. */
    @JvmField var zone: TimeZone = TimeZone.getDefault()
}
