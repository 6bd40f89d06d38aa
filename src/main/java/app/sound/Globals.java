/*
 * Holds app-wide lazy singletons plus static helpers for encoding, currency fallback and locale
 * setup. The locale helpers share state on LocalizedApplication. resolveLocale stores the first
 * application or configuration locale in savedLocale, and applyStoredLanguage reloads the saved
 * language keys and applies whatever savedLocale holds. updateLocales rebuilds supportedLocales
 * and hands the first locale it finds to a coroutine on the main dispatcher. Every locale read
 * from the platform passes through AppUtils.fixIndonesianLocale first.
 */
package app.sound;

import app.tasks.PrefsBundleSync;
import app.tasks.SuspendTask2;

import android.app.Activity;
import android.app.Application;
import android.app.LocaleManager;
import android.app.Service;
import android.content.Context;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.Base64;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import app.LocalizedApplication;
import app.data.Settings;
import app.network.AppUtils;
import app.util2.ErrorReporter;
import app.model2.Currency;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.text.Charsets;
import kotlin.text.Regex;

public abstract class Globals {

    /**
     * Each provider runs once, on the first getValue, and Kotlin's default lazy mode synchronizes
     * that first call.
     */
    public static final kotlin.Lazy countryLazy = kotlin.LazyKt.lazy(new ProviderFactory(12));
    public static final kotlin.Lazy settingsLazy = kotlin.LazyKt.lazy(new ProviderFactory(13));
    public static final kotlin.Lazy dbLazy = kotlin.LazyKt.lazy(new ProviderFactory(14));
    public static final kotlin.Lazy trackerLazy;
    public static final kotlin.Lazy soundPoolLazy;

    public static final Object lock;

    public static volatile String cachedLanguage;
    public static long lastUpdate;

    static {
        kotlin.LazyKt.lazy(new ProviderFactory(15));
        lock = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new ProviderFactory(16));
        trackerLazy = kotlin.LazyKt.lazy(new ProviderFactory(17));
        soundPoolLazy = kotlin.LazyKt.lazy(new ProviderFactory(18));
    }

    public static final Settings getSettings() {
        return (Settings) settingsLazy.getValue();
    }

    // URL-safe Base64 without padding and line breaks
    public static final String encodeBase64Trimmed(String text) {

        byte[] bytes = text.getBytes(Charsets.UTF_8);
        // Flag 8 is URL_SAFE alone, so the output still carries '=' padding and a trailing
        // newline. The regex strips the trailing '=' and every whitespace, so for "ab" it turns
        // "YWI=\n" into "YWI".
        String encoded = Base64.encodeToString(bytes, 8);
        Regex trailing = new Regex("=++$|\\s++");
        return trailing.replace(encoded, "");
    }

    // Falls back to the application default when the value is missing or empty
    public static final Currency orDefaultValue(Currency currency) {
        // A currency whose getCurrency is null or has length 0 counts as missing and is replaced
        // just as a null currency would be.
        if (currency != null) {
            CharSequence value = currency.getCurrency();
            if (value == null || value.length() == 0) {
                currency = null;
            }
        }

        return currency != null ? currency : LocalizedApplication.scope;
    }

    public static final void applyStoredLanguage(Context context) {
        Bundle defaults = new Bundle();
        defaults.putString("lang", "");
        defaults.putString("langd", "");
        // Both keys go to the prefs provider with empty-string defaults. The values in the
        // returned bundle become savedLang and savedLangBase.
        BaseBundle stored = PrefsBundleSync.prefsHolder.callProvider(context, defaults);
        LocalizedApplication.savedLang = stored.getString("lang", null);
        LocalizedApplication.savedLangBase = stored.getString("langd", null);
        // currentLanguage is cleared before the locale is applied again.
        LocalizedApplication.currentLanguage = null;
        Context appCtx = context.getApplicationContext();

        // When there is no application context, the application is taken from the context itself
        // if it is an Application, or from the owning Activity or Service. Any other context
        // leaves it null, and nothing is applied.
        if (appCtx == null) {
            if (context instanceof Application) {
                appCtx = context;
            } else if (context instanceof Activity) {
                appCtx = ((Activity) context).getApplication();
            } else if (context instanceof Service) {
                appCtx = ((Service) context).getApplication();
            }
        }

        LocalizedApplication app = appCtx instanceof LocalizedApplication ? (LocalizedApplication) appCtx : null;
        if (app != null) {
            app.applyLocale(LocalizedApplication.savedLocale);
        }

    }

    public static final Locale resolveLocale(Configuration config) {
        Locale locale = null;
        LocaleListCompat appLocales;
        // Any exception from AppCompat is treated as having no application locales, so the
        // configuration is used instead.
        try {
            appLocales = AppCompatDelegate.getApplicationLocales();
        } catch (Exception e) {
            appLocales = null;
        }

        if (appLocales != null && !appLocales.isEmpty()) {
            locale = AppUtils.fixIndonesianLocale(appLocales.get(0));
        } else {
            LocaleList localeList = config.getLocales();
            if (localeList.size() > 0) {
                locale = AppUtils.fixIndonesianLocale(localeList.get(0));
            }
        }

        // The locale is stored even when null, replacing the previous savedLocale.
        LocalizedApplication.savedLocale = locale;
        return locale;
    }

    public static final void updateLocales(LocalizedApplication application, Configuration config) {
        // The best locale is held in a Ref so that the same holder can be handed to the task.
        kotlin.jvm.internal.Ref.ObjectRef best = new kotlin.jvm.internal.Ref.ObjectRef();
        ArrayList list = LocalizedApplication.supportedLocales;

        list.clear();

        if (FeatureFlags.localeManagerSupported) {
            try {
                LocaleManager localeManager = (LocaleManager) application.getSystemService(Context.LOCALE_SERVICE);
                if (localeManager != null) {
                    LocaleList locales = localeManager.getSystemLocales();
                    int count = locales.size();

                    for (int i = 0; i < count; ++i) {
                        Locale locale = AppUtils.fixIndonesianLocale(locales.get(i));
                        if (locale != null) {
                            // Only the first non-null locale becomes best, so system locales
                            // [en-US, de-DE] give best en-US and a list holding both.
                            if (best.element == null) {
                                best.element = locale;
                            }

                            list.add(locale);
                        }
                    }
                }
            } catch (Throwable e) {
                // The failure is reported, but locales added before it stay in the list. If one of
                // them was found, the configuration fallback is skipped.
                ErrorReporter.report(e);
            }
        }

        // Configuration locales are read only when the system lookup was off, failed before
        // finding a locale, or found none.
        if (best.element == null) {
            LocaleList configLocales = config.getLocales();
            int count = configLocales.size();

            for (int i = 0; i < count; ++i) {
                Locale locale = AppUtils.fixIndonesianLocale(configLocales.get(i));
                if (locale != null) {
                    if (best.element == null) {
                        best.element = locale;
                    }

                    list.add(locale);
                }
            }
        }

        // Hand the preferred locale over to a background task
        if (best.element != null) {
            // The immediate main dispatcher runs the task without re-dispatching when the caller
            // is already on the main thread.
            kotlinx.coroutines.MainCoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getMain().getImmediate();
            SuspendTask2 task = new SuspendTask2(best, null, 16);
            coroutines.CoroutineLauncher.launch(kotlinx.coroutines.GlobalScope.INSTANCE, dispatcher, null, task, 2);
        }
    }

}
