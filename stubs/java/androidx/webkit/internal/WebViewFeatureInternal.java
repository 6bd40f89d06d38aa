// Stands in for androidx.webkit.internal.WebViewFeatureInternal (webkit, an AAR): the features the callers ask
// about.
package androidx.webkit.internal;

public final class WebViewFeatureInternal {
    public static final ApiFeature.NoFramework ALGORITHMIC_DARKENING = new ApiFeature.NoFramework("ALGORITHMIC_DARKENING");
    public static final ApiFeature.Q FORCE_DARK = new ApiFeature.Q("FORCE_DARK");
    public static final ApiFeature.NoFramework FORCE_DARK_STRATEGY = new ApiFeature.NoFramework("FORCE_DARK_STRATEGY");
    private static final ApiFeature[] ALL = {ALGORITHMIC_DARKENING, FORCE_DARK, FORCE_DARK_STRATEGY};

    private WebViewFeatureInternal() {
    }

    /** A feature counts when the framework or the provider offers it; unknown names count as unsupported. */
    public static boolean isSupported(String feature) {
        for (ApiFeature f : ALL) {
            if (f.name.equals(feature)) return f.isSupportedByFramework() || f.isSupportedByWebView();
        }
        return false;
    }
}
