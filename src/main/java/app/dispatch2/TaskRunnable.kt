package app.dispatch2

import android.app.Activity
import android.app.Application
import android.app.Service
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioManager
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.os.SystemClock
import android.view.Surface

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraState
import androidx.camera.core.Logger
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.imagecapture.RequestWithCallback
import androidx.camera.core.imagecapture.TakePictureManagerImpl
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.Observable
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.core.processing.util.GLUtils
import androidx.collection.MutableLongList
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.ConditionVariable
import androidx.media3.common.util.Util
import androidx.media3.common.util.WakeLockManager
import androidx.media3.exoplayer.CodecParameters
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.audio.AudioRendererEventListener

import app.App
import activities.BaseActivity

import app.backnav.BackInvokedObserver

import app.callback.MultiCallback

import camera.surface.SurfaceReleaser
import camera2.SurfaceReleaseConsumer

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.my.tracker.obfuscated.a1_2
import com.my.tracker.obfuscated.a_2
import com.my.tracker.obfuscated.d_2

import config.RouteConfig

import data.Prefs

import app.model2.ChatMessage
import app.model2.Dialog2
import data2.HistoryEntry
import app.model2.NamedTimestamp

import app.download2.AddressesState
import app.download2.AddressesStateStore

import app.geo.MicroGeoPoint

import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.text.Charsets

import notify.PushManager
import app.push.Callbacks as WakeLockHolder

import push.MaintenanceReceiver

import app.assetcache.LocationUtils
import app.assetcache.ServerResponseTask
import routing.StatusSender

import service.DriverService
import service.OfferResponseHandler

import state.CameraStateObserver

import app.surface.SurfaceCloseListener

import app.tasks.ByteFormat
import app.tasks.CachedDigestLoader
import app.tasks.DispatchRunnable
import app.tasks.PrefsBundleSync
import app.tasks.DefaultSettings
import app.tasks.TelemetryCollector
import app.tasks.WeakVolatileTask

import app.sound.Globals
import common.Clock
import app.sound.FeatureFlags

import app.ui.CountdownTimer

import unnamed.Json

import app.util2.AppHelpers
import app.util2.ErrorReporter
import app.util2.MainThread
import util2.Payload

import app.AppState

/**
 * Runnable that dispatches on kind. target and arg are cast to the types that kind expects, so a
 * mismatched pair throws ClassCastException when run. Any kind above 28 falls into the else
 * branch.
 */
