package app.tasks

import activities.BalanceActivity
import activities.BankCardActivity
import activities.BaseActivity
import activities.HomeActivity
import activities.SelfieActivity
import activities.references.ReferenceActivity
import activities.sbp.SbpActivity
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.location.Location
import android.util.Base64
import android.view.View
import androidx.collection.ArrayMap
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.pager.PagerState
import androidx.room3.Transactor
import channels.ChannelSource
import channels.OperatorSource
import common.AppEntries
import common.LocationStore
import common.Prompts
import data.QueryParams
import app.map.animation.CloseAction
import flows.BridgeCollector
import flows.WrappedCollector
import gates.Gate
import helpers.ActivityTasks
import hub.EventHub
import hub.IncomingCollector
import hub.MapEvent
import hub.NamedEvent
import images.DataOrigin
import images.ImageData
import imaging.ImagePipeline
import java.util.regex.Pattern
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.HttpFetcher
import network.HttpResponse
import refs.ReferenceCollector
import refs.ReferenceModel
import relay.Relay
import requests.ImageJob
import results.FetchResult
import screens.AppFilter
import screens.BalanceViews
import screens.CaptureRequest
import screens.CardForm
import screens.CardTask
import screens.Notice
import screens.PhotoActivity
import screens.ResumeAction
import screens.RetryAction
import screens.SelfieSession
import sensors.OrientationTarget
import sensors.SensorCollector
import sensors.SensorFlow
import sensors.SensorListener
import sql.Statements
import status.StatusFlows
import tabs.TabSelection
import app.res.ids.StringRes as Strings
import util.LaunchGuard
import util.StatusHandler
import util.StatusSource
import util.Patterns
import util.Utils

/**
 * Runs one of several small coroutine bodies, picked by [caseIndex].
 */
