/*
 * Runs one of several short suspend bodies, chosen by a case number, and casts the two captured
 * values to whatever that case needs. The balance and limits screens get delayed requests or
 * retries. The camera capture screen gets two lists of exported activities that answer a pick
 * intent, built off the main thread and handed back on it. Other cases compact a line array and
 * emit it as an event, poll a selfie screen until it is ready, stop two animations, reapply a
 * phone mask on every settings emission, run an image job, or collect checkout state.
 */
package app.tasks

import activities.BalanceActivity
import activities.BaseActivity
import activities.SelfieActivity
import activities.references.ReferenceActivity
import activities.sbp.SbpActivity
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.util.Base64
import android.view.View
import androidx.compose.animation.core.Animatable
import app.lazy.LoaderImpl
import app.sound.CountryFlag
import app.ui.CameraCaptureBase
import app.ui.FlagHolder
import app.ui.MessageKind
import app.ui.PaddingAdjuster
import app.ui5.CheckoutViewModel
import app.connection.ResourceLookup
import util2.PhoneEditText
import app.util2.ErrorReporter
import app.util2.PhoneMaskWatcher
import util.Patterns
import java.util.regex.Pattern
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import requests.ImageJob

/**
 * Runs one of several small coroutine bodies, picked by [caseIndex].
 */
