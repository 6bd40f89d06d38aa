package app.model2

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import app.util2.ErrorReporter

open class AppEntry(
		@JvmField val appId: Int,
		@JvmField val packageName: String,
		@JvmField val versionCode: Int
) {
	/** An installed app the mock-location scan flagged (InstalledAppScanner): its label, whether it is enabled, a system app. */
	constructor(packageName: String, label: CharSequence?, enabled: Boolean, system: Boolean) : this(0, packageName, 0) {
		this.label = label?.toString()
		this.enabled = enabled
		this.system = system
	}

	@JvmField var enabled = true
	@JvmField var system = false
	@JvmField var status: Int = 0
	@JvmField var iconLoaded = false
	@JvmField var icon: Drawable? = null
	@JvmField var label: String? = null

	/** A flagged app of the scan counts as installed while it is enabled; the navigators ask their apps. */
	open fun isInstalled(context: Context): Boolean = enabled

	/**
	 * Runs once per instance. iconLoaded is set even when the lookup fails, so a later call does
	 * nothing.
	 */
	open fun loadIcon(context: Context) {
		val pkg = packageName
		var result = false

		if (!iconLoaded) {
			try {
				// A missing package lands in NameNotFoundException. result stays false and the
				// status becomes 0.
				result = context.packageManager.getPackageInfo(pkg, 0)?.applicationInfo?.enabled == true
			} catch (ignored: PackageManager.NameNotFoundException) {
			} catch (err: Throwable) {
				ErrorReporter.reportError(err)
			}

			if (result && isInstalled(context)) {
				// package enabled and accepted
				status = 1

				try {
					icon = context.packageManager.getApplicationIcon(pkg)
				} catch (ignored: PackageManager.NameNotFoundException) {
				} catch (e: Throwable) {
					ErrorReporter.reportError(e)
				}
			} else if (result) {
				// package enabled but rejected by isInstalled
				status = 3
				icon = null
			} else {
				status = 0
				icon = null
			}

			iconLoaded = true
		}
	}

	open fun iconWithAlpha(disabled: Boolean): Drawable? {
		icon?.let {
			// 255 * 80 / 100 = 204 in integer maths. The cached drawable itself is changed, so all
			// holders see the new alpha.
			it.alpha = if (disabled) 255 * 80 / 100 else 255
			return it
		}

		return null
	}

	companion object {
		@JvmStatic
		fun clearLog() {
			// Clears ArrayLookup.sharedBuilder to length zero.
			ArrayLookup.sharedBuilder.setLength(0)
		}
	}
}
