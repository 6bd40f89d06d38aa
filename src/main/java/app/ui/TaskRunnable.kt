/*
 * Bundles a kind number with three untyped slots (target, value and callback) into a Runnable that
 * can be posted and run later. When it runs, the kind picks a branch, and that branch casts the
 * slots to the types it expects. A few branches act on app screens: they show the keyboard, load a
 * URL and schedule a follow-up dispatch, scroll a chat list or reveal a progress row, and each
 * first checks that the screen is still in a fitting state. The rest unpack the slots and forward
 * them to library code, complete a future, or pick one of two runnables. The constructors differ
 * only in argument order and in the kind they fix, so a slot filled with the wrong type fails only
 * when run() executes.
 */
package app.ui

import activities.AccountConfirmActivity
import activities.BaseDriverActivity
import activities.LoginWebViewActivity
import activities.ShiftsActivity
import activities.BaseActivity
import activities.WebViewActivity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.XAlertDialog
import androidx.camera.camera2.adapter.CaptureResultAdapter
import androidx.camera.camera2.impl.CameraCallbackMap
import androidx.camera.camera2.pipe.RequestMetadata
import androidx.camera.core.DynamicRange
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Observer
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.video.VideoRendererEventListener
import app.tasks.DispatchRunnable
import app.util2.MainThread
import com.appsflyer.internal.AFa1uSDK
import com.appsflyer.internal.AFd1uSDK
import com.appsflyer.internal.AFi1aSDK
import com.appsflyer.internal.AFj1rSDK
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.mapbox.common.LifecycleMonitorAndroid
import com.mapbox.common.LifecycleMonitoringState
import com.mapbox.common.location.AndroidDeviceLocationProvider
import com.mapbox.common.location.BaseDeviceLocationProvider
import com.mapbox.common.location.GetLocationCallback
import com.my.tracker.campaign.CampaignService
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig
import io.appmetrica.analytics.idsync.impl.G
import io.appmetrica.analytics.idsync.impl.J
import io.appmetrica.analytics.idsync.impl.q_2
import io.appmetrica.analytics.impl.O0
import io.appmetrica.analytics.impl.e0_2
import io.appmetrica.analytics.impl.w1_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import tracking.CampaignCallback

/**
 * Runs one of several deferred actions; [kind] selects the action.
 */
class TaskRunnable : Runnable {
    /**
     * Kinds 0 to 28 have their own branches. Any other value, negative or above 28, falls to the
     * last branch.
     */
    @JvmField
    val kind: Int

    /**
     * target, value and callback are cast afresh in each branch, and a mismatch throws
     * ClassCastException from run().
     */
    @JvmField
    val target: Any?

    @JvmField
    val value: Any?

    @JvmField
    val callback: Any?

    constructor(kind: Int, target: Any?, callback: Any?, value: String?) {
        // This constructor takes callback before value, the reverse of the four-argument
        // constructor below, so arguments must be passed in its own order.
        this.kind = kind
        this.target = target
        this.value = value
        this.callback = callback
    }

    /**
     * Fixes kind 23, so the DefaultSurfaceProcessor, dynamic range and completer land in the slots
     * that branch reads.
     */
    constructor(
        processor: DefaultSurfaceProcessor?,
        dynamicRange: DynamicRange?,
        completer: CallbackToFutureAdapter.Completer<*>?
    ) : this(processor, dynamicRange, completer, 23)

    /**
     * metadata becomes value and result becomes callback, matching the casts in kinds 11 and 12.
     */
    constructor(
        captureCallback: CameraCaptureCallback?,
        map: CameraCallbackMap?,
        metadata: RequestMetadata?,
        result: Any?,
        kind: Int
    ) : this(captureCallback, metadata, result, kind)

    /**
     * Fixes kind 25, the DualSurfaceProcessor counterpart of kind 23.
     */
    constructor(processor: DualSurfaceProcessor?, dynamicRange: DynamicRange?, completer: CallbackToFutureAdapter.Completer<*>?) : this(
        processor,
        dynamicRange,
        completer,
        25
    )