class CoroutineTask(
    private val caseIndex: Int,
    private var value: Any?,
    private var label: Int,
    private var extra: Any?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The form the callers use: the two captured values, the (unused) completion, then the case.
     */
    constructor(value: Any?, extra: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, caseIndex: Int) :
        this(caseIndex, value, 0, extra)

    /**
     * The meaning of value and extra depends entirely on caseIndex, so a mismatched pair fails
     * with a ClassCastException at the first cast. Any case not listed throws
     * IllegalStateException.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            1 -> {
                val activity = value as BalanceActivity
                val views = extra as PaddingAdjuster
                // The request is started before the delay, so the one-second check measures time
                // since the request was sent.
                activity.requestBalance()
                // The waiting text is shown only if the progress panel is still invisible one
                // second after the request.
                delay(1.seconds)
                val overlay = views.progressPanel
                // If the panel already became visible during that second, nothing here changes it.
                if (overlay.visibility == View.INVISIBLE) {
                    BaseActivity.setProgressText(activity, views.progressText, MessageKind.PLEASE_WAIT, false, 4)
                    ErrorReporter.setVisibility(View.VISIBLE, overlay)
                }
                return
            }
            2 -> {
                // After a server fault the retry waits 10 seconds, otherwise 1 second.
                val wait = if ((value as ConfigData).vibrate) 10.seconds else 1.seconds
                delay(wait)
                val activity = extra as BalanceActivity
                // Retried only for a live screen that still has no balance.
                if (!activity.isFinishing && activity.balance < 0L) {
                    activity.requestBalance()
                }
                return
            }
            4 -> {
                val activity = value as CameraCaptureBase
                val filter = extra as LocalizedLoader
                val packageManager = activity.packageManager
                var allApps: Any? = null
                var visibleApps: Any? = null
                // A null or empty key leaves excluded null, so no package is filtered out. A key
                // that fails to decode is reported and also leaves the filter off.
                val excludedKey = (filter.excluded as String?)?.takeIf { it.isNotEmpty() }
                val excluded: ByteArray? = if (excludedKey != null) {
                    try {
                        Base64.decode(excludedKey, Base64.URL_SAFE or Base64.NO_PADDING)
                    } catch (e: Throwable) {
                        ErrorReporter.report(e)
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
                    val intent = LocalizedLoader.PICK_INTENT
                    var defaultPackage: String? = null
                    var allCount = 0
                    var visibleCount = 0
                    // The default-only query is read first so that its handler, if exported and
                    // not excluded, heads both lists. Its package is then skipped in the full
                    // query so it is not added twice.
                    val defaults = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    val first = if (defaults.isEmpty()) null else defaults[0]
                    val firstInfo = first?.activityInfo?.takeIf { it.exported }
                    val firstName = firstInfo?.packageName?.takeIf { it.isNotEmpty() }
                    if (firstInfo != null && firstName != null &&
                        (excluded == null || !filter.matches(firstName, excluded))
                    ) {
                        defaultPackage = firstName
                        // candidates keeps every accepted handler, while preferred keeps only
                        // those that are neither gallery-named nor system apps. allCount and
                        // visibleCount track the two list sizes passed to toEntries.
                        if (!isGalleryApp(firstName) && !LocalizedLoader.isSystemApp(packageManager, firstName)) {
                            preferred.add(firstInfo)
                            visibleCount = 1
                        }
                        candidates.add(firstInfo)
                        allCount = 1
                    }
                    val all = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
                    val size = all.size
                    // When the full query is empty, both results become the shared empty array,
                    // even if a default handler was added above.
                    if (size > 0) {
                        for (i in 0 until size) {
                            val info = all[i]?.activityInfo?.takeIf { it.exported } ?: continue
                            val name = info.packageName
                                ?.takeIf { it.isNotEmpty() && it != defaultPackage } ?: continue
                            if (excluded != null && filter.matches(name, excluded)) {
                                continue
                            }
                            if (!isGalleryApp(name) && !LocalizedLoader.isSystemApp(packageManager, name)) {
                                preferred.add(info)
                                visibleCount++
                            }
                            candidates.add(info)
                            allCount++
                        }
                        allApps = LocalizedLoader.toEntries(packageManager, allCount, candidates)
                        visibleApps = LocalizedLoader.toEntries(packageManager, visibleCount, preferred)
                    } else {
                        allApps = CountryFlag.EMPTY_ARRAY
                        visibleApps = allApps
                    }
                } catch (e: Throwable) {
                    ErrorReporter.report(e)
                    allApps = null
                    visibleApps = null
                }
                // The results are handed to the activity on the main dispatcher, after all package
                // queries have finished.
                withContext(Dispatchers.Main) { activity.onCameraAppsLoaded(allApps as Array<CountryFlag>?, visibleApps as Array<CountryFlag>?) }
                return
            }
            7 -> {
                val events = EventBus.events
                val lines = value as Array<String?>?
                var result: Array<String?>? = null
                if (lines != null) {
                    // Move non-blank lines to the front and drop the rest.
                    val length = lines.size
                    var kept = 0
                    // The input array is reordered in place. For example, with [A, X, B] where X
                    // becomes empty after junk removal, A is kept (kept=1), X is skipped, and B is
                    // swapped into slot 1, giving [A, B, X] with kept=2.
                    for (i in 0 until length) {
                        val s = lines[i] ?: continue
                        val matcher = Patterns.junkMatcher()
                        matcher.reset(s)
                        // A line is kept when anything remains after every junk-pattern match is
                        // removed. A matcher is fetched for each line and reset to it.
                        if ((if (matcher.find()) matcher.replaceAll("") else s).length > 0) {
                            if (kept < i) {
                                lines[i] = lines[kept]
                                lines[kept] = s
                            }
                            kept++
                        }
                    }
                    // A null input or no kept lines leaves result null. When every line is kept,
                    // the same array is reused; otherwise the result is a copy of the first kept
                    // entries.
                    if (kept != 0) {
                        result = if (kept == length) lines else lines.copyOf(kept)
                    }
                }
                events.emit(LinesEvent(result, extra as ConfigData?))
                return
            }
            8 -> {
                val activity = value as SelfieActivity
                val session = extra as FlagHolder
                // The condition is checked before the first round. Each round runs the case 9 body
                // on the main dispatcher and then waits one second, until the activity is ready or
                // the session is no longer active.
                while (!activity.isReady && session.active) {
                    @Suppress("UNCHECKED_CAST")
                    withContext(Dispatchers.Main, BackgroundTasks(activity, session, null, 9) as suspend CoroutineScope.() -> Unit)
                    delay(1000L)
                }
                return
            }
            13 -> {
                (value as Animatable).stop()
                (extra as Animatable).stop()
                return
            }
            19 -> {
                // The field's mask is drawn anew each time the regions table (the countries' codes) changes.
                val field = value as PhoneEditText
                val watcher = extra as PhoneMaskWatcher
                // collect suspends for as long as the flow keeps emitting, so this case ends only
                // when the flow completes or the coroutine is cancelled. The mask is applied to
                // the field's current text, not to the emitted value.
                ResourceLookup.getSettings().collect { watcher.applyMask(field.text.toString()) }
            }
            23 -> {
                // The loader's execute runs the job within this coroutine, so the case finishes
                // when execute returns.
                LoaderImpl.execute(value as LoaderImpl, extra as ImageJob)
            }
            // As with case 19, this case stays suspended for as long as the state flow is
            // collected.
            24 -> {
                (value as CheckoutViewModel).uiStateFlow.collect(app.ui5.ReferenceEventCollector(extra as ReferenceActivity, 1))
            }
            27 -> {
                // This uses the same 10-or-1-second wait as case 2. After the wait, the limits
                // request is sent without checking the screen's state.
                val wait = if ((value as ConfigData).vibrate) 10.seconds else 1.seconds
                delay(wait)
                (extra as SbpActivity).requestLimits()
                return
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /**
     * A single Matcher is cached on CameraCaptureBase and reset for each name. It matches "gallery"
     * anywhere in the package name, ignoring case.
     */
    private fun isGalleryApp(packageName: String): Boolean {
        // The first call compiles the pattern and stores its matcher, and later calls reuse and
        // reset that stored matcher, so each call replaces the previous call's input.
        val matcher = CameraCaptureBase.galleryMatcher?.also { it.reset(packageName) }
            ?: Pattern.compile("gallery", Pattern.CASE_INSENSITIVE).matcher(packageName)
                .also { CameraCaptureBase.galleryMatcher = it }
        // find succeeds on an occurrence anywhere in the name and ignores case, so a name
        // containing "Gallery" in mixed case returns true.
        return matcher.find()
    }
}
