/*
 * Front for one app SharedPreferences file that can route reads and some writes through a content
 * provider. isPrefsUsable decides once per instance, from a marker file, whether the provider path
 * is taken; getEditor and callProvider then use either the provider or the local file, while the
 * typed put methods and the Direct methods always write locally. Every entry point locks
 * Prefs.class, and prefsName must be set before the first getPrefs, which caches its result in
 * PrefsBundleSync.prefs.
 */
package app.tasks;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import data.Prefs;
import app.callbacks.CallbackHub;
import app.util2.ErrorReporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Arrays;

public final class PreferencesManager {
    public String prefsName;
    public String[] obsoleteKeys;
    public File brokenFile;
    public boolean checked;
    public boolean useFallback;
    public Uri providerUri;
    public final byte[] brokenMarker = {4};

    /**
     * Returns true (take the provider path) unless the file holds exactly the marker byte; a
     * missing, wrongly sized or unreadable file also gives true, and a file of wrong size or
     * content is deleted. The answer is cached through checked, so later calls return useFallback,
     * which callProvider may set to false.
     */
    public final boolean isPrefsUsable(Context context) {
        if (checked) return useFallback;
        checked = true;
        File file = brokenFile;
        if (file == null) {
            brokenFile = file = new File(context.getFilesDir(), "preferences_broken");
        }
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                byte[] marker = brokenMarker;
                int expectedLen = marker.length;
                if (file.length() == expectedLen) {
                    fis = new FileInputStream(file);
                    byte[] buf = new byte[expectedLen];
                    int total = 0;
                    // Reads until the buffer is full or the stream ends; a read of 0 just loops,
                    // and a file that shrank leaves zeros that fail the comparison.
                    while (true) {
                        int remaining = expectedLen - total;
                        if (remaining <= 0) break;
                        int read = fis.read(buf, total, remaining);
                        if (read < 0) break;
                        if (read > 0) {
                            total += read;
                        }
                    }
                    if (Arrays.equals(marker, buf)) {
                        useFallback = false;
                        return false;
                    }
                }
                if (!file.delete()) {
                    file.delete();
                }
                // fall through to return true
            } catch (FileNotFoundException ignored) {
            } catch (Throwable t) {
                ErrorReporter.report(t);
            } finally {
                ErrorReporter.closeQuietly(fis);
            }
        }
        useFallback = true;
        return true;
    }

    public final SharedPreferences.Editor getEditor(Context context) {
        synchronized (Prefs.class) {
            if (isPrefsUsable(context)) {
                // ChildLayoutHolder is the editor used on the provider path; getDirectEditor skips
                // this check.
                return new ChildLayoutHolder(context);
            }
            return getPrefs(context).edit();
        }
    }

    public final android.content.SharedPreferences.Editor getDirectEditor(Context context) {
        synchronized (Prefs.class) {
            return getPrefs(context).edit();
        }
    }

    public final Bundle callProvider(Context context, Bundle args) {
        synchronized (Prefs.class) {
            if (isPrefsUsable(context)) {
                ContentResolver resolver = context.getContentResolver();
                Uri uri = getProviderUri(context);
                // originalAttemptCount records the attempt number of the first
                // IllegalArgumentException, the only one reported; 0 means none happened.
                int originalAttemptCount = 0;
                int logAttemptCount = 1;

                while (true) {
                    if (logAttemptCount >= 9) {
                        break;
                    }
                    try {
                        Bundle result = resolver.call(uri, "get", null, args);
                        // A non-null Bundle ends the method at once; a null result or any other
                        // exception just moves on to the next attempt.
                        if (result != null) {
                            return result;
                        }
                    } catch (IllegalArgumentException e) {
                        if (originalAttemptCount == 0) {
                            ErrorReporter.report(e);
                            originalAttemptCount = logAttemptCount;
                        }
                    } catch (Throwable t) {
                        ErrorReporter.report(t);
                    }

                    // Trace: calls 1 and 2 run back to back, calls 3 to 7 are each followed by a
                    // 50 ms sleep, and the loop stops after call 8, so at most 8 calls and 250 ms
                    // of sleep, all while holding the Prefs.class lock.
                    if (logAttemptCount >= 3) {
                        if (logAttemptCount >= 8) {
                            break;
                        }
                        SystemClock.sleep(50L);
                    }
                    logAttemptCount++;
                }
                // After any IllegalArgumentException the provider path is switched off: with
                // checked already true, later isPrefsUsable calls return false and use local
                // prefs, and a BackgroundTasks job of kind 2 is started on the IO dispatcher.
                if (originalAttemptCount > 0) {
                    useFallback = false;
                    kotlinx.coroutines.GlobalScope scope = kotlinx.coroutines.GlobalScope.INSTANCE;
                    kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                    coroutines.CoroutineLauncher.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), null,
                            new BackgroundTasks(this, context, null, 2), 2);
                }
            }

            // Reached when the provider path is off or no attempt returned a Bundle: the answer is
            // built from the local preferences.
            return PrefsBundleSync.loadPrefs(getPrefs(context), args);
        }
    }

    // === Public API ===

    public final android.content.SharedPreferences getPrefs(Context context) {
        // The instance is static and shared by all managers; the first caller creates it, so
        // prefsName and obsoleteKeys of that caller decide it.
        SharedPreferences existing = PrefsBundleSync.prefs;
        return existing != null ? existing : (PrefsBundleSync.prefs = createPrefs(context));
    }

    public final Uri getProviderUri(Context context) {
        Uri uri = providerUri;
        return uri != null ? uri : (providerUri = Uri.parse("content://" + context.getPackageName() + ".prefs"));
    }

    public final android.content.SharedPreferences createPrefs(Context context) {
        if (prefsName != null) {
            // Falls back from getApplicationContext to the context itself when it is an
            // Application, or to the Activity's or Service's application.
            Context appContext = context.getApplicationContext();
            if (appContext == null) {
                if (!(context instanceof Application)) {
                    if (context instanceof Activity) appContext = ((Activity) context).getApplication();
                    else if (context instanceof Service) appContext = ((Service) context).getApplication();
                } else {
                    appContext = context;
                }
            }
            SharedPreferences prefs = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            String[] obsolete = obsoleteKeys;
            SharedPreferences.Editor editor = null;
            // Obsolete keys present in the file are removed through one editor, applied only if at
            // least one was found.
            if (obsolete != null) {
                int count = obsolete.length;
                for (int i = 0; i < count; i++) {
                    String key = obsolete[i];
                    if (prefs.contains(key)) {
                        if (editor == null) {
                            editor = prefs.edit();
                            editor.getClass();
                        }
                        editor.remove(key);
                    }
                }
            }
            if (editor != null) {
                editor.apply();
            }
            return prefs;
        }
        CallbackHub.throwIllegalArgumentMsg("Call init(String) before use prefs");
        return null;
    }

    /**
     * The typed put methods and every Direct method write to the local file; putString2, remove2
     * and removeAll go through getEditor and so may take the provider path.
     */
    public final void putBoolean2(Context context, String key, boolean value) {
        synchronized (Prefs.class) {
            // apply() queues the disk write and returns at once; the nested synchronized on
            // Prefs.class is reentrant, so taking it again in getDirectEditor does not block.
            getDirectEditor(context).putBoolean(key, value).apply();
        }
    }

    public final void putInt2(Context context, String key, int value) {
        synchronized (Prefs.class) {
            getDirectEditor(context).putInt(key, value).apply();
        }
    }

    public final void putLong2(long value, Context context, String key) {
        synchronized (Prefs.class) {
            getDirectEditor(context).putLong(key, value).apply();
        }
    }

    public final void putString2(Context context, String key, String value) {
        synchronized (Prefs.class) {
            getEditor(context).putString(key, value).apply();
        }
    }

    public final void putStringDirect(Context context, String key, String value) {
        synchronized (Prefs.class) {
            getDirectEditor(context).putString(key, value).apply();
        }
    }

    public final void remove2(Context context, String key) {
        synchronized (Prefs.class) {
            getEditor(context).remove(key).apply();
        }
    }

    public final void removeAll(Context context, String[] keys) {
        synchronized (Prefs.class) {
            SharedPreferences.Editor editor = getEditor(context);
            for (String key : keys) {
                editor.remove(key);
            }
            editor.apply();
        }
    }

    public final void removeDirect(Context context, String key) {
        synchronized (Prefs.class) {
            getDirectEditor(context).remove(key).apply();
        }
    }

    public final void removeAllDirect(Context context, String[] keys) {
        synchronized (Prefs.class) {
            android.content.SharedPreferences.Editor editor = getDirectEditor(context);
            for (String key : keys) {
                editor.remove(key);
            }
            editor.apply();
        }
    }
}