class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?,
) : Runnable {

    /**
     * receiver is not stored; only context and intent reach kind 11.
     */
    constructor(receiver: MaintenanceReceiver?, context: Context?, intent: Intent?) : this(11, context, intent)

    override fun run() {
        when (kind) {
            0 -> {
                val provider = target as Preview.SurfaceProvider
                val request = arg as SurfaceRequest
                val defaults = Preview.DEFAULT_CONFIG
                provider.onSurfaceRequested(request)
            }
            1 -> {
                val manager = target as TakePictureManagerImpl
                val request = arg as RequestWithCallback?
                manager.e.remove(request)
            }
            2 -> {
                JobInfoSchedulerService.a(target as JobInfoSchedulerService, arg as JobParameters?)
            }
            3 -> {
                val internalCamera = target as CameraInternal
                val observer = arg as Observer<CameraState>
                internalCamera.q().getCameraState().removeObserver(observer)
            }
            4 -> {
                val camera: CameraInfo = target as CameraInfoInternal
                val observer = arg as CameraStateObserver
                camera.getCameraState().observeForever(observer)
            }
            5 -> {
                val repository = target as CameraRepository
                val camera = arg as CameraInternal
                // Removal and the empty check share the repository lock, so only the call that
                // removes the last camera clears the fields. e.a(null) runs before e is set to
                // null.
                synchronized(repository.a) {
                    repository.c.remove(camera)
                    if (repository.c.isEmpty()) {
                        repository.e.a(null)
                        repository.e = null
                        repository.d = null
                    }
                }
            }
            6 -> {
                val surface = target as DeferrableSurface
                val stackTrace = arg as String?
                val k = DeferrableSurface.k
                // If get() throws, the failure is logged with the stack trace passed in arg and
                // rethrown as IllegalArgumentException. The closed flag and use count in it are
                // read under the surface's lock.
                try {
                    surface.e.get()
                    surface.e(DeferrableSurface.m.decrementAndGet(), DeferrableSurface.l.get(), "Surface terminated")
                } catch (error: Exception) {
                    Logger.b("DeferrableSurface", "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace")
                    synchronized(surface.a) {
                        val closed = surface.c
                        val useCount = surface.b
                        throw IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, closed, useCount), error)
                    }
                }
            }
            7 -> {
                val liveData = target as LiveDataObservable<*>
                val observer = arg as Observable.Observer<Any?>
                val result = liveData.a.d() as LiveDataObservable.Result<*>?
                if (result != null) {
                    observer.a(result.a)
                }
            }
            8 -> {
                val entry = target as MutableMap.MutableEntry<Observable.Observer<Any?>, Executor>
                val result = arg as LiveDataObservable.Result<*>
                val observer = entry.key
                observer.a(result.a)
            }
            9 -> {
                val command = target as androidx.camera.lifecycle.Do
                val count = arg as CountDownLatch
                try {
                    command.run()
                } finally {
                    count.countDown()
                }
            }
            10 -> {
                val context = target as Context
                val condition = arg as ConditionVariable
                // getSystemService may return null, and null is stored as is before condition.open()
                // runs.
                val value = context.getSystemService("audio") as AudioManager?
                AudioManagerCompat.a = value
                condition.open()
            }
            11 -> {
                var context: Context? = target as Context
                val intent = arg as Intent
                val action = MaintenanceReceiver.flags
                // Prefers the application context. If it is null, an Application is used as is and
                // an Activity or Service gives its Application; any other context leaves null.
                val baseContext = context!!.getApplicationContext()
                if (baseContext != null) {
                    context = baseContext
                } else if (context !is Application) {
                    context = if (context is Activity) {
                        context.application
                    } else if (context is Service) {
                        context.application
                    } else {
                        baseContext
                    }
                }
                // A missing "item" extra is handled as item 0.
                val itemId = intent.getLongExtra("item", 0L)
                synchronized(PushManager.lock) { PushManager.handleItem(context, itemId) }
                PushManager.flush()
                val wakeLock = WakeLockHolder.wakeLock
                if (wakeLock != null) {
                    val instance = if (wakeLock.isHeld()) wakeLock else null
                    if (instance != null) {
                        // A failed release is retried once.
                        try {
                            instance.release()
                        } catch (_: Throwable) {
                            try {
                                instance.release()
                            } catch (_: Throwable) {
                            }
                        }
                    }
                }
            }
            12 -> {
                val activity = target as ComponentActivity
                val callback = arg as OnBackPressedDispatcher
                val y = ComponentActivity.t
                activity.lifecycle.addObserver(BackInvokedObserver(callback, activity))
            }
            13 -> {
                val manager = target as WakeLockManager
                val granted = arg as AtomicBoolean
                val controller = manager.a
                // The thread is started only while granted is true.
                if (granted.get()) {
                    Thread(androidx.media3.common.util.Do(3, controller, granted), "ExoPlayer:WakeLockManager").start()
                }
            }
            14 -> {
                val processor = target as DefaultSurfaceProcessor
                val request = arg as SurfaceRequest
                processor.i++
                val renderer = processor.a
                GLUtils.d(renderer.a, true)
                GLUtils.c(renderer.c)
                val textureId = renderer.m
                val surfaceTexture = SurfaceTexture(textureId)
                val textureSize = request.b
                // The texture buffer takes the requested resolution before the Surface is built
                // from it.
                surfaceTexture.setDefaultBufferSize(textureSize.getWidth(), textureSize.getHeight())
                val surface = Surface(surfaceTexture)
                val executor = processor.c
                request.setTransformationInfoListener(executor, MultiCallback(22, processor, request))
                request.provideSurface(surface, executor, SurfaceReleaser(processor, request, surfaceTexture, surface))
                // The frame listener is registered only after the surface has been handed to the
                // request.
                surfaceTexture.setOnFrameAvailableListener(processor, processor.d)
            }
            15 -> sendOrderStatus()
            16 -> {
                val processor = target as DualSurfaceProcessor
                val request = arg as SurfaceRequest
                processor.e++
                val renderer = processor.a
                val isFrontCamera = request.e
                val size = request.b
                GLUtils.d(renderer.a, true)
                GLUtils.c(renderer.c)
                // isFrontCamera picks which of the renderer's textures backs this surface.
                val textureId =
                    if (isFrontCamera) renderer.n else renderer.o
                val surfaceTexture = SurfaceTexture(textureId)
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight())
                val surface = Surface(surfaceTexture)
                request.provideSurface(surface, processor.c, SurfaceReleaseConsumer(processor, surfaceTexture, surface))
                // Only the texture used when isFrontCamera is false registers the frame listener;
                // the other is just stored in processor.i.
                if (isFrontCamera) {
                    processor.i = surfaceTexture
                } else {
                    processor.j = surfaceTexture
                    surfaceTexture.setOnFrameAvailableListener(processor, processor.d)
                }
            }
            17 -> {
                val processor = target as DualSurfaceProcessor
                val surfaceOutput = arg as SurfaceOutput
                val surface = surfaceOutput.i(processor.c, SurfaceCloseListener(2, processor, surfaceOutput))
                processor.a.g(surface)
                // The surface is kept under its output so the close listener can find it.
                processor.h.put(surfaceOutput, surface)
            }
            18 -> {
                val listener = target as MediaMetricsListener
                // Events may be null and are forwarded unchanged; kinds 19 to 22 do the same.
                val event = arg as TrackChangeEvent?
                listener.d.reportTrackChangeEvent(event)
            }
            19 -> {
                val listener = target as MediaMetricsListener
                val event = arg as NetworkEvent?
                listener.d.reportNetworkEvent(event)
            }
            20 -> {
                val listener = target as MediaMetricsListener
                val event = arg as PlaybackErrorEvent?
                listener.d.reportPlaybackErrorEvent(event)
            }
            21 -> {
                val listener = target as MediaMetricsListener
                val event = arg as PlaybackMetrics?
                listener.d.reportPlaybackMetrics(event)
            }
            22 -> {
                val listener = target as MediaMetricsListener
                val event = arg as PlaybackStateEvent?
                listener.d.reportPlaybackStateEvent(event)
            }
            23 -> {
                CrashlyticsCore.c(target as CrashlyticsCore, arg as String?)
            }
            24 -> {
                val callback = target as ResourcesCompat.FontCallback
                val typeface = arg as Typeface?
                callback.onFontRetrieved(typeface)
            }
            25 -> {
                val eventDispatcher = target as AudioRendererEventListener.EventDispatcher
                val name = arg as String?
                val listener = eventDispatcher.b
                val i = Util.a
                listener.onAudioDecoderReleased(name)
            }
            26 -> {
                val eventDispatcher = target as AudioRendererEventListener.EventDispatcher
                val params = arg as CodecParameters?
                val listener = eventDispatcher.b
                val i = Util.a
                listener.onAudioCodecParametersChanged(params)
            }
            27 -> {
                a_2.b(target as a_2, arg as Activity?)
            }
            28 -> {
                a1_2.a(target as a1_2, arg as String?)
            }

            else -> {
                d_2.a(target as d_2, arg as Intent?)
            }
        }
    }

    // Builds the periodic status request for the server and sends it, or schedules a retry task.
    private fun sendOrderStatus() {
        val service = target as DriverService
        val requestCode = arg as CountdownTimer?
        if (service.callback != requestCode || service.screenRequestPending || !App.appActive) {
            return
        }
        val now = SystemClock.elapsedRealtime()
        // 3600000 ms is one hour: sendPing runs only once now is at least an hour past
        // LocationUtils.timeoutMillis.
        if (now - 3600000L >= LocationUtils.timeoutMillis) {
            service.sendPing()
        }
        // hasRoute is set to true further down before any status request is built, and this check
        // returns while it stays true, so only one status request is in flight per service.
        if (service.hasRoute) {
            return
        }
        if (SystemClock.elapsedRealtime() > CachedDigestLoader.sLastUpdate) {
            service.startSyncTask(true)
            val statusSnapshot = Clock.lastUpdate
            // A lastUpdate of 0 or 1 counts as never updated; 1800000 ms is 30 minutes. Either
            // case takes the retry path instead of sending a status request.
            if (statusSnapshot <= 1L || statusSnapshot <= now - 1800000L) {
                // isRetrying stops a second OfferResponseHandler from being registered while one
                // is pending.
                if (!service.isRetrying) {
                    service.isRetrying = true
                    val pendingTask = OfferResponseHandler(service)
                    service.addListener(pendingTask)
                    // A lastUpdate of exactly 1 still sends a retry, but it counts as having route
                    // data here.
                    val hasRouteData = statusSnapshot > 0L
                    val retryDelay = pendingTask.getDeadline()
                    // With route data the block time is cleared. Without it, if telemetry is
                    // blocked, the sync is scheduled at the handler's deadline and nothing else
                    // starts.
                    if (hasRouteData) {
                        TelemetryCollector.blockTime = 0L
                    } else if (TelemetryCollector.isBlockedNow()) {
                        pendingTask.scheduleSync(retryDelay, false)
                        return
                    }
                    // A zero deadline runs the handler at once on the main thread. Otherwise App
                    // holds it only through a WeakReference, so that reference alone does not keep
                    // the handler alive.
                    if (retryDelay == 0L) {
                        MainThread.post2(DispatchRunnable(pendingTask, 1))
                    } else {
                        App.pendingTask = WeakVolatileTask(WeakReference(pendingTask), retryDelay, hasRouteData)
                        pendingTask.start()
                    }
                }
                // Returns whether or not a new retry was started; the status request waits for a
                // later run.
                return
            }
            // While paused, returns before sending when there is no current order or active2 is
            // set, balanceA <= balanceB and activeTime has not passed. When not paused,
            // isFirstLocation is set instead.
            if (ByteFormat.paused) {
                if (AppState.buildInfoHolder().second == null || service.active2) {
                    if (App.balanceA <= App.balanceB && SystemClock.elapsedRealtime() < service.activeTime) {
                        return
                    }
                }
            } else {
                service.isFirstLocation = true
            }
            // hasRoute is set before the StatusSender branch below, which returns early, so that
            // path also counts as in flight.
            service.hasRoute = true
            val now5 = SystemClock.elapsedRealtime()
            // Push settings go to the messenger at most once every 60000 ms. They are sent only
            // with a non-empty token, a non-empty host and a positive port. lastElapsedTime moves
            // forward only after a successful send, so a failed send is tried again on the next
            // run.
            if (Clock.lastUpdate > 1L) {
                if (now5 >= service.lastElapsedTime) {
                    val messenger = service.messenger
                    if (messenger != null) {
                        val token = AppState.loadToken(service)
                        val pushHost = App.pushHost
                        val pushPort = App.pushPort
                        if (token.length > 0 && pushHost != null && pushHost.length != 0 && pushPort > 0) {
                            val msg = Message()
                            msg.what = 14
                            val data = Bundle()
                            data.putString("token", token)
                            data.putString("push_host", pushHost)
                            data.putInt("push_port", pushPort)
                            data.putInt("push_reauth", App.reauthFlag)
                            msg.setData(data)
                            // A failed send is retried once.
                            if (LocationUtils.trySend(messenger, msg) || LocationUtils.trySend(messenger, msg)) {
                                service.lastElapsedTime = now5 + 60000
                            }
                        }
                    }
                }
                // The clock is checked against the session's SNTP servers every ntp_period seconds.
                if (now5 >= service.nextNtpTime) {
                    service.nextNtpTime = now5 + App.ntpPeriod * 1000L
                    val hosts = App.ntpHosts
                    service.lifecycle.coroutineScope.launch(kotlinx.coroutines.Dispatchers.IO) { app.sound.sntpSync(hosts, service) }
                }
            } else {
                // Resetting to 0 lets the push settings go out on the first run after lastUpdate
                // rises above 1.
                service.lastElapsedTime = 0L
            }
            var flag = false
            var flag2 = false
            val currentOrderId = AppState.buildInfoHolder().second
            if (currentOrderId != null) {
                val isLocationPermissionsGranted = App.actionFlag
                val statusFlag = App.orderStatus
                var skip = false
                // For ARRIVED with actionFlag already set, no location checks are made. Otherwise
                // a location must exist, gpsAccuracy must be at least 3, arrivalBlockUntil must
                // have passed and the location must be acceptable. DOING needs a non-zero
                // statusCode and actionFlag. Any other status is skipped.
                if ("ARRIVED".equals(statusFlag)) {
                    if (!isLocationPermissionsGranted) {
                        val locationTimestamp = SystemClock.elapsedRealtime()
                        val currentLocation = AppState.findLocation(locationTimestamp)
                        if (currentLocation == null) {
                            skip = true
                        } else if (App.gpsAccuracy < 3) {
                            skip = true
                        } else if (locationTimestamp < App.arrivalBlockUntil) {
                            skip = true
                        } else if (!AppState.isAcceptableLocation(currentLocation, locationTimestamp)) {
                            skip = true
                        }
                    }
                } else if (!"DOING".equals(statusFlag) || App.statusCode == 0 || !isLocationPermissionsGranted) {
                    skip = true
                }
                if (!skip) {
                    // On the first pass through, both action flags become true, so later runs take
                    // the isLocationPermissionsGranted branch.
                    if (isLocationPermissionsGranted) {
                        flag = App.actionFlag2
                    } else {
                        App.actionFlag = true
                        App.actionFlag2 = true
                        flag = true
                    }
                    // Bit 0x10000000 of flagsMask suppresses this send. isLoaded makes it happen
                    // at most once per service, and this run then sends no status poll.
                    if (!service.isLoaded && (App.flagsMask and 0x10000000L) == 0L) {
                        service.isLoaded = true
                        service.firstStatusPending = true
                        val address = StatusSender(service)
                        service.addListener(address)
                        service.resetLastRequest()
                        val orderVersion = App.orderVersion
                        val acceptSeconds = App.orderTimeoutA
                        val cancelSeconds = App.orderTimeoutB
                        val orderForPricing = App.currentOrder
                        val currencyCode = Globals.orDefaultValue(
                            orderForPricing?.currencyData
                        )
                        val pendingRequests = AppState.buildPendingRequests()
                        val soundSetting = service.buildSoundQueueParam()
                        address.send(
                            currentOrderId, orderVersion, acceptSeconds, cancelSeconds,
                            currencyCode, pendingRequests, flag, soundSetting
                        )
                        return
                    }
                }
            }
            val activity = service.findActiveActivity()
            val lastState = service.lastActivityState
            val refreshIndex = service.pageIndex
            var statusMask = refreshIndex
            // A non-zero pageIndex is used as the mask unchanged. Example without an order or a
            // qualifying activity: now5 = 500000 and idleLimit = 400000 give limit 440000 >=
            // 400000, so the mask is 1.
            if (statusMask == 0) {
                if (currentOrderId == null) {
                    if (activity != null) {
                        val state = activity.getStatus()
                        // An activity in state 11 or 2 that is not paused picks the mask from its
                        // layout variant. Having just left those states forces mask 1 once and
                        // clears lastActivityState.
                        if ((state == 11 || state == 2) && !activity.paused) {
                            statusMask = activity.getLayoutVariant()
                        } else if (lastState == 11 || lastState == 2) {
                            service.lastActivityState = 0
                            statusMask = 1
                        } else {
                            val limit = now5 - 60000L
                            statusMask = when {
                                limit >= App.idleLimit -> 1
                                limit >= App.idleLimit2 -> 2
                                else -> 0
                            }
                        }
                    } else if (lastState == 11 || lastState == 2) {
                        service.lastActivityState = 0
                        statusMask = 1
                    } else {
                        val limit2 = now5 - 60000L
                        statusMask = when {
                            limit2 >= App.idleLimit -> 1
                            limit2 >= App.idleLimit2 -> 2
                            else -> 0
                        }
                    }
                } else {
                    // With a current order the mask is always 1; lastActivityState is cleared once
                    // the activity has left states 11 and 2 or is gone.
                    if (lastState == 11 || lastState == 2) {
                        if (activity != null) {
                            val state2 = activity.getStatus()
                            if ((state2 != 11 && state2 != 2) || activity.paused) {
                                service.lastActivityState = 0
                            }
                        } else {
                            service.lastActivityState = 0
                        }
                    }
                    statusMask = 1
                }
            }
            var error: String? = null
            var logMessage: String? = null
            // The stored error and message are reported only while active2 is false.
            if (!service.active2) {
                error = service.lastError
                logMessage = service.lastMessage
            }
            val systemService = service.getSystemService("connectivity")
            val connectivityManager = systemService as ConnectivityManager
            val pointsForm1: Array<MicroGeoPoint>? = App.pointsA
            val pointsForm2: Array<MicroGeoPoint>? = App.pointsB
            var pointsForm1Encoded: String? = null
            var pointsForm2Encoded: String? = null
            var compressionResult: Payload? = null
            // Each point series is tried at most three times and stops after its first non-empty
            // result. The counter rises before encoding, so a cached empty string still uses up an
            // attempt without adding a payload. In encoded mode the first series is written to the
            // second field and the second series is not sent.
            if (App.useEncodedPoints) {
                if (App.encodeCount < 3 && !App.encodedDone) {
                    val encoded = App.encodedPoints
                    pointsForm1Encoded = encoded
                    if (pointsForm1 != null && pointsForm1.size != 0) {
                        App.encodeCount++
                        if (encoded == null) {
                            compressionResult = Payload(0)
                            val encodedForm1 = ErrorReporter.encodePoints(pointsForm1)
                            pointsForm1Encoded = encodedForm1
                            App.encodedPoints = pointsForm1Encoded
                            compressionResult.second = encodedForm1
                            App.encodedDone = true
                        } else if (encoded.length > 0) {
                            compressionResult = Payload(0)
                            compressionResult.second = encoded
                            App.encodedDone = true
                        }
                    }
                }
            } else {
                if (App.encodeCount < 3 && !App.encodedDone) {
                    pointsForm1Encoded = App.encodedPoints
                    if (pointsForm1 != null && pointsForm1.size != 0) {
                        App.encodeCount++
                        if (pointsForm1Encoded == null) {
                            compressionResult = Payload(0)
                            val form1 = ErrorReporter.encodePoints(pointsForm1)
                            pointsForm1Encoded = form1
                            App.encodedPoints = pointsForm1Encoded
                            compressionResult.first = form1
                            App.encodedDone = true
                        } else if (pointsForm1Encoded.length > 0) {
                            compressionResult = Payload(0)
                            compressionResult.first = pointsForm1Encoded
                            App.encodedDone = true
                        }
                    }
                }
                // The second series shares the payload with the first, so the payload is created
                // only if the first series did not create it.
                if (App.encodeCountB < 3 && !App.encodedDoneB) {
                    pointsForm2Encoded = App.encodedPointsB
                    if (pointsForm2 != null && pointsForm2.size != 0) {
                        App.encodeCountB++
                        if (pointsForm2Encoded == null) {
                            if (compressionResult == null) {
                                compressionResult = Payload(0)
                            }
                            val form2 = ErrorReporter.encodePoints(pointsForm2)
                            pointsForm2Encoded = form2
                            App.encodedPointsB = pointsForm2Encoded
                            compressionResult.second = form2
                            App.encodedDoneB = true
                        } else if (pointsForm2Encoded.length > 0) {
                            if (compressionResult == null) {
                                compressionResult = Payload(0)
                            }
                            compressionResult.second = pointsForm2Encoded
                            App.encodedDoneB = true
                        }
                    }
                }
            }
            if (compressionResult != null) {
                // Marks the payload as compact on slow mobile networks.
                try {
                    val activeNetwork = connectivityManager.getActiveNetworkInfo()
                    if (activeNetwork != null) {
                        val type = activeNetwork.getType()
                        // Types 0, 2, 3, 4 and 5 are ConnectivityManager mobile types. Subtypes 1,
                        // 2, 7 and 16 are TelephonyManager GPRS, EDGE, 1xRTT and GSM.
                        if (type == 0 || type == 4 || type == 5 || type == 2 || type == 3) {
                            val subtype = activeNetwork.getSubtype()
                            flag2 = subtype == 1 || subtype == 2 || subtype == 7 || subtype == 16
                        }
                    }
                } catch (exception: Throwable) {
                    // If the network cannot be read, the payload is reported as not compact.
                    ErrorReporter.reportError(exception)
                    flag2 = false
                }
                compressionResult.compact = flag2
            }
            val routeOptions = run {
                val config = RouteConfig.routeOptions
                // The defaults are compared by identity, so only that exact instance is dropped. A
                // distinct object with equal content is still sent.
                if (RouteConfig.disabled || config == null || config === RouteConfig.defaultOptions) null else config
            }
            val requestBuilder = ServerResponseTask(
                service, statusMask, error,
                AppState.findLocation(now5), App.deviceKey,
                pointsForm1Encoded, pointsForm2Encoded, routeOptions
            )
            service.addListener(requestBuilder)
            val routeSegments = service.history
            var mockFlag: String? = null
            // Scans history from newest to oldest and stops at the first mock entry. An empty
            // history gives -1 and skips the loop.
            val segmentIndex = routeSegments.lastIndex
            if (segmentIndex > -1) {
                var currentIndex = segmentIndex
                do {
                    if ((routeSegments[currentIndex] as HistoryEntry).mock) {
                        mockFlag = "1"
                        break
                    }
                    if (currentIndex == 0) {
                        break
                    }
                    currentIndex--
                } while (true)
            }
            val lastAltLocation = AppState.clearStaleLocation(SystemClock.elapsedRealtime())
            // The stored count is clamped to 0 or more. It grows when it is 0, when no fresh
            // location exists or when that location is mock. The new value is always kept in
            // memory but saved to prefs only while an activity is found.
            var noGpsCounter = Math.max(App.noGpsCount, 0)
            if (noGpsCounter == 0 || lastAltLocation == null || (if (FeatureFlags.useIsMock) {
                    lastAltLocation.isMock()
                } else {
                    lastAltLocation.isFromMockProvider()
                })
            ) {
                noGpsCounter += 1
                val activityContext: BaseActivity? = service.findActiveActivity()
                if (activityContext != null) {
                    val sharedPreferences = PrefsBundleSync.prefsHolder
                    synchronized(Prefs::class.java) {
                        sharedPreferences.getEditor(activityContext).putInt("no_gps_count", noGpsCounter).apply()
                    }
                }
                App.noGpsCount = noGpsCounter
            }
            val backupAltitude = service.currentStep
            var networkStateFinal: String? = null
            // The connection state is sent only when there is no log message.
            if (logMessage == null || logMessage.length == 0) {
                networkStateFinal = service.connectionState
            }
            val udpMessageCount = service.messageCount
            val pendingRequestsBackup = AppState.buildPendingRequests()
            val authState = service.statusText
            // Only lastActivityState values 3, 4 and 6 name an activity; any other value sends
            // none.
            val authGroup: String? = if (lastState == 3) "documents"
            else if (lastState == 4) "selfie"
            else if (lastState == 6) "personal-data"
            else null
            val pausedFlag =
                if (activity != null && !activity.paused) 0 else 1
            // A sort point is needed only with no current order and a positive nearRadius. A
            // cached LocationUtils.lastLocation is reused, and a newly fetched point is cached for
            // later runs.
            val geoPoint =
                if (currentOrderId == null && App.nearRadius > 0) {
                    val fallbackPoint = LocationUtils.lastLocation
                    if (fallbackPoint == null && !App.locationDisabled) {
                        var fetchedLocation = AppState.getValidLocation(now5)
                        if (fetchedLocation == null) {
                            fetchedLocation = AppState.fetchLocation(now5)
                        }
                        if (fetchedLocation != null) {
                            LocationUtils.lastLocation = fetchedLocation
                            fetchedLocation
                        } else {
                            null
                        }
                    } else {
                        fallbackPoint
                    }
                } else {
                    null
                }
            val routeStateFinal = if (service.graphHopper == null) "not_loaded"
                else if (service.useGraph) null
                else "not_in_memory"
            val soundSetting = service.buildSoundQueueParam()
            val batteryLevel = LocationUtils.batteryLevel
            val now3 = SystemClock.elapsedRealtime()
            val logBuilder = TelemetryCollector.regionBuilder
            // The builder is shared and reused on every call; setLength(0) drops the previous
            // query before this one is built.
            logBuilder.setLength(0)
            logBuilder.append("order_id=")
            if (currentOrderId != null) {
                logBuilder.append(Uri.encode(currentOrderId))
                logBuilder.append("&order_ver=")
                logBuilder.append(App.orderVersion)
                logBuilder.append("&addr=")
                // Writes started, then "-cityId" only when cityId is non-zero. Example: started 3
                // and cityId 12 give "&addr=3-12".
                val precomputedAddresses = AddressesStateStore.state.value as AddressesState
                logBuilder.append(precomputedAddresses.started)
                val zoneId = precomputedAddresses.cityId
                if (zoneId != 0) {
                    logBuilder.append('-')
                    logBuilder.append(zoneId)
                }
                val addressError = precomputedAddresses.error
                if (addressError != null) {
                    logBuilder.append("&addr_error=")
                    logBuilder.append(addressError)
                }
            }
            logBuilder.append("&show_phone=")
            // -1 means the preference was never set; 1 and 0 are its stored value.
            val showPhoneState = if (App.showPhoneSet) {
                if (App.showPhonePref) 1 else 0
            } else {
                -1
            }
            logBuilder.append(showPhoneState)
            logBuilder.append("&gps=")
            logBuilder.append(App.gpsMode)
            logBuilder.append("&sound=")
            logBuilder.append(if (App.soundOn) '1' else '0')
            // Paused always requests "lite"; otherwise masks 1, 2 and 3 map to orders, preorders
            // and lite, and any other mask sends no request name.
            val requestName: String? = if (ByteFormat.paused) {
                "lite"
            } else when (statusMask) {
                1 -> "orders"
                2 -> "preorders"
                3 -> "lite"
                else -> null
            }
            if (requestName != null) {
                logBuilder.append("&request=")
                logBuilder.append(requestName)
            }
            if (!authGroup.isNullOrEmpty()) {
                logBuilder.append("&activity=")
                logBuilder.append(authGroup)
                if (pausedFlag != 0) {
                    logBuilder.append("_paused")
                }
            }
            TelemetryCollector.appendLastLocation(now3, logBuilder)
            if (pendingRequestsBackup != null) {
                val statusQueue = pendingRequestsBackup.size
                // Timestamps are joined by commas in list order; for example 100 and 250 give
                // "&last=100,250". The list is attached to the request only when it is non-empty.
                if (statusQueue > 0) {
                    logBuilder.append("&last=")
                    logBuilder.append((pendingRequestsBackup[0] as NamedTimestamp).timestamp)
                    var statusIndex = 1
                    while (statusIndex < statusQueue) {
                        logBuilder.append(',')
                        logBuilder.append((pendingRequestsBackup[statusIndex] as NamedTimestamp).timestamp)
                        statusIndex++
                    }
                    requestBuilder.orders = pendingRequestsBackup
                }
            }
            TelemetryCollector.appendPushInfo(logBuilder, logMessage, networkStateFinal, backupAltitude)
            if (udpMessageCount > 0) {
                logBuilder.append("&push_udp=")
                logBuilder.append(udpMessageCount)
            }
            if (App.hasMessageCache) {
                val chatMessages = App.messagesByKey.get("MANAGER") as List<ChatMessage>?
                var lastMessageId = if (chatMessages == null) 0L else {
                    val firstMessage = chatMessages.firstOrNull()
                    if (firstMessage == null) {
                        0L
                    } else {
                        firstMessage.id
                    }
                }
                val dialogs = App.messageGroups
                // With no MANAGER messages cached by key, only the first dialog named MANAGER is
                // used. An empty list there gives 0.
                if (lastMessageId <= 0L) {
                    val mapSize = dialogs.size
                    for (dialogIndex in 0 until mapSize) {
                        if ((dialogs.keyAt(dialogIndex) as Dialog2).name == "MANAGER") {
                            val dialogList = dialogs.valueAt(dialogIndex) as List<ChatMessage>
                            var selectedList: List<ChatMessage>? = dialogList
                            if (dialogList.isEmpty()) selectedList = null
                            if (selectedList != null) {
                                val firstMessage = selectedList.firstOrNull()
                                if (firstMessage != null) {
                                    lastMessageId = firstMessage.id
                                    break
                                }
                            }
                            lastMessageId = 0L
                            break
                        }
                    }
                }
                logBuilder.append("&last_private=")
                logBuilder.append(lastMessageId)
                val readMessages = MutableLongList()
                val dialogCount = dialogs.size
                for (dialogIndex in 0 until dialogCount) {
                    val mapValue = dialogs.keyAt(dialogIndex) as Dialog2
                    val localRead = mapValue.localReadByMe
                    // Only dialogs whose local read mark is ahead of readByMe are reported, as a
                    // comma-separated list.
                    if (localRead > mapValue.readByMe) {
                        readMessages.add(localRead)
                    }
                }
                if (readMessages.size != 0) {
                    logBuilder.append("&read=")
                    val messageRange = 0 until readMessages.size
                    var readOffset = messageRange.first
                    val readEnd = messageRange.last
                    while (readOffset <= readEnd) {
                        if (readOffset > 0) logBuilder.append(',')
                        logBuilder.append(readMessages[readOffset])
                        readOffset++
                    }
                }
            }
            // pageIndex is reset to 0 at the end of this call, so "&refresh=1" is sent once per
            // request.
            if (refreshIndex > 0) {
                logBuilder.append("&refresh=1")
            }
            if (!authState.isNullOrEmpty()) {
                logBuilder.append("&gh=")
                logBuilder.append(authState)
            }
            val appContext = requestBuilder.context
            TelemetryCollector.appendWifiInfo(appContext, logBuilder)
            val freshLocation = AppState.clearStaleLocationAlt(now3)
            freshLocation?.let { TelemetryCollector.appendNewLocation(logBuilder, it, App.speedFlag, true, now3) }

            if (currentOrderId == null && App.nearRadius > 0) {
                logBuilder.append("&sort=")
                if (geoPoint == null) {
                    logBuilder.append("none")
                } else {
                    val positionProvider = geoPoint.getProvider()
                    logBuilder.append(Uri.encode(positionProvider))
                    val gpsLag = AppHelpers.toServerTime(now3)
                    if (gpsLag != 0L) {
                        // GPS fixes are shifted by locationTimeOffset seconds before comparison.
                        var positionTime = geoPoint.getTime()
                        if ("gps" == positionProvider) {
                            positionTime += App.locationTimeOffset * 1000
                        }
                        logBuilder.append(',')
                        val clockDeltaGps = (gpsLag - positionTime) / 1000L
                        val clockDeltaSystem = (System.currentTimeMillis() - positionTime) / 1000L
                        // Keeps whichever of the server-clock and system-clock differences is
                        // smaller in magnitude.
                        val deltaAbsSeconds =
                            if (Math.abs(clockDeltaGps) < Math.abs(clockDeltaSystem)) clockDeltaGps else clockDeltaSystem
                        // A fix under 60 s old scores 60 minus its age. Example: an age of 30 s
                        // appends 30, and any age of 60 s or more appends 0. When toServerTime
                        // gives 0, no score is written.
                        if (Math.abs(deltaAbsSeconds) < 60L) {
                            logBuilder.append(60L - deltaAbsSeconds)
                        } else {
                            logBuilder.append('0')
                        }
                    }
                }
                // The route state is appended only while the graph is not in memory.
                if (!routeStateFinal.isNullOrEmpty()) {
                    logBuilder.append(',')
                    logBuilder.append(routeStateFinal)
                }
            }
            TelemetryCollector.appendMemory(appContext, logBuilder)
            if (batteryLevel >= 0) {
                logBuilder.append("&battery=")
                logBuilder.append(batteryLevel)
            }
            // The sound report is added at most once every 30000 ms.
            if (now3 >= TelemetryCollector.nextHardwareTime) {
                TelemetryCollector.nextHardwareTime = now3 + 30000L
                val hardwareInfo = App.soundManager
                logBuilder.append("&_sound=")
                if (hardwareInfo != null) {
                    synchronized(hardwareInfo) {
                        // Lists missing sound pools, unloaded sounds and muted or quiet streams.
                        var includeComma = true
                        if (hardwareInfo.defaultPool == null) {
                            logBuilder.append("pool")
                            includeComma = false
                        }
                        if (hardwareInfo.enforcedPool == null) {
                            if (includeComma) {
                                includeComma = false
                            } else {
                                logBuilder.append(',')
                            }
                            logBuilder.append("pool2")
                        }
                        val monoIds = hardwareInfo.defaultSoundIds
                        var includeCommaForMono = true
                        for (idx in monoIds.indices) {
                            if (monoIds[idx] == 0) {
                                if (includeComma) {
                                    includeComma = false
                                } else {
                                    logBuilder.append(',')
                                }
                                if (includeCommaForMono) {
                                    logBuilder.append("sounds:")
                                    includeCommaForMono = false
                                }
                                logBuilder.append(idx)
                            }
                        }
                        val stereoIds = hardwareInfo.enforcedSoundIds
                        var includeCommaForStereo = true
                        for (idx in stereoIds.indices) {
                            if (stereoIds[idx] == 0) {
                                if (includeComma) {
                                    includeComma = false
                                } else {
                                    logBuilder.append(',')
                                }
                                if (includeCommaForStereo) {
                                    logBuilder.append("sounds2:")
                                    includeCommaForStereo = false
                                }
                                logBuilder.append(idx)
                            }
                        }
                        try {
                            val system = hardwareInfo.context.getSystemService("audio") as? AudioManager
                            if (system != null) {
                                val typeMonoStream = hardwareInfo.streamType
                                if (system.isStreamMute(typeMonoStream)) {
                                    if (includeComma) {
                                        includeComma = false
                                    } else {
                                        logBuilder.append(',')
                                    }
                                    logBuilder.append("mute")
                                } else {
                                    // max(1, ...) avoids division by zero when the max volume is
                                    // 0. Example: volume 3 of 15 gives 20, and "vol_20" is written
                                    // because it is under 50.
                                    val volumeMono = system.getStreamVolume(typeMonoStream) * 100 / Math.max(
                                        1, system.getStreamMaxVolume(typeMonoStream)
                                    )
                                    if (volumeMono < 50) {
                                        if (includeComma) {
                                            includeComma = false
                                        } else {
                                            logBuilder.append(',')
                                        }
                                        logBuilder.append("vol_")
                                        logBuilder.append(volumeMono)
                                    }
                                }
                                val typeNotification = 4
                                if (system.isStreamMute(typeNotification)) {
                                    if (includeComma) {
                                        includeComma = false
                                    } else {
                                        logBuilder.append(',')
                                    }
                                    logBuilder.append("mute2")
                                } else {
                                    val volumeNotification = system.getStreamVolume(typeNotification) * 100 / Math.max(
                                        1, system.getStreamMaxVolume(typeNotification)
                                    )
                                    if (volumeNotification < 50) {
                                        if (includeComma) {
                                            includeComma = false
                                        } else {
                                            logBuilder.append(',')
                                        }
                                        logBuilder.append("vol2_")
                                        logBuilder.append(volumeNotification)
                                    }
                                }
                            }
                        } catch (audioError: Throwable) {
                            ErrorReporter.reportError(audioError)
                        }
                        if (includeComma) {
                            logBuilder.append("ok")
                        }
                    }
                } else {
                    logBuilder.append("null")
                }
                // Three or more player errors add a failure flag.
                if (App.soundErrors >= 3) {
                    logBuilder.append("&_sound_player=fail")
                }
            }
            TelemetryCollector.appendNoPermissions(logBuilder, App.permissionIds)
            if (mockFlag != null) {
                logBuilder.append("&mock_location=")
                logBuilder.append(mockFlag)
            }
            logBuilder.append("&p=")
            var cachedOperatorCode = "com.example.driver"
            val cachedOperator = TelemetryCollector.cachedOperator
            // The URL-encoded package name is read once and cached. An empty result sets
            // locationFailed, and a name other than the built-in default sets cellInfoFailed.
            if (cachedOperator == null) {
                val encodedPackage = Uri.encode(requestBuilder.context.getPackageName())
                TelemetryCollector.cachedOperator = encodedPackage
                if (encodedPackage.isNullOrEmpty()) {
                    TelemetryCollector.locationFailed = true
                } else {
                    if (encodedPackage != "com.example.driver") {
                        TelemetryCollector.cellInfoFailed = true
                    }
                    cachedOperatorCode = encodedPackage
                }
            } else {
                cachedOperatorCode = cachedOperator
            }
            logBuilder.append(cachedOperatorCode)
            if (currentOrderId != null) {
                val currentLocation = App.currentLocation
                var navDelaySeconds = 0
                // A non-positive mapMode reports "map"; with no current location it reports
                // "location". Otherwise the first matching reason is reported, and "delayed_" is
                // followed by the delay.
                val navigationState: String? = if (App.mapMode <= 0) {
                    "map"
                } else if (currentLocation != null) {
                    navDelaySeconds = App.delayMs
                    if (navDelaySeconds > 0) {
                        "delayed_"
                    } else if (currentLocation.getBearing() == 0.0f && App.bearing == 0.0f) {
                        "bearing"
                    } else if ("ARRIVED".equals(App.orderStatus)) {
                        "arrived"
                    } else if (App.mapHeight == 0) {
                        "height"
                    } else if (App.navigateNorth) {
                        "north"
                    } else {
                        null
                    }
                } else {
                    "location"
                }
                if (navigationState != null) {
                    logBuilder.append("&_nav=")
                    logBuilder.append(navigationState)
                    if (navDelaySeconds > 0) {
                        logBuilder.append(navDelaySeconds)
                    }
                }
            }
            if (!soundSetting.isNullOrEmpty()) {
                logBuilder.append(soundSetting)
            }
            var payloadData: ByteArray? = null
            if (compressionResult != null) {
                val pointsBytesForm1 = compressionResult.first
                val pointsBytesForm2 = compressionResult.second
                val hasForm1 = pointsBytesForm1 == null || pointsBytesForm1.length == 0
                val hasForm2 = pointsBytesForm2 == null || pointsBytesForm2.length == 0
                // Continues only when at least one of the two encoded forms is non-empty.
                if (!hasForm1 || !hasForm2) {
                    // The 10240-character cap on the combined forms applies only when the payload
                    // is marked compact.
                    if (!compressionResult.compact || (pointsBytesForm1?.length ?: 0) + (pointsBytesForm2?.length ?: 0) <= 10240) {
                        // The JSON is serialized before md5 is assigned, so payloadData holds the
                        // bytes the digest was computed over. The hex MD5 is of their UTF-8
                        // encoding.
                        val payloadText = Json.gson.toJson(compressionResult)
                        if (!payloadText.isNullOrEmpty()) {
                            try {
                                val digest = MessageDigest.getInstance("MD5")
                                val payloadBytes = payloadText.toByteArray(Charsets.UTF_8)
                                compressionResult.md5 = ErrorReporter.toHex(digest.digest(payloadBytes))
                                payloadData = payloadBytes
                            } catch (digestError: Throwable) {
                                ErrorReporter.reportError(digestError)
                            }
                        }
                    }
                }
                val md5Value = compressionResult.md5
                // The digest goes in the query only when payload bytes were produced.
                if (payloadData != null && payloadData.size != 0 && !md5Value.isNullOrEmpty()) {
                    logBuilder.append("&md5=")
                    logBuilder.append(md5Value)
                }
            }
            RouteConfig.appendOptions(logBuilder, routeOptions)
            DefaultSettings(requestBuilder, logBuilder.toString(), payloadData).execute()
            // The request is always built and executed; sendNow is skipped while telemetry is
            // blocked.
            if (!TelemetryCollector.isBlockedNow()) {
                requestBuilder.waitForConnection()
            }
            service.pageIndex = 0
            return
        }
    }
}
