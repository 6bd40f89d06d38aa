// Stands in for androidx.webkit.internal.ApiFeature (webkit, an AAR): one WebView feature, supported by the
// framework from an API level on, or by the WebView provider.
package androidx.webkit.internal;

import android.os.Build;

public abstract class ApiFeature {
    final String name;

    ApiFeature(String name) {
        this.name = name;
    }

    /** isSupportedByFramework. */
    public abstract boolean a();

    /** isSupportedByWebView: the provider APK; none in this host. */
    public boolean b() {
        return false;
    }

    public final boolean isSupportedByFramework() {
        return a();
    }

    public final boolean isSupportedByWebView() {
        return b();
    }

    /** A feature that the framework offers from Android Q (API 29) on. */
    public static class Q extends ApiFeature {
        Q(String name) {
            super(name);
        }

        @Override
        public boolean a() {
            return Build.VERSION.SDK_INT >= 29;
        }
    }

    /** A feature that only the WebView provider offers. */
    public static class NoFramework extends ApiFeature {
        NoFramework(String name) {
            super(name);
        }

        @Override
        public boolean a() {
            return false;
        }
    }
}
