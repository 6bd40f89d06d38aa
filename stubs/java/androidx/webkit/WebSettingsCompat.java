// Stands in for androidx.webkit.WebSettingsCompat (webkit, an AAR): the provider-side settings of a WebView.
// Callers reach the adapter only after WebViewFeature says the provider offers the feature; this host has no
// provider, so the adapter's calls refuse like the library does for an unsupported feature.
package androidx.webkit;

import android.webkit.WebSettings;
import android.webkit.WebView;

public final class WebSettingsCompat {
    private WebSettingsCompat() {
    }

    public static Adapter a(WebSettings settings) {
        return new Adapter();
    }

    public static Adapter getAdapter(WebView webView) {
        return new Adapter();
    }

    public static final class Adapter {
        private static UnsupportedOperationException unsupported() {
            return new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }

        public void setAlgorithmicDarkeningAllowed(boolean allow) {
            throw unsupported();
        }

        /** setForceDark(FORCE_DARK_ON). */
        public void b() {
            throw unsupported();
        }

        /** setForceDarkStrategy(DARK_STRATEGY_WEB_THEME_DARKENING_ONLY). */
        public void c() {
            throw unsupported();
        }
    }
}
