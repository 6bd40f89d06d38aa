/*
 * Bundles many unrelated single-method callbacks into one class. Each instance carries an integer
 * kind and two captured values, first and second, and every interface method casts those values to
 * the types its case expects and forwards them to another call. Methods that serve several uses
 * branch on kind, while the others ignore kind and assume a single pairing. Instances share no
 * state, but the casts are checked only at run time, so an instance must be registered only for
 * the callback that matches its kind and arguments; a mismatch throws ClassCastException when the
 * callback fires.
 */
package app.callback

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.hardware.camera2.CameraAccessException
import android.os.SystemClock
import android.view.View
import androidx.camera.core.CameraProvider
import androidx.camera.core.CameraX
import androidx.camera.core.DynamicRange
import androidx.camera.core.If
import androidx.camera.core.SafeCloseImageReaderProxy
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.imagecapture.NoMetadataImageReader
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.core.processing.util.GLUtils
import androidx.camera.core.streamsharing.StreamSharing
import androidx.camera.core.streamsharing.VirtualCameraControl
import androidx.camera.extensions.ExtensionsManager
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.AppState
import app.util.Checks
import app.check.CleanupTask
import kotlin.Lazy as LazyValue
import app.compass.CompassPlugin
import kotlinx.coroutines.CompletableDeferred as CaptureCallback
import kotlinx.coroutines.Job
import app.ui.BaseListActivity
import app.ui.MapController2
import app.ui.RendererInitTask
import app.ui4.SwitchTask
import app.util2.FooterListView
import app.util2.ScreenInsets as ScreenUtils
import activities.BalanceActivity
import activities.BaseActivity
import activities.BaseDriverActivity
import activities.LocationWarningActivity
import activities.MainActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.mapbox.common.location.BaseDeviceLocationProvider
import com.mapbox.common.location.GetLocationCallback
import com.mapbox.common.location.GoogleDeviceLocationProvider
import com.mapbox.common.location.PermissionStatus
import com.mapbox.maps.CameraChanged
import com.mapbox.maps.CameraChangedCallback
import com.mapbox.maps.MapLoaded
import com.mapbox.maps.MapLoadedCallback
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.my.tracker.obfuscated.b2_2
import com.my.tracker.obfuscated.p2_2
import java.util.Date
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

/**
 * kind picks the branch inside methods that serve more than one use; first and second get their
 * types only from the cast at each use site.
 */
