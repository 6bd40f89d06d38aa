// Stands in for androidx.webkit.internal.ApiFeature (webkit, an AAR): one WebView feature, supported by the
// framework from an API level on, or by the WebView provider.
package androidx.webkit.internal;

import android.os.Build;

public abstract class ApiFeature {
    final String name;

    ApiFeature(String name) {
        this.name = name;
    }

    public abstract boolean isSupportedByFramework();

    /** The provider APK; none in this host. */
    public boolean isSupportedByWebView() {
        return false;
    }

    /** A feature that the framework offers from Android Q (API 29) on. */
    public static class Q extends ApiFeature {
        Q(String name) {
            super(name);
        }

        @Override
        public boolean isSupportedByFramework() {
            return Build.VERSION.SDK_INT >= 29;
        }
    }

    /** A feature that only the WebView provider offers. */
    public static class NoFramework extends ApiFeature {
        NoFramework(String name) {
            super(name);
        }

        @Override
        public boolean isSupportedByFramework() {
            return false;
        }
    }
}
