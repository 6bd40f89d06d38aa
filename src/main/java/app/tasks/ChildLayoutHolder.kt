package app.tasks

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import app.util2.ErrorReporter

/**
 * An editor that collects the changes in a Bundle and hands them to the data.Prefs provider
 * ("put"), so every process sees the same preferences. If the provider can't be reached, the
 * changes are written to the local file.
 */
class ChildLayoutHolder(context: Context) : SharedPreferences.Editor {
    private val context: Context = context.applicationContext ?: context
    private val changes = Bundle()
    private var clear = false

    override fun putString(key: String, value: String?): SharedPreferences.Editor = apply { changes.putString(key, value) }
    override fun putStringSet(key: String, values: Set<String>?): SharedPreferences.Editor = apply { changes.putStringArray(key, values?.toTypedArray()) }
    override fun putInt(key: String, value: Int): SharedPreferences.Editor = apply { changes.putInt(key, value) }
    override fun putLong(key: String, value: Long): SharedPreferences.Editor = apply { changes.putLong(key, value) }
    override fun putFloat(key: String, value: Float): SharedPreferences.Editor = apply { changes.putFloat(key, value) }
    override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor = apply { changes.putBoolean(key, value) }
    override fun remove(key: String): SharedPreferences.Editor = apply { changes.putString(key, null) }

    override fun clear(): SharedPreferences.Editor = apply { clear = true }

    override fun commit(): Boolean {
        apply()
        return true
    }

    override fun apply() {
        val manager = PrefsBundleSync.prefsHolder
        if (clear) {
            manager.getDirectEditor(context).clear().apply()
        }
        try {
            val uri = manager.getProviderUri(context)
            if (context.contentResolver.call(uri, "put", null, changes) != null) return
        } catch (e: Throwable) {
            ErrorReporter.report(e)
        }
        PrefsBundleSync.applyPrefsChanges(manager.getPrefs(context), changes)
    }
}
