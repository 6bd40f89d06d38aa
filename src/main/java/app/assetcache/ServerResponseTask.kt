package app.assetcache

import android.location.Location
import app.model2.StatusResponse
import app.tasks.ApiClient
import app.tasks.ConfigData
import app.tasks.TelemetryCollector
import service.DriverService

/**
 * The driver service's periodic status call ("status", sent as a DefaultSettings): what it
 * reported (the status mask, the last error, the location, the point series) stays with it, and
 * the reply goes to the service like any other status update.
 */
class ServerResponseTask(
    @JvmField val service: DriverService,
    @JvmField val statusMask: Int,
    @JvmField val error: String?,
    @JvmField val location: Location?,
    @JvmField val deviceKey: String?,
    @JvmField val points: String?,
    @JvmField val points2: String?,
    @JvmField val routeOptions: Any?,
) : ApiClient(service, StatusResponse::class.java) {

    override fun passThrough(value: Any): Any? {
        // Checksums are updated from the status before the reply is handed on.
        TelemetryCollector.updateEntryChecksums((value as StatusResponse).status)
        return value
    }

    override fun onResponse(result: Any?, meta: ConfigData) {
        // The next poll may go out once this one is answered, whatever the answer.
        service.hasRoute = false
        service.removeListener(this)
        val response = result as StatusResponse?
        if (!meta.notifyOnChange || response == null) {
            return
        }
        // The error the poll reported has reached the server; it is not sent again.
        if (error != null && error == service.lastError) {
            service.active2 = true
        }
        response.status?.let { service.handleServerUpdate(it, meta, null, orders, statusMask) }
    }
}
