/*
 * Wraps one target object and an integer kind behind many single-method callback interfaces, so a
 * single class can be handed to media, camera, map, logging, injection and task APIs. Each
 * callback casts target to the type it expects, then forwards to a helper or changes that object's
 * fields. Only construct, execute, handle and invoke(Any?) branch on kind; the other callbacks
 * ignore it. The object holds no state of its own beyond the two constructor values, and a target
 * whose type does not match the called method fails at the cast with ClassCastException.
 */
package app.adapter

import app.language.LanguageAction
import app.language.LanguageActionProvider
import app.network.CallInterceptor
import app.ui.lambda.DialogBuilder
import app.ui.lambda.LocationCallback

import androidx.camera.core.ImageCapture
import androidx.camera.core.Logger
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.internal.ScreenFlashWrapper
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.c
import androidx.compose.runtime.snapshots.h
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.compose.State
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.ts.SeiReader

import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.mapbox.bindgen.Expected
import com.mapbox.common.LifecycleState
import com.mapbox.common.location.GetLocationCallback
import com.mapbox.common.location.Location
import com.mapbox.maps.CameraChangedCoalesced
import com.mapbox.maps.CameraChangedCoalescedCallback
import com.mapbox.maps.MapboxMapRecorder
import com.mapbox.maps.PlaybackFinished
import com.mapbox.maps.debugoptions.DebugOptionsController
import com.mapbox.navigation.core.telemetry.events.LifecycleStateProvider

import java.io.IOException
import java.lang.reflect.Constructor

