// Stands in for androidx.webkit.internal.WebViewFeatureInternal (webkit, an AAR): the features the callers ask
// about (a = ALGORITHMIC_DARKENING, c = FORCE_DARK, d = FORCE_DARK_STRATEGY, as the Java callers name them).
package androidx.webkit.internal;

public final class WebViewFeatureInternal {
    public static final ApiFeature.NoFramework ALGORITHMIC_DARKENING = new ApiFeature.NoFramework("ALGORITHMIC_DARKENING");
    public static final ApiFeature.Q FORCE_DARK = new ApiFeature.Q("FORCE_DARK");
    public static final ApiFeature.NoFramework FORCE_DARK_STRATEGY = new ApiFeature.NoFramework("FORCE_DARK_STRATEGY");
    public static final ApiFeature.NoFramework a = ALGORITHMIC_DARKENING;
    public static final ApiFeature.Q c = FORCE_DARK;
    public static final ApiFeature.NoFramework d = FORCE_DARK_STRATEGY;
    private static final ApiFeature[] ALL = {ALGORITHMIC_DARKENING, FORCE_DARK, FORCE_DARK_STRATEGY};

    private WebViewFeatureInternal() {
    }

    /** A feature counts when the framework or the provider offers it; unknown names count as unsupported. */
    public static boolean isSupported(String feature) {
        for (ApiFeature f : ALL) {
            if (f.name.equals(feature)) return f.a() || f.b();
        }
        return false;
    }
}
