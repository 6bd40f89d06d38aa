package app.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.mapbox.common.location.DeviceLocationProvider
import com.mapbox.common.location.Location
import com.mapbox.maps.MapboxLogger
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay

suspend fun ProducerScope<Location>.LocationRequestCoroutine(
    context: Context,
    locationProvider: DeviceLocationProvider,
    callback: LocationFlowHolder
) {
    // The wait grows 500, 1000, 2000, 4000 ms, then stays at 5000 ms.
    var initialDelay = 500L
    // Retry with a doubling delay, capped at 5 seconds, until a location permission is granted
    while (true) {
        // Either coarse or fine location permission is enough to continue.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            break
        } else {
            MapboxLogger.logW(
                "MapboxLocationProvider",
                "Missing location permission, location component will not take effect before location permission is granted."
            )
            delay(initialDelay)
            initialDelay *= 2
            if (initialDelay > 5000L) {
                initialDelay = 5000L
            }
        }
    }
    // A null last location sends nothing; trySend does not suspend if the channel cannot take the
    // value.
    val lastLocation = locationProvider.getLastLocation { location ->
        if (location != null) {
            trySend(location)
        }
    }

    // Observer for next location updates
    val locationObserver = LocationUpdateObserver(lastLocation, this)
    locationProvider.addLocationObserver(locationObserver)

    // Suspends until the channel closes, then detaches the observer so no more updates are
    // delivered.
    awaitClose {
        lastLocation.cancel()
        locationProvider.removeLocationObserver(locationObserver)
    }
}
