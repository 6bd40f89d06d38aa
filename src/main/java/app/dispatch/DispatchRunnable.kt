/*
 * Packs one integer, one target object and a kind code into a Runnable, so a single class can
 * carry many different deferred calls. When run, the kind decides the type the target is cast to
 * and what happens to the integer: it is passed to a callback, used as a thread priority, matched
 * against a job or status id, or stored in a shared holder. Kinds 2, 6 and 7 read and change
 * shared state in AppState, RouteService, DriverService and App. Their effect therefore depends on
 * what that state holds when the runnable executes, not when it was built. A target that does not
 * match its kind makes the cast throw ClassCastException.
 */
package app.dispatch

import activities.BaseActivity
import app.tasks.ByteFormat
import app.tasks.PrefsBundleSync
import android.os.SystemClock
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.core.content.res.ResourcesCompat
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import app.App
import app.AppState
import app.sound.Constants
import app.tiles.TileHolder
import app.util2.MainThread
import com.google.android.material.button.MaterialButton
import com.google.android.material.sidesheet.SideSheetBehavior
import com.my.tracker.obfuscated.i2_2
import io.appmetrica.analytics.impl.Pa
import app.assetcache.LocationUtils
import app.assetcache.hasUnmarkedEntry
import app.assetcache.hasValidName
import app.assetcache.Marker
import app.assetcache.RouteHandler
import app.assetcache.RouteService
import app.assetcache.ServiceCommandJob
import kotlinx.coroutines.launch
import service.DriverService
import kotlinx.coroutines.GlobalScope
import coroutines.CoroutineLauncher
/**
 * The meaning of value depends on kind: it is an id for kinds 6 and 7, a thread priority for kind
 * 4 and a plain argument otherwise. Target must have the type that its kind casts to.
 */
class DispatchRunnable(val value: Int, val target: Any, val kind: Int) : Runnable {
    /**
     * Holds the same fields with target listed first; both argument orders build identical
     * instances.
     */
    constructor(target: Any, value: Int, kind: Int) : this(value, target, kind)