class CoroutineTask(
    private val caseIndex: Int,
    private var value: Any?,
    private var label: Int,
    private var extra: Any?
) : suspend (Any?) -> Any? {

    /**
     * label carries a string resource id that case 5 resolves as the prompt message.
     */
    constructor(screen: PhotoActivity, messageRes: Int, request: CaptureRequest) :
        this(5, screen, messageRes, request)

    /**
     * The argument order differs from the primary constructor, and label starts at 0.
     */
    constructor(value: Any?, extra: Any?, caseIndex: Int) : this(caseIndex, value, 0, extra)

    constructor(extra: Any?, caseIndex: Int) : this(caseIndex, null, 0, extra)

    /**
     * Case 18 simply forwards its argument to block.
     */
    constructor(block: suspend (Any?) -> Any?) : this(18, null, 0, block)

    /**
     * Most cases return Unit. Cases 9, 14, 20, 23, 24 and the default case return the result of
     * the call they delegate to.
     */
    override suspend fun invoke(any: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val source = extra as PairSource
                val scope = any as CoroutineScope
                // A failing load is logged and never propagates. The fallback runs on Main instead
                // of the side task.
                try {
                    val pair = source.load()
                    scope.launch(Dispatchers.Main, block = SideTask(source, pair, 1))
                } catch (e: Throwable) {
                    Utils.logError(e)
                    scope.launch(Dispatchers.Main, block = FallbackTask(source, 1))
                }
                return Unit
            }
            1 -> {
                val activity = value as BalanceActivity
                val views = extra as BalanceViews
                activity.refreshBalance()
                // The notice is shown only if the overlay is still invisible one second after the
                // refresh.
                delay(1.seconds)
                val overlay = views.overlay
                if (overlay.visibility == View.INVISIBLE) {
                    BaseActivity.showNotice(activity, views.anchor, Notice.PLEASE_WAIT, false, 4)
                    Utils.setVisibility(0, overlay)
                }
                return Unit
            }
            2 -> {
                // Slow state waits 10 seconds and otherwise waits 1 second.
                val wait = if ((value as RefreshState).isSlow) 10.seconds else 1.seconds
                delay(wait)
                val activity = extra as BalanceActivity
                // Refresh only for a live activity whose lastUpdate is negative.
                if (!activity.isFinished && activity.lastUpdate < 0L) {
                    activity.refreshBalance()
                }
                return Unit
            }
            3 -> {
                withContext(Dispatchers.Main, CardTask(value as BankCardActivity, extra as CardForm, 2))
                return Unit
            }
            4 -> {
                val activity = value as PhotoActivity
                val filter = extra as AppFilter
                val packageManager = activity.packageManager
                var allApps: Any? = null
                var visibleApps: Any? = null
                // An empty key counts as no exclusion. A key that fails URL-safe, unpadded Base64
                // decoding is logged and also treated as no exclusion.
                val excludedKey = (filter.excluded as String?)?.takeIf { it.isNotEmpty() }
                val excluded: ByteArray? = if (excludedKey != null) {
                    try {
                        Base64.decode(excludedKey, Base64.URL_SAFE or Base64.NO_PADDING)
                    } catch (e: Throwable) {
                        Utils.logError(e)
                        null
                    }
                } else {
                    null
                }
                // Collect exported activities that handle the pick intent, skipping excluded packages.
                try {
                    val candidates = ArrayList<ActivityInfo>()
                    val preferred = ArrayList<ActivityInfo>()
                    ArrayList<ActivityInfo>()
                    val intent = BaseActivity.PICK_INTENT
                    var defaultPackage: String? = null
                    var allCount = 0
                    var visibleCount = 0
                    // The first default handler is added before the MATCH_ALL scan so that it
                    // heads both lists. The scan then skips defaultPackage so that it is not
                    // listed twice.
                    val defaults = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    val first = if (defaults.isEmpty()) null else defaults[0]
                    val firstInfo = first?.activityInfo?.takeIf { it.exported }
                    val firstName = firstInfo?.packageName?.takeIf { it.isNotEmpty() }
                    if (firstInfo != null && firstName != null &&
                        (excluded == null || !filter.matches(firstName, excluded))
                    ) {
                        defaultPackage = firstName
                        if (!isGalleryApp(firstName) && !AppFilter.isSystemApp(packageManager, firstName)) {
                            preferred.add(firstInfo)
                            visibleCount = 1
                        }
                        candidates.add(firstInfo)
                        allCount = 1
                    }
                    val all = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
                    val size = all.size
                    if (size > 0) {
                        for (i in 0 until size) {
                            val info = all[i]?.activityInfo?.takeIf { it.exported } ?: continue
                            val name = info.packageName
                                ?.takeIf { it.isNotEmpty() && it != defaultPackage } ?: continue
                            if (excluded != null && filter.matches(name, excluded)) {
                                continue
                            }
                            if (!isGalleryApp(name) && !AppFilter.isSystemApp(packageManager, name)) {
                                preferred.add(info)
                                visibleCount++
                            }
                            candidates.add(info)
                            allCount++
                        }
                        // allCount and visibleCount always equal the sizes of candidates and
                        // preferred.
                        allApps = AppFilter.toEntries(packageManager, allCount, candidates)
                        visibleApps = AppFilter.toEntries(packageManager, visibleCount, preferred)
                    } else {
                        allApps = AppEntries.NONE
                        visibleApps = allApps
                    }
                } catch (e: Throwable) {
                    Utils.logError(e)
                    allApps = null
                    visibleApps = null
                }
                withContext(Dispatchers.Main, ResultTask(activity, allApps, visibleApps, 6))
                return Unit
            }
            5 -> {
                val a5 = value as PhotoActivity
                // If the activity is not ready, the prompt is dropped and busy/progress state is
                // left untouched.
                if (a5.isReady) {
                    val message = a5.getString(label)
                    val request = extra as CaptureRequest
                    val path = request.path
                    val ratio = request.ratio
                    val quality = request.quality
                    val crop = request.crop
                    val mirror = request.mirror
                    val rotation = request.rotation
                    // State is cleared before the prompt is shown, so a retry starts from an idle
                    // screen with the same capture settings.
                    a5.isBusy = false
                    a5.hideProgress()
                    a5.resetState()
                    val resources = a5.resources
                    val prompt = Prompts.create(message)
                    prompt.positiveText = resources.getString(Strings.DoRepeat)
                    prompt.negativeText = resources.getString(Strings.Cancel)
                    prompt.positiveAction = RetryAction(a5, path, ratio, quality, crop, mirror, rotation)
                    prompt.duration = -2
                    a5.showPrompt(prompt)
                }
                return Unit
            }
            6 -> {
                ActivityTasks.runWhenReady(value as BaseActivity, ResumeAction(extra as BaseActivity, 0))
                return Unit
            }
            7 -> {
                val events = EventBus.events
                val lines = value as Array<String?>?
                var result: Array<String?>? = null
                if (lines != null) {
                    // Move non-blank lines to the front and drop the rest.
                    val length = lines.size
                    var kept = 0
                    // Matching lines are moved forward in their original order. Each kept line is
                    // swapped with the first dropped slot. For example, ["a", " ", "b"] becomes
                    // ["a", "b", " "] with kept = 2, and copyOf gives ["a", "b"] if " " is empty
                    // once junkMatcher's matches are removed.
                    for (i in 0 until length) {
                        val s = lines[i] ?: continue
                        val matcher = Patterns.junkMatcher()
                        matcher.reset(s)
                        // A line is kept when any text remains after junkMatcher's matches are
                        // replaced with "". Null entries are always dropped.
                        if ((if (matcher.find()) matcher.replaceAll("") else s).length > 0) {
                            if (kept < i) {
                                lines[i] = lines[kept]
                                lines[kept] = s
                            }
                            kept++
                        }
                    }
                    // When nothing is kept, the event carries null rather than an empty array.
                    // When everything is kept, the caller's own array is passed on uncopied.
                    if (kept != 0) {
                        result = if (kept == length) lines else lines.copyOf(kept)
                    }
                }
                events.emit(LinesEvent(result, extra as RefreshState?))
                return Unit
            }
            8 -> {
                val activity = value as SelfieActivity
                val session = extra as SelfieSession
                // Polls once a second, running case 9 on Main each time. The loop is skipped
                // entirely if the activity is already ready or the session is inactive.
                while (!activity.isReady && session.active) {
                    withContext(Dispatchers.Main, SideTask(activity, session, 9))
                    delay(1000L)
                }
                return Unit
            }
            9 -> {
                val connection = any as Transactor
                return connection.usePrepared(Statements.QUERY, SideTask(extra as QueryParams, 10))
            }
            10 -> {
                (extra as ChannelSource).collectTo(any as ProducerScope<Any?>)
                return Unit
            }
            11 -> {
                (extra as OperatorSource).flowCollect(any as FlowCollector<Any?>)
                return Unit
            }
            12 -> {
                (extra as FlowCollector<Any?>).emit(any)
                return Unit
            }
            13 -> {
                (value as Animatable<*, *>).stop()
                (extra as Animatable<*, *>).stop()
                return Unit
            }
            14 -> {
                val scope = any as CoroutineScope
                val hub = extra as EventHub
                return hub.incoming.collect(IncomingCollector(hub, scope))
            }
            15 -> {
                val name = extra as String
                (value as EventHub).outgoing.emit(NamedEvent(name, if (name.startsWith("app", false)) 1 else 0))
                return Unit
            }
            16 -> {
                (value as EventHub).outgoing.emit(MapEvent(extra as ArrayMap<*, *>?))
                return Unit
            }
            17 -> {
                (value as PagerState).animateScrollToPage((extra as TabSelection).tab.ordinal)
                return Unit
            }
            18 -> {
                (extra as suspend (Any?) -> Any?).invoke(any)
                return Unit
            }
            19 -> {
                val collector = BridgeCollector(3, value as StatusSource, extra as StatusHandler)
                StatusFlows.updates().collect(WrappedCollector(collector, 1))
                return Unit
            }
            20 -> {
                val scope = any as CoroutineScope
                val relay = extra as Relay
                val gate = relay.gate as Gate
                val flow = relay.flow as MutableSharedFlow<Any?>
                return flow.collect(BridgeCollector(scope, gate, relay))
            }
            21 -> {
                val updates = LocationStore.updates.value as MutableStateFlow<Pair<Location?, Location?>?>
                // The pair holds value first and extra second.
                updates.emit(Pair(value as Location?, extra as Location?))
                return Unit
            }
            22 -> {
                // The guard's session is ended even when the activity has finished and nothing is
                // launched.
                delay(3000L)
                val activity = value as HomeActivity
                if (!activity.isFinished) {
                    activity.launchPackage("com.example.companion")
                }
                (extra as LaunchGuard).session.end()
                return Unit
            }
            23 -> {
                return ImagePipeline.execute(value as ImagePipeline, extra as ImageJob)
            }
            24 -> {
                return (value as ReferenceModel).events.collect(ReferenceCollector(extra as ReferenceActivity, 1))
            }
            25 -> {
                (value as Flow<Any?>).collect(SensorCollector(extra as OrientationTarget, 2))
                return Unit
            }
            26 -> {
                val sensorFlow = extra as SensorFlow
                val scope = any as ProducerScope<Any?>
                val listener = SensorListener(scope)
                val hub = sensorFlow.hub
                val listeners = hub.listeners
                // The shared sensor listener is registered only for the first subscriber.
                if (listeners.isEmpty()) {
                    val rotation = hub.rotationSensor
                    val manager = hub.sensorManager
                    if (rotation != null) {
                        // The sampling period is in microseconds, so 100000 means 100 ms. The
                        // rotation sensor is used when present; otherwise the accelerometer and
                        // magnetometer are both registered.
                        manager.registerListener(hub, rotation, 100000)
                    } else {
                        manager.registerListener(hub, hub.accelerometer, 100000)
                        manager.registerListener(hub, hub.magnetometer, 100000)
                    }
                }
                // The new listener is added after the emptiness check, so registration happens
                // only when no earlier subscriber exists.
                listeners.add(listener)
                // This suspends until the producer is closed or cancelled, and then CloseAction
                // runs with this listener.
                scope.awaitClose(CloseAction(4, sensorFlow, listener))
                return Unit
            }
            27 -> {
                val wait = if ((value as RefreshState).isSlow) 10.seconds else 1.seconds
                delay(wait)
                (extra as SbpActivity).model().reload()
                return Unit
            }
            else -> {
                val fetcher = extra as HttpFetcher
                val response = any as HttpResponse
                // A missing body throws IllegalStateException with the message "body == null".
                val body = checkNotNull(response.body) { "body == null" }
                val source = HttpFetcher.readBody(fetcher, body) as ImageData
                val mimeType = HttpFetcher.mimeType(fetcher.url, response.headers.contentType())
                return FetchResult(source, mimeType, DataOrigin.NETWORK)
            }
        }
    }

    /**
     * A single Matcher is cached on PhotoActivity and reset for each name. It matches "gallery"
     * anywhere in the package name, ignoring case.
     */
    private fun isGalleryApp(packageName: String): Boolean {
        val matcher = PhotoActivity.galleryMatcher?.also { it.reset(packageName) }
            ?: Pattern.compile("gallery", Pattern.CASE_INSENSITIVE).matcher(packageName)
                .also { PhotoActivity.galleryMatcher = it }
        return matcher.find()
    }
}