// Shared callback object; kind selects which wrapped call the multi-purpose methods perform.
class ContextOwner(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : PlaybackFinished,
    Consumer<Any?>,
    Transformer<Any?, Any?>,
    CameraChangedCoalescedCallback,
    SynchronizationGuard.CriticalSection<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    ObserverHandle,
    ReorderingBufferQueue.OutputConsumer,
    ObjectConstructor<Any?>,
    GetLocationCallback,
    ImageCapture.ScreenFlashListener,
    Expected.Action<Any?>,
    ListenerSet.Event<Any?>,
    Deferred.DeferredHandler<Any?>,
    LanguageActionProvider,
    Continuation<Any?, Any?> {

    // Load-error event: only the load data is kept.
    constructor(
        time: AnalyticsListener.EventTime,
        info: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean,
    ) : this(mediaLoadData, 27)

    /**
     * The event time is dropped; target and kind pass through unchanged.
     */
    constructor(time: AnalyticsListener.EventTime, target: Any, kind: Int) : this(target, kind)

    /**
     * Both the event time and value are discarded and kind is fixed at 28, which invoke(Any?)
     * handles in its else branch.
     */
    constructor(time: AnalyticsListener.EventTime, target: Any, value: Long) : this(target, 28)

    override fun dispose() {
        // The unchecked cast succeeds for any lambda; a mismatch in generic types would only
        // surface later, when the observer is invoked.
        val function = target as Function2<Set<Any>, Snapshot, Unit>
        // Locking on c keeps the read-modify-write of h atomic against other threads that register
        // or remove observers.
        synchronized(c) {
            // Removes only the first matching observer.
            h = h - function
        }
    }

    /**
     * Collects each decoded cue batch into the builder held as target, in the order the consumer
     * is called.
     */
    override fun accept(obj: Any?) {
        (target as ImmutableList.Builder<CuesWithTiming>).add(obj as CuesWithTiming)
    }

    override fun apply(input: Any?): Any? = EventGDTLogger.a(target as EventGDTLogger, input as SessionEvent?)

    override fun onCompleted() {
        val screenFlashWrapper = target as ScreenFlashWrapper
        // Holding b makes the null check and the call to c() one atomic step with respect to other
        // users of the same wrapper.
        synchronized(screenFlashWrapper.b) {
            if (screenFlashWrapper.d == null) {
                // A missing pending listener is only logged; c() still runs afterwards.
                Logger.k("ScreenFlashWrapper", "apply: pendingListener is null!")
            }
            screenFlashWrapper.c()
        }
    }

    override fun c(presentationTimeUs: Long, ceaData: ParsableByteArray) {
        // Passes the SEI reader's b so the parsed CEA data reaches it, stamped with
        // presentationTimeUs.
        CeaUtil.a(presentationTimeUs, ceaData, (target as SeiReader).b)
    }

    override fun construct(): Any? =
        when (kind) {
            // Kind 12 builds through a known Constructor; any other kind builds from the Class
            // held in target.
            12 -> ConstructorConstructor.e(target as Constructor<*>)

            else -> ConstructorConstructor.a(target as Class<*>)
        }

    fun toPixels(value: Float): Float {
        val state = target as State
        // Scales by the layout's display density, e.g. density 2.0 and value 8f give 16f.
        return (state.k.density * value)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val cameraRepository = target as CameraRepository
        // The completer is stored under lock a so that readers of e on other threads see it
        // together with the rest of the repository state.
        synchronized(cameraRepository.a) {
            cameraRepository.e = completer as CallbackToFutureAdapter.Completer<Void>
            // The returned string serves as the description label of the future that
            // CallbackToFutureAdapter creates.
            return "CameraRepository-deinit"
        }
    }

    /**
     * Runs as a critical section; the kind picks which store or scheduler operation runs, and its
     * result is returned to the guard.
     */
    override fun execute(): Any? =
        when (kind) {
            4 -> (target as ClientHealthMetricsStore).loadClientMetrics()

            5 -> (target as EventStore).cleanUp()

            // Any kind other than 4, 5 or 6 falls to the WorkInitializer branch.
            6 -> Uploader.c(target as Uploader)

            else -> WorkInitializer.a(target as WorkInitializer)
        }

    override fun handle(provider: Provider<Any?>) {
        // Kind 22 feeds the provider to the native-component proxy; every other kind routes it to
        // the remote-config proxy.
        when (kind) {
            22 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    /**
     * Ignores the argument and always yields the LanguageAction held in target.
     */
    override fun invoke(responseCallback: CallInterceptor?): LanguageAction = target as LanguageAction

    /**
     * Used as a listener-set event: target carries the payload and p1 is the listener receiving
     * it, so each kind must pair with the matching listener type.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            18 -> {
                val cueGroup = target as CueGroup
                (p1 as Player.Listener).c(cueGroup)
            }
            19 -> {
                val metadata = target as Metadata
                (p1 as Player.Listener).d(metadata)
            }
            20 -> {
                val cues = target as List<Cue>
                val listener = p1 as Player.Listener
                // The cue list is delivered as it is, without copying.
                listener.f(cues)
            }
            21 -> {
                val videoSize = target as VideoSize
                (p1 as Player.Listener).a(videoSize)
            }
            25 -> {
                val playbackException = target as PlaybackException
                (p1 as MediaMetricsListener).o = playbackException
            }
            // Decoder counters add to the listener's running totals rather than replacing them,
            // e.g. y = 3 and g = 2 give y = 5.
            26 -> {
                val decoderCounters = target as DecoderCounters
                val metricsListener = p1 as MediaMetricsListener
                metricsListener.apply {
                    y += decoderCounters.g
                    z += decoderCounters.e
                }
            }
            27 -> {
                // Only the a field of the load data is recorded, replacing any earlier value of w.
                val mediaLoadData = target as MediaLoadData
                (p1 as MediaMetricsListener).w = mediaLoadData.a
            }
            else -> {
                // Kinds with no case here, such as 28, only cast p1 and deliver nothing.
                p1 as AnalyticsListener
            }
        }
    }

    override fun run(location: Location?) {
        val locationCallback = target as LocationCallback
        // A null location is skipped, so updateLocation only ever receives a fix; target must also
        // be a DialogBuilder or the cast fails.
        location?.let { (locationCallback as DialogBuilder).updateLocation(it) }
    }

    /**
     * Continues the task by handing it to the coordinator's helper and returns whatever that
     * helper produces.
     */
    override fun then(task: Task<Any?>): Any? = SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)

    override fun run(coalesced: CameraChangedCoalesced) {
        // Each coalesced camera change is forwarded to the debug options controller.
        DebugOptionsController.a(target as DebugOptionsController, coalesced)
    }

    override fun run(state: Any?) {
        // A state that is not a LifecycleState fails at the cast; null passes through to the
        // provider.
        LifecycleStateProvider.a(target as LifecycleStateProvider, state as LifecycleState?)
    }

    override fun run() {
        // The stored no-argument function is handed to the recorder's helper when playback
        // finishes.
        MapboxMapRecorder.a(target as Function0<*>)
    }
}
