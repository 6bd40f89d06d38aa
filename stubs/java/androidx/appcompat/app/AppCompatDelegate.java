// Stands in for androidx.appcompat.app.AppCompatDelegate (appcompat, an AAR): the per-app locales, read from the
// platform LocaleManager (API 33+) through a live AppCompatActivity.
package androidx.appcompat.app;

import android.app.LocaleManager;
import android.content.Context;
import android.os.Build;

import androidx.core.os.LocaleListCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class AppCompatDelegate {
    private static final ArrayList<WeakReference<Context>> active = new ArrayList<>();

    static synchronized void addActive(Context context) {
        active.add(new WeakReference<>(context));
    }

    static synchronized void removeActive(Context context) {
        active.removeIf(ref -> ref.get() == null || ref.get() == context);
    }

    public static synchronized LocaleListCompat getApplicationLocales() {
        if (Build.VERSION.SDK_INT >= 33) {
            for (WeakReference<Context> ref : active) {
                Context context = ref.get();
                if (context == null) continue;
                LocaleManager manager = context.getSystemService(LocaleManager.class);
                if (manager != null) return LocaleListCompat.wrap(manager.getApplicationLocales());
            }
        }
        return LocaleListCompat.getEmptyLocaleList();
    }
}