class MultiCallback(val kind: Int, val first: Any?, val second: Any?) : Consumer<Any?>, CameraChangedCallback, OnApplyWindowInsetsListener,
    MapLoadedCallback, OnFailureListener, OnCompleteListener<Any>, SwipeRefreshLayout.OnRefreshListener, Continuation<Any, Any>,
    CallbackToFutureAdapter.Resolver<Any>, ImageReaderProxy.OnImageAvailableListener, SynchronizationGuard.CriticalSection<Any>,
    SurfaceRequest.TransformationInfoListener, AsyncFunction<Any, Any>, b2_2 {

    /**
     * Fixes kind at 21 so that attachCompleter takes the DefaultSurfaceProcessor branch, with the
     * DynamicRange as second.
     */
    constructor(processor: DefaultSurfaceProcessor?, range: DynamicRange?) : this(21, processor, range) { emptyMap<String, Any>() }
    /**
     * Fixes kind at 23 so that attachCompleter takes the DualSurfaceProcessor branch.
     */
    constructor(processor: DualSurfaceProcessor?, range: DynamicRange?) : this(23, processor, range) { emptyMap<String, Any>() }

    /**
     * Expects first to be a DefaultSurfaceProcessor and second a SurfaceRequest, which is a
     * different pairing from the secondary constructors because they pass a DynamicRange. YUV is
     * chosen only when the request's c.a() is true and the update reports mirroring; in every
     * other case the format is DEFAULT.
     */
    override fun onTransformationInfoUpdate(info: SurfaceRequest.TransformationInfo) {
        val processor = first as DefaultSurfaceProcessor
        val format = if ((second as SurfaceRequest).c.a() && info.isMirroring()) GLUtils.InputFormat.YUV else GLUtils.InputFormat.DEFAULT
        val renderer = processor.a
        GLUtils.d(renderer.a, true)
        GLUtils.c(renderer.c)
        // The renderer is updated only when the chosen format differs from its stored l, so
        // repeated updates with the same outcome do nothing beyond the two GLUtils calls.
        if (renderer.l != format) {
            renderer.l = format
            renderer.k(renderer.m)
        }
    }

    /**
     * value is the listener that receives the event, first supplies the dispatcher's a and b
     * fields, and second supplies the load data.
     */
    override fun accept(value: Any?) {
        val dispatcher = first as MediaSourceEventListener.EventDispatcher
        val loadData = second as MediaLoadData
        (value as MediaSourceEventListener).n(dispatcher.a, dispatcher.b, loadData)
    }

    /**
     * The input argument is ignored, because all the data comes from the captured control and the
     * list of capture configs.
     */
    override fun apply(input: Any?): ListenableFuture<Any> {
        val control = first as VirtualCameraControl
        val configs = second as ArrayList<*>
        val parent = control.c
        // Only the first capture config is read, and the options default to 100 and 0 when it
        // lacks them. The list must have at least one entry or the indexing throws.
        val jpegQuality = (configs[0] as CaptureConfig).b.e(CaptureConfig.g, 100) as Int?
        Objects.requireNonNull(jpegQuality)
        val rotation = (configs[0] as CaptureConfig).b.e(CaptureConfig.f, 0) as Int?
        Objects.requireNonNull(rotation)
        // When StreamSharing has no v, the method returns an already failed future instead of
        // throwing, so callers see the error through the future.
        val node = (parent.b as StreamSharing).v
        return if (node != null) {
            Futures.h(CallbackToFutureAdapter.getFuture(androidx.camera.core.processing.Do(node.a, jpegQuality!!, rotation!!)))
        } else Futures.e(Exception("Failed to take picture: pipeline is not ready."))
    }

    @Throws(CameraAccessException::class)
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? {
        return when (kind) {
            // Kind 15 runs initialisation on CameraX's own executor d. The start time from
            // elapsedRealtime, the context, the completer and that same executor are all passed to
            // If.
            15 -> {
                val cameraX = first as CameraX
                val context = second as Context
                val executor = cameraX.d
                executor.execute(If(1, SystemClock.elapsedRealtime(), context, cameraX, completer, executor))
                "CameraX initInternal"
            }
            17 -> {
                val request = first as SurfaceRequest
                val reference = second as AtomicReference<Any?>
                // Kind 17 stores the completer in the shared reference so that whoever holds the
                // reference can complete the future later. The hash code in the tag tells requests
                // apart.
                reference.set(completer)
                "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
            21 -> {
                val processor = first as DefaultSurfaceProcessor
                val range = second as DynamicRange
                emptyMap<String, Any>()
                // Kinds 21 and 23 differ only in the processor type: each one passes a
                // RendererInitTask, which holds the completer, to processor.d together with
                // CleanupTask(14).
                processor.d(RendererInitTask(processor, range, completer), CleanupTask(14))
                "Init GlRenderer"
            }
            23 -> {
                val processor = first as DualSurfaceProcessor
                val range = second as DynamicRange
                emptyMap<String, Any>()
                processor.d(RendererInitTask(processor, range, completer), CleanupTask(14))
                "Init GlRenderer"
            }
            27 -> {
                val context = first as Context
                val provider = second as CameraProvider
                // Kind 27 uses whatever ExtensionsManager.Companion.a returns as the tag.
                ExtensionsManager.Companion.a(context, provider, completer)
            }
            else -> {
                // Every remaining kind expects first to be a CompletableDeferred, imported under
                // the alias CaptureCallback. It registers a completion handler that gives the
                // completer and the job to SwitchTask(15, ...), and uses second as the tag.
                val job = first as CaptureCallback<Any?>
                val name = second as String
                (job as Job).invokeOnCompletion(SwitchTask(15, completer, job))
                name
            }
        }
    }

    override fun execute(): Any? {
        // Kind 19 passes an Iterable to Uploader.e, and every other kind passes a HashMap to
        // Uploader.h.
        return if (kind == 19) Uploader.e(first as Uploader, second as Iterable<*>) else Uploader.h(first as Uploader, second as HashMap<*, *>)
    }

    override fun f(imageReaderProxy: ImageReaderProxy?) {
        // The incoming reader is ignored and the captured reader is passed instead: a
        // SafeCloseImageReaderProxy for kind 16 and a NoMetadataImageReader for every other kind.
        if (kind == 16) (second as ImageReaderProxy.OnImageAvailableListener).f(first as SafeCloseImageReaderProxy)
        else (second as ImageReaderProxy.OnImageAvailableListener).f(first as NoMetadataImageReader)
    }

    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat? {
        when (kind) {
            3 -> {
                val parent = first as BaseListActivity
                val footerList = second as FooterListView
                val controller = (parent.lazyInsetsController as LazyValue<WindowInsetsControllerCompat>).value
                // The status bar icons are set to light only while tracking is disabled.
                controller.setAppearanceLightStatusBars(!AppState.isTrackingEnabled())
                val insets = compat.getInsetsIgnoringVisibility(647)
                // bottomPadding comes from the visible insets of mask 8 and only decides the
                // footer branch further down, while all sizes come from the mask 647 insets, which
                // ignore visibility.
                val bottomPadding = compat.getInsets(8).bottom
                parent.setWindowInsets(insets)
                val statusBar = parent.statusBarPlaceholder
                // Each placeholder takes the height of its matching inset edge. A missing view is
                // skipped, but a view without layout params goes to Checks.throwNullPointer, and
                // the listener returns null.
                if (statusBar != null) {
                    val statusBarParams = statusBar.layoutParams
                    if (statusBarParams == null) {
                        Checks.throwNullPointer("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                        return null
                    }
                    statusBarParams.height = insets.top
                    statusBar.layoutParams = statusBarParams
                }
                val navBar = parent.navBarPlaceholder
                if (navBar != null) {
                    val navBarParams = navBar.layoutParams
                    if (navBarParams == null) {
                        Checks.throwNullPointer("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                        return null
                    }
                    navBarParams.height = insets.bottom
                    navBar.layoutParams = navBarParams
                }
                parent.setListPadding(maxOf(insets.left, insets.left), maxOf(insets.right, insets.right))
                val content = parent.findViewById<View>(parent.getContentViewId())
                // Only the content's top padding is replaced, so with top inset 63 and side
                // padding 16 the result is (16, 63, 16, the old bottom).
                content?.setPadding(content.paddingLeft, insets.top, content.paddingRight, content.paddingBottom)
                // When bottomPadding is positive, both the footer and the nav placeholder collapse
                // to 0. Otherwise both take insets.bottom.
                if (bottomPadding > 0) {
                    // For example, bottomPadding 300 with insets.bottom 48 sets the footer and the
                    // placeholder to 0, while bottomPadding 0 sets both to 48. The placeholder
                    // that was sized above is resized here.
                    footerList.footerHeight = 0
                    // A missing placeholder ends the method early with compat unchanged, after the
                    // footer height has already been set.
                    val footerBar = parent.navBarPlaceholder ?: return compat
                    val footerParams = footerBar.layoutParams
                    if (footerParams != null) {
                        footerParams.height = 0
                        footerBar.layoutParams = footerParams
                        return compat
                    }
                    Checks.throwNullPointer("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                } else {
                    val navHeight = insets.bottom
                    footerList.footerHeight = navHeight
                    val footerBar = parent.navBarPlaceholder ?: return compat
                    val footerParams = footerBar.layoutParams
                    if (footerParams != null) {
                        footerParams.height = navHeight
                        footerBar.layoutParams = footerParams
                        return compat
                    }
                    Checks.throwNullPointer("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                }
                // This is reached only after a placeholder without layout params has been handed
                // to Checks.throwNullPointer.
                return null
            }
            else -> {
                // Every kind other than 3 expects first to be a driver activity and second its
                // Resources, and the inset rectangle and the corner padding depend on the window
                // mode.
                val activity = first as BaseDriverActivity
                val resources = second as Resources
                var cornerRadiusHalf = 0
                val rect: Insets
                if (activity.isInMultiWindowMode) {
                    // For example, with screen height 2400, navBottom 0 and a navigation bar
                    // height of 126 from resources, the window counts as reaching the bottom only
                    // when bottomEdge is at least 2274.
                    val screenHeight = ScreenUtils.getScreenHeight(activity)
                    val bottomEdge = ScreenUtils.getVisibleBottomEdge(activity, view)
                    val navBottom = compat.getInsetsIgnoringVisibility(2).bottom
                    // the window reaches the bottom of the screen
                    val reachesBottom = bottomEdge >= screenHeight - (if (navBottom <= 0) ScreenUtils.getNavigationBarHeight(resources) else navBottom)
                    val cornerRadiusHalf2 = ScreenUtils.getCornerRadiusHalf(compat, resources)
                    // In multi-window mode the corner padding is applied only when both conditions
                    // hold, and otherwise it stays 0.
                    if (reachesBottom && cornerRadiusHalf2 > 0) cornerRadiusHalf = cornerRadiusHalf2
                    // Insets.max takes the larger value for each side separately, comparing the
                    // visible mask 519 insets with the mask 128 insets that ignore visibility.
                    rect = Insets.max(compat.getInsets(519), compat.getInsetsIgnoringVisibility(128))
                } else if (activity.isInPictureInPictureMode) {
                    rect = Insets.max(compat.getInsets(519), compat.getInsetsIgnoringVisibility(128))
                } else {
                    // Outside multi-window and picture-in-picture, the half corner radius is
                    // always applied, even when it is zero.
                    cornerRadiusHalf = ScreenUtils.getCornerRadiusHalf(compat, resources)
                    rect = compat.getInsetsIgnoringVisibility(647)
                }

                // The visible mask 8 bottom inset is passed to applyPaddings as its own first
                // argument, apart from rect.
                val bottomPadding = compat.getInsets(8).bottom
                // Every screen but the balance screen receives the insets; the balance screen gets null.
                activity.setWindowInsets(if (activity !is BalanceActivity) rect else null)
                // The fourth argument takes the larger of rect.bottom and the corner padding, so 48 and
                // 60 give 60.
                activity.applyPaddings(bottomPadding, rect.top, rect.left, maxOf(rect.bottom, cornerRadiusHalf), rect.right)
                return compat
            }
        }
    }

    override fun onComplete(task: Task<Any>) {
        // Kind 9 hands the task to GoogleDeviceLocationProvider.e, and every other kind hands it
        // to EnhancedIntentService.d.
        if (kind == 9) GoogleDeviceLocationProvider.e(first as BaseDeviceLocationProvider.LocationCancelable, second as GetLocationCallback, task)
        else EnhancedIntentService.d(first as EnhancedIntentService, second as Intent, task)
    }

    override fun onFailure(exception: Exception) {
        // Ignores kind and forwards the exception to GoogleDeviceLocationProvider.h along with
        // both captured values.
        GoogleDeviceLocationProvider.h(first as PermissionStatus, second as GoogleDeviceLocationProvider, exception)
    }

    override fun run(loaded: MapLoaded?) {
        // Kind 4 hides the GPS status view if one exists, sets the controller's pendingPadding to
        // 0 and sets its lastUpdateTime to Long.MAX_VALUE.
        if (kind == 4) {
            val activity = first as LocationWarningActivity
            val controller = second as MapController2
            (activity.getGpsStatusView())?.visibility = View.GONE
            controller.pendingPadding = 0
            controller.lastUpdateTime = Long.MAX_VALUE
            return
        }
        // The view is added only when the map view does not already hold it, so repeated load
        // events do not try to add it a second time, which would throw because the view already
        // has a parent.
        if ((first as MapView).indexOfChild(second as View) == -1) (first as MapView).addView(second as View)
    }

    override fun run(changed: CameraChanged?) {
        val map = first as MapboxMap
        val compass = second as CompassPlugin
        // The event's own payload is ignored, and the values are read fresh from the map's current
        // camera state each time.
        val cameraState = map.getCameraState()
        compass.updateCamera(cameraState.getCenter(), cameraState.getPadding(), cameraState.getZoom(), cameraState.getPitch(), cameraState.getBearing())
    }

    override fun then(task: Task<Any>): Any? {
        return when (kind) {
            // Kind 12 passes a HashMap and kind 13 passes a Date to ConfigFetchHandler, while
            // every other kind passes a second Task to ConfigRealtimeHttpClient.a.
            12 -> ConfigFetchHandler.d(first as ConfigFetchHandler, second as HashMap<*, *>, task)
            13 -> ConfigFetchHandler.c(first as ConfigFetchHandler, second as Date, task)
            else -> ConfigRealtimeHttpClient.a(first as ConfigRealtimeHttpClient, second as Task<*>, task)
        }
    }

    /** The main screen's order list was pulled down (MainActivity hands this on as its listener): the service polls at once. */
    override fun onRefresh() {
        (first as MainActivity).reload()
        (second as SwipeRefreshLayout).isRefreshing = false
    }

    override fun a(): Any? {
        val name = first as String
        // Ignores kind and returns the result of p2_2.f, called with the Context in second and the
        // string in first.
        return p2_2.f(second as Context, name)
    }
}
