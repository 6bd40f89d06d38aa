/*
 * Scans the installed packages for apps that can supply mock locations and hands the results to
 * tasks on the main dispatcher. Each package is judged by the lists it appears in, by whether it
 * requests ACCESS_MOCK_LOCATION, and by whether its package name or label matches a name pattern.
 * Every package that is not skipped yields a PointInfo, and those that require the permission also
 * yield an AppEntry. Early exits and caught errors set a status string, which the finally block
 * reports through a second AdTaskCoroutine after any handoff.
 */
package app.assetcache

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.model2.AppEntry
import app.model2.PointInfo
import app.sound.FeatureFlags
import app.sound.Constants
import app.tasks.BackgroundTasks
import app.ui.AdTaskCoroutine
import app.ui.MultiHelper
import app.util2.ErrorReporter.reportError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import service.DriverService
import util.Patterns
import java.util.regex.Matcher

/**
 * Packages listed in input.secondary keep both mock flags false but still produce a PointInfo;
 * input.primary is only compared and passed on.
 */
internal suspend fun scanInstalledApps(input: MultiHelper, driverService: DriverService) {
    // When the primary source matches the last one reported, no scan runs and the service's
    // scan flag is cleared.
    if (input.primary == LocationUtils.lastSource) {
        driverService.boundToService = false
        return
    }
    val mockPackages: Array<String> = Constants.MOCK_LOCATION_PACKAGES
    val hookPackages: Array<String> = Constants.MOCK_LOCATION_PACKAGES_EXTRA
    val fakeAppMatcher: Matcher = Constants.MOCK_NAME_PATTERN.matcher("")
    val secondary: Array<String>? = input.secondary
    val primary: String = input.primary
    val entries: ArrayList<AppEntry> = ArrayList<AppEntry>()
    val points: ArrayList<PointInfo> = ArrayList<PointInfo>()
    // Outcome reported at the end; stays null once the scan results were handed off
    var status: String? = null
    try {
        val packageManager: PackageManager? = driverService.packageManager
        if (packageManager == null) {
            status = "pm"
            return
        }
        // GET_PERMISSIONS fills requestedPermissions; without it the check below would always see
        // null and never set hasMockPermission.
        val installed: MutableList<PackageInfo> = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS)
        if (installed.isEmpty()) {
            status = "infos"
            return
        }
        val spoofMatcher: Matcher = Constants.MOCK_NAME_PATTERN.matcher("")
        for (packageInfo: PackageInfo? in installed) {
            if (packageInfo == null) {
                continue
            }
            val packageName: String? = packageInfo.packageName
            if (packageName.isNullOrEmpty()) {
                continue
            }
            var requiresMockPermission = false
            var hasMockPermission = false
            if (secondary == null || secondary.indexOf(packageName) < 0) {
                // Membership in the extra list sets both flags without reading the requested
                // permissions at all.
                if (hookPackages.indexOf(packageName) >= 0) {
                    hasMockPermission = true
                    requiresMockPermission = true
                } else {
                    hasMockPermission = packageInfo.requestedPermissions?.contains(android.Manifest.permission.ACCESS_MOCK_LOCATION) == true
                    // Example: an unlisted package that requests the permission but whose name
                    // does not match gets hasMockPermission true and requiresMockPermission false
                    // here, unless the non-system rule below raises it.
                    requiresMockPermission = hasMockPermission && (mockPackages.indexOf(packageName) >= 0 || fakeAppMatcher.reset(packageName).find())
                }
            }
            val applicationInfo: ApplicationInfo? = packageInfo.applicationInfo
            val pointInfo = PointInfo()
            var appName: CharSequence? = null
            var appEnabled = true
            var systemApp = false
            if (applicationInfo != null) {
                appEnabled = applicationInfo.enabled
                // A label that fails to load is treated as null, so the package is still scanned
                // but gets no pointName.
                appName = try {
                    applicationInfo.loadLabel(packageManager)
                } catch (_: Throwable) {
                    null
                }
                val flags: Int = applicationInfo.flags
                val updatedSystemApp: Boolean = (flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
                // Updated system apps count as system for the type code, yet the skip rule below
                // never drops them.
                systemApp = updatedSystemApp || (flags and ApplicationInfo.FLAG_SYSTEM) != 0
                if (!systemApp && hasMockPermission) {
                    requiresMockPermission = true
                }
                // Plain system apps are skipped unless they ask for mock locations or look like spoofers
                if (systemApp && !updatedSystemApp && !hasMockPermission &&
                    !spoofMatcher.reset(packageName).find() &&
                    (appName == null || !spoofMatcher.reset(appName).find())
                ) {
                    continue
                }
                if (appName != null) {
                    val labelMatcher = Patterns.junkMatcher()
                    // Each cleanup locks its matcher because reset, find and replaceAll share the
                    // matcher's state between calls.
                    pointInfo.pointName = synchronized(labelMatcher) {
                        labelMatcher.reset(appName)
                        if (labelMatcher.find()) labelMatcher.replaceAll("") else appName.toString()
                    }
                }
            }
            val packageMatcher = Patterns.junkMatcher()
            pointInfo.pointLabel = synchronized(packageMatcher) {
                packageMatcher.reset(packageName)
                if (packageMatcher.find()) packageMatcher.replaceAll("") else packageName
            }
            // The long version code is used only when the flag allows it; otherwise the int
            // versionCode is widened.
            pointInfo.cost = if (FeatureFlags.supportsLongVersionCode) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
            val versionName: String? = packageInfo.versionName
            pointInfo.pointValue = versionName?.let { value ->
                val versionMatcher = Patterns.junkMatcher()
                synchronized(versionMatcher) {
                    versionMatcher.reset(value)
                    if (versionMatcher.find()) versionMatcher.replaceAll("") else value
                }
            }
            // Codes: system and requiring the permission gives 3, other system apps give 1,
            // non-system apps with the permission give 2, and 0 leaves the PointInfo default.
            // Example: a user-installed app requesting mock location gets 2 and, through the rule
            // at 84, also an AppEntry.
            val type = if (systemApp) {
                if (requiresMockPermission) 3 else 1
            } else if (hasMockPermission) {
                2
            } else {
                0
            }
            if (type != 0) {
                pointInfo.type = type
            }
            points.add(pointInfo)
            if (requiresMockPermission) {
                entries.add(AppEntry(packageName, appName, appEnabled, systemApp))
            }
        }
        // The status is set before the handoff, so the finally block also reports "empty" after
        // BackgroundTasks returns.
        if (points.isEmpty()) {
            status = "empty"
            withContext(
                Dispatchers.Main,
                BackgroundTasks(
                    driverService,
                    entries,
                    null,
                    26
                ) as suspend CoroutineScope.() -> Any?,
            )
            return
        }
        // On this path status stays null, so the finally block sends no second report.
        withContext(
            Dispatchers.Main,
            AdTaskCoroutine(
                primary,
                driverService,
                input,
                points,
                entries,
                null
            ) as suspend CoroutineScope.() -> Any?,
        )
    } catch (throwable: Throwable) {
        // The finally block then reports "err" with whatever entries were gathered before the
        // failure.
        reportError(throwable)
        status = "err"
    } finally {
        // This also runs after the early returns, which set "pm" when there is no package manager
        // and "infos" when the package list is empty.
        if (status != null) {
            withContext(
                Dispatchers.Main,
                AdTaskCoroutine(
                    driverService,
                    primary,
                    status,
                    entries,
                    driverService,
                    null
                ) as suspend CoroutineScope.() -> Any?,
            )
        }
    }
}
