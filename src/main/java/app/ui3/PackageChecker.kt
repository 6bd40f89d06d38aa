/*
 * Looks up package information off the main thread and hands the result to a task run on the main
 * dispatcher. For another package it fetches PackageInfo. For the app's own package it queries
 * launcher activities and asks RequestUtils.findMatchingPackage for one matching an activity name
 * and signature sets, optionally retrying with a second name. The signatures, the launcher intent
 * and the converted signature sets are cached in RequestUtils fields so later calls skip
 * rebuilding them, and both results travel to SuspendTask in ObjectRef holders.
 */
package app.ui3

import app.ui.MainPagerAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import app.network2.RequestUtils
import app.sound.Constants
import app.tasks.ButtonComponents
import app.tasks.SuspendTask
import app.util2.ErrorReporter
import kotlin.jvm.internal.Ref.ObjectRef as class_
import kotlinx.coroutines.CoroutineScope as com8
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers

/**
 * Looks up the target package (or, for the own package, a matching launcher app) and
 * posts the result to [resultListener] on the main dispatcher.
 */
internal suspend fun com8.checkPackage(targetPackage: String, context: Context, checkNfcEvents: Boolean, resultListener: MainPagerAdapter?) {
    // Cancellation is checked at entry, between steps and before posting, so a scope found
    // cancelled at any of these points stops without launching the result task.
    if (!this.isActive) return

    // Shared refs, read by the result task
    val pmInfo = class_<Any?>()

    val outMatch = class_<Any?>()

    try {
        // The labelled run lets a null packageManager or an empty launcher list end the lookup
        // early while still reaching the posting step below.
        run lookup@{
            val pm = context.packageManager ?: return@lookup

            val ownPkg = context.packageName

            if (targetPackage == ownPkg) {
                var ownSignatures: Array<Signature>? = RequestUtils.signatures

                // An empty or missing signature array leaves ownSignatures null and is not cached,
                // so a later call queries the package manager again.
                if (ownSignatures == null) {
                    val pi = pm.getPackageInfo(targetPackage, Constants.PACKAGE_INFO_SIGNATURE_FLAGS)
                    if (pi != null) {
                        val sigs = ButtonComponents.getSignatures(pi)
                        if (sigs != null) {
                            if (sigs.isEmpty()) {
                                ownSignatures = null
                            } else {
                                RequestUtils.signatures = sigs
                                ownSignatures = sigs
                            }
                        } else ownSignatures = null
                    }
                }

                var launchIntent = RequestUtils.intent
                if (launchIntent == null) {
                    launchIntent = Intent("android.intent.action.MAIN")
                    launchIntent.addCategory("android.intent.category.LAUNCHER")
                    RequestUtils.intent = launchIntent
                }

                val apps = pm.queryIntentActivities(
                    launchIntent,
                    819712
                )

                val count = apps.size
                if (count <= 0) return@lookup

                var certs = RequestUtils.signatureSets
                if (certs == null) {
                    val src = Constants.SIGNATURES
                    val n = src.size
                    // Each entry of Constants.SIGNATURES becomes an array of Signature objects;
                    // because Array's initializer is inlined, the return inside it leaves
                    // checkPackage before anything is cached.
                    certs = Array(n) { i ->
                        if (!this.isActive) return
                        src[i].map { Signature(it) }.toTypedArray()
                    }
                    RequestUtils.signatureSets = certs
                }

                outMatch.element = RequestUtils.findMatchingPackage(
                    coroutine = this,
                    activityName = "ru.x_cab.driver.activities.LoginActivity",
                    apps = apps,
                    count = count,
                    pm = pm,
                    context = ownPkg,
                    ownSignatureInfo = ownSignatures,
                    certs = certs
                )

                // The second activity name is tried only when the first found nothing and
                // checkNfcEvents is true.
                if (outMatch.element == null && checkNfcEvents) {
                    outMatch.element = RequestUtils.findMatchingPackage(
                        coroutine = this,
                        activityName = "ru.x_cab.activities.LauncherActivity",
                        apps = apps,
                        count = count,
                        pm = pm,
                        context = ownPkg,
                        ownSignatureInfo = ownSignatures,
                        certs = certs
                    )
                }

                if (!this.isActive) return
            } else {
                // A missing package throws NameNotFoundException, which leaves pmInfo null and
                // still posts a result.
                pmInfo.element = pm.getPackageInfo(targetPackage, 0)
            }
        }
    } catch (_: PackageManager.NameNotFoundException) {
        // A missing package is reported as an empty result
    } catch (e: Throwable) {
        // Any other failure is reported and then falls through, so the listener still runs with
        // whatever the refs hold.
        ErrorReporter.report(e)
    }

    if (!this.isActive) return

    launch(Dispatchers.Main, block = SuspendTask(resultListener, targetPackage, pmInfo, outMatch, null, 6))
}