    override fun run() {
        // Each kind from 0 to 9 has its own branch; every other value falls through to the i2_2
        // branch.
        when (kind) {
            5 -> {
                // A bare `as` both checks the type and smart-casts target for the next call, so a
                // mismatch throws before anything runs.
                target as SideSheetBehavior<*>
                SideSheetBehavior.b(target, value)
            }

            0 -> {
                target as MaterialButton
                MaterialButton.d(target, value)
            }

            1 -> {
                target as CameraCaptureCallback
                target.a(value)
            }

            2 -> {
                target as BaseActivity
                val currentValue = value
                val currentRef = target
                // A single TileHolder is kept in AppState.stateCounter and reused across runs. A
                // null there means none has been created yet, and any value of another type makes
                // this cast throw.
                val tileHolder = AppState.stateCounter as TileHolder?
                if (tileHolder != null) {
                    // The weak reference is replaced only when it points to a different activity,
                    // and being weak it does not keep that activity alive.
                    if (tileHolder.ref.get() != currentRef) {
                        tileHolder.ref = java.lang.ref.WeakReference<Any?>(currentRef)
                    }
                    tileHolder.value = currentValue
                    // MainThread.cancel is called only when the holder already existed; a freshly
                    // created holder skips that call.
                    MainThread.cancel(tileHolder)
                } else {
                    val newHolder = TileHolder()
                    newHolder.value = currentValue
                    newHolder.ref = java.lang.ref.WeakReference<Any?>(currentRef)
                    AppState.stateCounter = newHolder
                }
            }

            3 -> {
                target as Pa
                Pa.a(target, value)
            }

            4 -> {
                target as Runnable
                val priority = value
                val originalRunnable = target
                // Changes the priority of whichever thread runs this runnable before the wrapped
                // task starts. Nothing restores it afterwards, so the new priority stays on that
                // thread for later work.
                android.os.Process.setThreadPriority(priority)
                originalRunnable.run()
            }

            6 -> {
                target as RouteHandler
                val callId = value
                val currentHandler = target
                // Acts only for the current job. If callId no longer equals
                // RouteService.jobCounter, or workerRunning is already false, the handler gets
                // message 10 instead. Clearing workerRunning first sends a second runnable with
                // the same id down the message path.
                if (callId == RouteService.jobCounter && RouteService.workerRunning) {
                    RouteService.workerRunning = false
                    RouteService.handler = currentHandler
                    // callerRef is read while holding the lock on RouteService.results. If the
                    // reference or its referent is null, run returns without submitting, and
                    // workerRunning stays cleared.
                    val callerInstance = synchronized(RouteService.results) {
                        RouteService.callerRef?.get() as Marker? ?: return
                    }
                    // The referent is read as a Marker and then cast to DriverService, so any
                    // other Marker type throws here.
                    val marker = callerInstance as DriverService
                    val location = LocationUtils.buildLocation(marker.currentLatitude, marker.currentLongitude)
                    
                    // Nothing is submitted when no location can be built from the service's
                    // latitude and longitude.
                    if (location != null) {
                        // The paused flag picks the source list: the service's alertList when it
                        // is set, App.preprocessedSky otherwise.
                        if (ByteFormat.paused) {
                            val alerts = marker.alertList
                            // Both paths need a positive nearRadius and need bits 7 to 10 of
                            // modeFlags to be clear. For example, modeFlags 0x100 and 0x780 gives
                            // 0x100, which blocks the route, while 0x40 gives 0 and lets it
                            // through.
                            if (alerts.isNotEmpty() && App.nearRadius > 0 && (App.modeFlags and 0x780) == 0) {
                                // findActiveActivity may return null, and the last argument treats
                                // a missing activity the same as a paused one.
                                val activity = marker.findActiveActivity()
                                val hopper = if (marker.useGraph) marker.graphHopper else null
                                RouteService.submitRouteWithResults(
                                    marker.selfRef,
                                    hopper,
                                    App.preprocessedSky,
                                    alerts,
                                    null,
                                    location.latitude,
                                    location.longitude,
                                    location.bearing.toDouble(),
                                    location.accuracy.toInt(),
                                    alerts.any { (it.flags and 0x20L) != 0L },
                                    SystemClock.elapsedRealtime(),
                                    activity == null || activity.paused
                                )
                            }
                        } else {
                            val preprocessedSky = App.preprocessedSky
                            if (preprocessedSky != null) {
                                val size = preprocessedSky.size
                                if (size > 0 && App.nearRadius > 0 && (App.modeFlags and 0x780) == 0) {
                                    val routeHint = App.routeHint
                                    
                                    // With no route hint the list must pass hasUnmarkedEntry; with
                                    // one it must pass hasValidName. The same null check is also
                                    // sent as submitRoute's last argument.
                                    val isValid = if (routeHint == null) {
                                        LocationUtils.hasUnmarkedEntry(preprocessedSky, size)
                                    } else {
                                        LocationUtils.hasValidName(preprocessedSky, size)
                                    }

                                    if (isValid) {
                                        val activeWorking = marker.findActiveActivity()
                                        val routerInstance = if (marker.useGraph) marker.graphHopper else null
                                        // Becomes true when any entry has bit 0x20 set in flags:
                                        // flags 0x21 sets it, 0x10 does not. The alert path
                                        // computes the same thing with any().
                                        var hasSkipMarker = false
                                        
                                        for (item in preprocessedSky) {
                                            if ((item.flags and 0x20L) != 0L) {
                                                hasSkipMarker = true
                                                break
                                            }
                                        }

                                        RouteService.submitRoute(
                                            marker.selfRef,
                                            routerInstance,
                                            null,
                                            preprocessedSky,
                                            location.latitude,
                                            location.longitude,
                                            location.bearing.toDouble(),
                                            location.accuracy.toInt(),
                                            hasSkipMarker,
                                            SystemClock.elapsedRealtime(),
                                            activeWorking == null || activeWorking.paused,
                                            routeHint == null
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    currentHandler.sendEmptyMessage(10)
                }
            }

            7 -> {
                target as DriverService
                val commandId = value
                val currentService = target
                // The shutdown runs only if order mode is still on and commandId equals the last
                // status code. Turning the flag off first makes a repeat with the same id do
                // nothing.
                if (DriverService.orderModeEnabled && commandId == DriverService.lastStatusCode) {
                    DriverService.orderModeEnabled = false
                    App.serviceActive = false
                    App.serviceBound = false
                    
                    // Pending messages, shared state and the map-position preference keys are
                    // cleared before stopSelf. Pending items and route data are cleared after it.
                    AppState.clearPendingMessage(currentService)
                    AppState.resetState(currentService, true)
                    
                    PrefsBundleSync.prefsHolder.removeAll(currentService, Constants.MAP_POSITION_KEYS)
                    
                    currentService.stopSelf()
                    App.pendingItems.clear()
                    
                    App.routeActive = false
                    RouteService.clearAll()
                    
                    // The follow-up ServiceCommandJob is launched in GlobalScope, so it is not
                    // tied to the service's lifetime and keeps running after stopSelf.
                    GlobalScope.launch(block = ServiceCommandJob(currentService, null, 0))
                }
            }

            8 -> {
                target as ResourcesCompat.FontCallback
                target.onFontRetrievalFailed(value)
            }

            9 -> {
                target as AudioRendererEventListener.EventDispatcher
                target.b!!.onAudioSessionIdChanged(value)
            }

            else -> {
                // Every kind not matched above, including negative values, ends here and must
                // carry an i2_2 target.
                target as i2_2
                i2_2.d(target, value)
            }
        }
    }
}
