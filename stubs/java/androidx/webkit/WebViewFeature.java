// Stands in for androidx.webkit.WebViewFeature (webkit, an AAR): which WebView features the installed WebView
// offers. This host has no WebView provider APK, so it offers none of the features the callers ask about.
package androidx.webkit;

import androidx.webkit.internal.WebViewFeatureInternal;

public final class WebViewFeature {
    private WebViewFeature() {
    }

    public static boolean isFeatureSupported(String feature) {
        return WebViewFeatureInternal.isSupported(feature);
    }
}
