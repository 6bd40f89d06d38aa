/*
 * Deletes stale banner files and several cached data sets, keeping the banner images for the two
 * given URLs. All LocationTracker flags are read first, and then a fixed series of independent
 * deletion steps runs over the app's files and cache directories. Each step catches its own
 * failure, mostly passing it to ErrorReporter.report, so one failed delete does not stop the later
 * steps. The run ends by setting LocationTracker.gpsEnabled to false.
 */
package app.sound

import android.content.Context
import app.LocalizedApplication
import app.AppState as LocationTracker
import app.util2.ErrorReporter
import java.io.File

/**
 * Clears stale caches while preserving current banner images.
 */
suspend fun clearBannerCaches(context: Context, bannerUrls: Pair<String?, String?>) {
    // The flags are read once, before any deletion; a null filesDir marks the sound cache for
    // clearing, and a null backupFile marks the graphhopper cache.
    val clearSound = LocationTracker.filesDir == null
    val clearGraphhopper = LocationTracker.backupFile == null
    // Each of these three picks context.cacheDir when true and context.externalCacheDir when false
    // for its cache.
    val imagesInCache = LocationTracker.isRunning.get()
    val graphhopperInCache = LocationTracker.counterLockB.get()
    val soundInCache = LocationTracker.isStarted.get()

    val filesDir = context.filesDir

    val currentTime = System.currentTimeMillis()
    // The banner directory File is created once and stored in LocalizedApplication.cacheDir, so
    // later calls reuse it.
    val adEditDir = LocalizedApplication.cacheDir ?: File(context.cacheDir, "banners").also {
        LocalizedApplication.cacheDir = it
    }

    // Names of the current banner files, which are kept
    fun encodeBannerName(raw: String?): String? {
        // A null or empty URL yields no name, so it protects nothing.
        val name = raw?.ifEmpty { null } ?: return null
        return Globals.encodeBase64Trimmed(name)
    }
    val protectedNames = listOf(bannerUrls.first, bannerUrls.second).mapNotNull { encodeBannerName(it) }

    try {
        if (adEditDir.exists() && adEditDir.isDirectory) {
            // Math.abs also treats a file dated a week or more in the future as old; 604800000 ms
            // is 7 × 24 × 3600 × 1000.
            adEditDir.listFiles()?.forEach { file ->
                // Other banner files older than a week are deleted
                if (file.name !in protectedNames &&
                    Math.abs(currentTime - file.lastModified()) >= 604800000L) {
                    ErrorReporter.deleteFile(file)
                }
            }
        }
    } catch (t: Throwable) { ErrorReporter.report(t) }

    val bannersDir = File(filesDir, "banners")
    try {
        if (bannersDir.exists()) ErrorReporter.deleteFile(bannersDir)
    } catch (t: Throwable) { ErrorReporter.report(t) }

    LocationTracker.deleteStaleFiles(File(filesDir, "ad_edit"))

    // When this is null, both the ad_edit cache cleanup and the images cache step are skipped.
    val adEditCacheDir = LocationTracker.ensureCacheDirectory(context)

    if (adEditCacheDir != null) {
        LocationTracker.deleteStaleFiles(File(adEditCacheDir, "ad_edit"))
        LocationTracker.purgeOldFiles(adEditCacheDir, false)
    }

    // GraphHopper cache
    if (clearGraphhopper) {
        // With counterLockB true, cacheDir/graphhopper is removed; with it false and no external
        // storage, externalCacheDir is null and nothing is deleted.
        val dir = if (graphhopperInCache) context.cacheDir else context.externalCacheDir
        if (dir != null) {
            try { ErrorReporter.deleteDirectory(File(dir, "graphhopper")) }
            catch (t: Throwable) { ErrorReporter.report(t) }
        }
    }

    // Images cache
    if (adEditCacheDir != null) {
        val dir = if (imagesInCache) context.cacheDir else context.externalCacheDir
        if (dir != null) {
            try { ErrorReporter.deleteDirectory(File(dir, "images")) }
            catch (t: Throwable) { ErrorReporter.report(t) }
        }
    }

    // Sound cache
    if (clearSound) {
        val dir = if (soundInCache) context.cacheDir else context.externalCacheDir
        if (dir != null) {
            try { ErrorReporter.deleteDirectory(File(dir, "sound")) }
            catch (t: Throwable) { ErrorReporter.report(t) }
        }
    }

    // Messages DB
    try {
        val dbFile = context.getDatabasePath("messages.db")
        // This inner catch lets the -journal file still be tried when deleting the database fails.
        try { if (dbFile.exists()) ErrorReporter.deleteFile(dbFile) }
        catch (_: Throwable) { }
        File(dbFile.absolutePath + "-journal").let { if (it.exists()) ErrorReporter.deleteFile(it) }
    } catch (_: Throwable) { }

    // Car brands
    val carBrands = File(filesDir, "car_brands_models")
    // The model file and its .tmp sibling are each removed under their own try.
    try { if (carBrands.exists()) ErrorReporter.deleteFile(carBrands) }
    catch (t: Throwable) { ErrorReporter.report(t) }
    val carBrandsTmp = File(filesDir, "car_brands_models.tmp")
    try { if (carBrandsTmp.exists()) ErrorReporter.deleteFile(carBrandsTmp) }
    catch (t: Throwable) { ErrorReporter.report(t) }

    // This runs only after every cleanup step has been attempted.
    LocationTracker.gpsEnabled = false
}
