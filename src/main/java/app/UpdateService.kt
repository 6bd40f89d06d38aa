/*
 * Supplies app-specific settings to the BaseUpdateService update checker: the file-provider
 * authority, the URL-encoded locale, the notification color, icon and text resources, a 12-hour
 * check interval and the rules for which update packages are accepted. The two companion fields
 * are filled on first use and then reused by every instance in the process. As a result,
 * isDefaultSource builds its options Bundle and compares the package name only once.
 */
package app

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.download.UpdatePackageInfo
import app.res.ids.ColorResources
import app.res.ids.DrawableResources
import app.res.ids.StringRes
import app.sound.Globals
import app.tasks.PrefsBundleSync
import app.util2.ErrorReporter
import update.BaseUpdateService

class UpdateService : BaseUpdateService() {

    override fun getFileProviderAuthority(): String = AppState.getFileProviderAuthority(this)

    override fun getLocale(): String {
        // Uri.encode percent-escapes the locale string so it can be placed in a query string.
        return Uri.encode(ErrorReporter.currentLocale().toString())
    }

    override fun getNotificationColor(): Int {
        // A cached value of 0 means "not loaded yet", so a color resource whose value is exactly 0
        // would be looked up again on every call.
        var cached = AppState.colorCacheVersion
        if (cached == 0) {
            cached = getColor(ColorResources.notification_play_store)
            AppState.colorCacheVersion = cached
        }
        return cached
    }

    override fun getInstallTextId(): Int = StringRes.FromOurServer

    override fun getSmallIconRes(): Int {
        return DrawableResources.statusbar_update
    }

    override fun getAppNameRes(): Int {
        return StringRes.app_name
    }

    override fun getExtraInfo(): String {
        return "&override="
    }

    public override fun attachBaseContext(context: Context?) {
        // The stored language is applied to the incoming context before it is wrapped. A null
        // context reaches super as null.
        super.attachBaseContext(context?.let {
            Globals.applyStoredLanguage(it)
            ErrorReporter.wrapContext(it, ErrorReporter.contextConfig)
        })
    }

    override fun isDefaultSource(): Boolean {
        // The options Bundle is created once and kept in the companion. It carries
        // update_only_manual=false as the default sent to the provider.
        var options = updateOptions
        if (options == null) {
            options = Bundle()
            options.putBoolean("update_only_manual", false)
            updateOptions = options
        }
        val prefs = PrefsBundleSync.prefsHolder.callProvider(this, options)
        // If the provider reports update_only_manual as true, this source is never the default,
        // whatever the package checks below say.
        if (prefs.getBoolean("update_only_manual", false)) return false
        // The result of comparing our own package name with the hard-coded driver package is
        // cached. The driver app is the default only when targetPackage is null or empty. Any
        // other app is the default only when the target is exactly the driver package.
        val isDriver = driverAppCache ?: (packageName == "ru.x_cab.driver").also {
            driverAppCache = it
        }
        val target = targetPackage
        return if (isDriver) {
            target.isNullOrEmpty()
        } else {
            "ru.x_cab.driver" == target
        }
    }

    override fun logError(e: Throwable) {
        ErrorReporter.reportError(e)
    }

    override fun getCheckInterval(): Long {
        // 43,200,000 ms is 12 hours between checks.
        return 43200000L
    }

    override fun isValidUpdate(info: UpdatePackageInfo): Boolean {
        // The info must pass isValid() and then either name a different, non-empty package or
        // carry a higher version. Example: for the same package, versionCode 120 against a current
        // 118 passes, while 118 against 118 fails.
        return info.isValid() &&
                ((!info.packageName.isNullOrEmpty() && info.packageName != this.packageName) ||
                        info.versionCode > currentVersionCode)
    }

    companion object {
        @JvmField
        var updateOptions: Bundle? = null

        @JvmField
        var driverAppCache: Boolean? = null
    }
}
