package app.network

import android.view.View
import app.res.ids.LayoutRes
import app.res.ids.StringRes
import com.markupartist.android.widget.ActionBar
import java.util.Locale

/**
 * Language helpers of the screens: the language action of the title bar, the name of each
 * supported language, and the locale fix for Indonesian.
 */
object AppUtils {

    /** Adds the language action to the title bar; a click opens the language dialog. */
    @JvmStatic
    fun bindLanguageSwitcher(actionBar: ActionBar, activity: android.content.Context, darkTheme: Boolean, showDialog: Function0<*>): View? {
        val item = actionBar.a(LayoutRes.action_language, View.OnClickListener { showDialog.invoke() })
        item.isActivated = darkTheme
        return item
    }

    /** The string with the name of the language of the given code; English for an unknown code. */
    @JvmStatic
    fun languageIndex(code: String?): Int = when (code) {
        "hy" -> StringRes.language_hy
        "id" -> StringRes.language_id
        "ka" -> StringRes.language_ka
        "kk" -> StringRes.language_kk
        "ru" -> StringRes.language_ru
        "tr" -> StringRes.language_tr
        else -> StringRes.language_en
    }

    @JvmStatic
    fun languageShortIndex(code: String?): Int = languageIndex(code)

    /** The label of the dialog's confirm button once a language is picked. */
    @JvmStatic
    fun doneLanguageIndex(code: String?): Int = StringRes.Done

    /** Java still reports Indonesian under its old code "in"; the app's resources use "id". */
    @JvmStatic
    fun fixIndonesianLocale(locale: Locale?): Locale? {
        if (locale == null || locale.language != "in") return locale
        return Locale.Builder().setLocale(locale).setLanguage("id").build()
    }

    /** Whether the map holds the entry's key with an equal value. */
    @JvmStatic
    fun matchesEntry(map: Map<*, *>, entry: Map.Entry<Any?, Any?>): Boolean {
        val value = map[entry.key]
        return if (value != null) value == entry.value else entry.value == null && map.containsKey(entry.key)
    }
}