    constructor(target: Any?, value: Any?, callback: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.value = value
        this.callback = callback
    }

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as AccountConfirmActivity
                val callbackValue = value as String?
                // The photo loader whose saved photo was lost (first posted as its discard task).
                val request = callback as PhotoCacheLoader
                activity.onUploadSkipped(callbackValue, request.flagOne)
            }

            1 -> {
                val view = target as ViewGroup
                val messageDialog = value as AddressInputPresenter
                val messageInput = callback as EditText
                // The view's visibility is checked at run time, so if the container was hidden
                // before the task ran, the keyboard is not requested.
                if (view.visibility == View.VISIBLE) {
                    messageDialog.showKeyboard(messageInput)
                }
            }

            2 -> {
                val activity = target as BaseDriverActivity
                val alertDialog = value as XAlertDialog
                val editText = callback as EditText
                // Bails out if the activity is paused, another dialog has replaced this one, or
                // this one was dismissed, so the keyboard is never shown for a stale dialog.
                if (activity.paused || activity.currentDialog !== alertDialog || !alertDialog.isShowing) {
                    return
                }
                // getSystemService returns an untyped value. If it is not an InputMethodManager,
                // imm stays null and showSoftInput is skipped.
                val required = activity.getSystemService("input_method")
                var imm: InputMethodManager? = null
                if (required is InputMethodManager) {
                    imm = required
                }
                imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }

            3 -> {
                val loginWebView = target as LoginWebViewActivity
                val url = callback as WebView
                val callbackValue = value as String
                // isLoadingPage is set before loading. A follow-up dispatch is posted 2 s later.
                loginWebView.isLoadingPage = true
                url.loadUrl(callbackValue)
                MainThread.postDelayed2(
                    2000L,
                    DispatchRunnable(
                        loginWebView,
                        9
                    )
                )
            }

            4 -> {
                val activity = target as ChatRoomController
                val task = value as Runnable
                val callbackTask = callback as Runnable
                // A destroyed activity stops the task before any state is touched.
                if (activity.activity.destroyed) {
                    return
                }
                // The flag is cleared whenever the activity is alive, even when the list below is
                // hidden or too short to scroll.
                activity.focusRequestPosted = false
                val listView = activity.messageList
                val selected = listView
                    ?.takeIf { it.visibility == View.VISIBLE }
                // Despite its name, firstVisible holds the list's item count, and it is 0 when the
                // list is missing or not visible. Example: 5 items gives setSelectionFromTop(4,
                // 0), which puts the last item at the top. With 1 item, nothing is scrolled and
                // neither follow-up task is posted.
                val firstVisible = selected?.count ?: 0
                if (firstVisible > 1 && selected != null) {
                    // A zero-distance smooth scroll halts any scroll already in progress, so it
                    // cannot override the jump below.
                    selected.smoothScrollBy(0, 0)
                    selected.clearFocus()
                    selected.setSelectionFromTop(firstVisible - 1, 0)
                    // The two follow-up tasks run about 100 ms and 200 ms later, so task goes
                    // before callbackTask.
                    MainThread.postDelayed2(100L, task)
                    MainThread.postDelayed2(200L, callbackTask)
                }
            }

            5 -> {
                val container = target as LinearLayout
                val recorder = value as ShiftsActivity
                val messageView = callback as TextView
                // The row must be INVISIBLE, not GONE, for it to be shown. Once it is visible,
                // later runs change nothing.
                if (container.visibility == View.INVISIBLE) {
                    BaseActivity.setProgressText(
                        recorder,
                        messageView,
                        MessageKind.PLEASE_WAIT,
                        false,
                        4
                    )
                    container.visibility = View.VISIBLE
                }
            }

            6 -> {
                val webActivity = target as WebViewActivity
                val webView = callback as WebView
                val callbackValue = value as String
                // Same pattern as kind 3, with the flag pendingLoad and a follow-up dispatch of
                // kind 21 posted 2 s later.
                webActivity.pendingLoad = true
                webView.loadUrl(callbackValue)
                MainThread.postDelayed2(
                    2000L,
                    DispatchRunnable(
                        webActivity,
                        21
                    )
                )
            }

            // From here on, most kinds only unpack the three slots and pass them to a library
            // method. The casts fix which slot holds which type for each kind.
            7 -> LifecycleMonitorAndroid.d(
                target as Map.Entry<*, *>,
                callback as LifecycleMonitoringState,
                value as String
            )

            8 -> {
                AFa1uSDK.c(target as AFa1uSDK, value as Context, callback as Intent)
            }

            23 -> {
                val processor = target as DefaultSurfaceProcessor
                val completer = value as DynamicRange
                val completion = callback as CallbackToFutureAdapter.Completer<*>
                // On success the future completes with null. A RuntimeException from processor.a.e
                // is delivered through the completer instead of escaping on the thread that runs
                // this task.
                try {
                    processor.a.e(completer)
                    completion.set(null)
                } catch (e: RuntimeException) {
                    completion.setException(e)
                }
            }

            9 -> {
                // A bare cast statement throws if the type is wrong and otherwise smart-casts the
                // slot, so the call below sees the typed values.
                target as AFd1uSDK
                callback as Throwable
                value as String
                AFd1uSDK.a(target, callback, value)
            }

            10 -> {
                target as AFj1rSDK
                value as AFi1aSDK
                callback as Runnable
                AFj1rSDK.d(target, value, callback)
            }

            11 -> {
                val holder = target as CameraCaptureCallback
                val tokenOrResult = value as RequestMetadata
                callback as CaptureResultAdapter
                // The request metadata goes through CameraCallbackMap.d before it reaches the
                // capture callback, together with the result. Kind 12 does the same for a failure.
                holder.b(CameraCallbackMap.d(tokenOrResult), callback)
            }

            12 -> {
                val holder = target as CameraCaptureCallback
                val tokenOrResult = value as RequestMetadata
                callback as CameraCaptureFailure
                holder.c(CameraCallbackMap.d(tokenOrResult), callback)
            }

            13 -> {
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                val format = value as Format
                val existingOrNull = callback as DecoderReuseEvaluation
                // Forwards the new format and the reuse evaluation straight to the listener held
                // in dispatcher.b.
                val listener = dispatcher.b
                listener.onVideoInputFormatChanged(format, existingOrNull)
            }

            14 -> {
                target as BaseDeviceLocationProvider.LocationCancelable
                value as GetLocationCallback
                callback as Location
                AndroidDeviceLocationProvider.d(target, value, callback)
            }

            15 -> {
                target as J
                value as q_2
                callback as G
                q_2.a(target, value, callback)
            }

            16 -> {
                EnhancedIntentService.c(
                    target as EnhancedIntentService,
                    value as Intent,
                    callback as TaskCompletionSource<*>
                )
            }

            17 -> {
                O0.a(target as O0, callback as PluginErrorDetails, value as String)
            }

            18 -> {
                e0_2.a(target as e0_2, value as Context, callback as AppMetricaLibraryAdapterConfig)
            }

            19 -> {
                (target as w1_2).b(value as Context, callback as AppMetricaConfig)
            }

            20 -> {
                ConfigGetParameterHandler.a(
                    target as BiConsumer<*, *>,
                    value as String,
                    callback as ConfigContainer
                )
            }

            21 -> {
                val resolvers = target as ArrayList<*>
                @Suppress("UNCHECKED_CAST")
                val resultHandler = callback as Observer<Any?>
                val eventCallback = value as String
                try {
                    // Every element is cast to CameraInfoInternal, so a foreign element throws
                    // ClassCastException, which is not caught. If no element's cameraId matches,
                    // nothing is observed.
                    val config = resolvers.firstOrNull {
                        it as CameraInfoInternal
                        it.cameraId == eventCallback
                    } as? CameraInfoInternal
                    // A null from the search, or a null camera state, means no observer is
                    // removed. An IllegalArgumentException from the removal is swallowed.
                    config?.getCameraState()?.removeObserver(resultHandler)
                } catch (ignored: IllegalArgumentException) {
                }
            }

            22 -> {
                val processor = target as DefaultSurfaceProcessor
                val enabledTask = value as Runnable
                val disabledTask = callback as Runnable
                // processor.j picks which of the two runnables runs. It runs synchronously on the
                // thread that runs this task.
                if (processor.j) {
                    enabledTask.run()
                } else {
                    disabledTask.run()
                }
            }

            24 -> {
                (target as SurfaceProcessorNode).a(value as SurfaceEdge, callback as Map.Entry<*, *>)
            }

            25 -> {
                val processor = target as DualSurfaceProcessor
                val completer = value as DynamicRange
                val completion = callback as CallbackToFutureAdapter.Completer<*>
                try {
                    // Same completion pattern as kind 23, applied to the DualSurfaceProcessor's
                    // field a.
                    processor.a.e(completer)
                    completion.set(null)
                } catch (e: RuntimeException) {
                    completion.setException(e)
                }
            }

            26 -> {
                val processor = target as DualSurfaceProcessor
                val enabledTask = value as Runnable
                val disabledTask = callback as Runnable
                // Same choice as kind 22, driven by the DualSurfaceProcessor's field f instead.
                if (processor.f) {
                    enabledTask.run()
                } else {
                    disabledTask.run()
                }
            }

            27 -> {
                CrashlyticsCore.f(target as CrashlyticsCore, value as String, callback as String)
            }

            28 -> {
                CrashlyticsCore.g(target as CrashlyticsCore, value as Throwable, callback as MutableMap<*, *>)
            }

            else -> {
                // Reached by every kind not listed above, including 29 and any negative value.
                CampaignService.a(target as CampaignService, value as String, callback as CampaignCallback)
            }
        }
    }
}
