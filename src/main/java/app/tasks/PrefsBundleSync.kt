package app.tasks

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle

/**
 * The app's one preferences file, shared by the app process and the data.Prefs provider. Values
 * travel between them in Bundles: a Bundle of defaults is answered with the stored values, and a
 * Bundle of changes is written (a null value removes its key).
 */
object PrefsBundleSync {
    @JvmField
    val prefsHolder = PreferencesManager().also { it.prefsName = "driver" }

    /** The opened preferences, shared by every PreferencesManager. */
    @JvmField
    var prefs: SharedPreferences? = null

    @JvmStatic
    fun createPrefs(context: Context): SharedPreferences = prefsHolder.createPrefs(context)

    /** Fills the Bundle's keys with the stored values; a key not stored keeps the value given as default. */
    @JvmStatic
    fun loadPrefs(prefs: SharedPreferences, args: Bundle): Bundle {
        val all = prefs.all
        for (key in args.keySet()) {
            val value = all[key] ?: continue
            when (value) {
                is String -> args.putString(key, value)
                is Boolean -> args.putBoolean(key, value)
                is Int -> args.putInt(key, value)
                is Long -> args.putLong(key, value)
                is Float -> args.putFloat(key, value)
                is Set<*> -> args.putStringArray(key, value.map { it as String? }.toTypedArray())
            }
        }
        return args
    }

    /** Writes the Bundle's values; a null value removes the key. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun applyPrefsChanges(prefs: SharedPreferences, changes: Bundle) {
        val editor = prefs.edit()
        for (key in changes.keySet()) {
            when (val value = changes.get(key)) {
                null -> editor.remove(key)
                is String -> editor.putString(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is Array<*> -> editor.putStringSet(key, value.map { it as String }.toSet())
            }
        }
        editor.apply()
    }
}
