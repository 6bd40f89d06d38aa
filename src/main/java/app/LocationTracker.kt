package app

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import app.util2.ErrorReporter
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The location providers the app listens to (CleanupTask step 5). A negative interval leaves that
 * provider off. GPS and passive GPS fixes become App.location, network fixes App.networkLocation.
 */
object LocationTracker : LocationListener {
    @JvmField var locationManager: LocationManager? = null
    @JvmField var gpsInterval = 1000L
    @JvmField var networkInterval = 5000L
    @JvmField var passiveInterval = 1000L
    /** The GPS and network fixes as they come (LocationEmitter.LOCATION_UPDATER picks the city from them). */
    @JvmField val positions = MutableStateFlow<Pair<Location?, Location?>?>(null)

    @JvmStatic fun requestGpsUpdates(manager: LocationManager) = request(manager, LocationManager.GPS_PROVIDER, gpsInterval)
    @JvmStatic fun requestNetworkUpdates(manager: LocationManager) = request(manager, LocationManager.NETWORK_PROVIDER, networkInterval)
    @JvmStatic fun requestPassiveUpdates(manager: LocationManager) = request(manager, LocationManager.PASSIVE_PROVIDER, passiveInterval)

    @SuppressLint("MissingPermission")
    private fun request(manager: LocationManager, provider: String, interval: Long) {
        try {
            if (manager.allProviders.contains(provider)) manager.requestLocationUpdates(provider, interval, 0f, this, Looper.getMainLooper())
        } catch (e: SecurityException) {
            // no location permission yet: the screens ask for it
            ErrorReporter.log(this, "no permission for $provider")
        } catch (e: Throwable) {
            ErrorReporter.report(e)
        }
    }

    override fun onLocationChanged(location: Location) {
        if (location.provider == LocationManager.NETWORK_PROVIDER) App.networkLocation = location else App.location = location
        positions.value = Pair(App.location, App.networkLocation)
    }

    @Deprecated("old callback") override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onProviderDisabled(provider: String) {}
}
