package androidx.compose.ui.platform;

import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Stand-in for Compose's CompositionLocalsKt (ui): h LocalDensity, i LocalFocusManager,
 * n LocalLayoutDirection, p LocalSoftwareKeyboardController, q LocalTextToolbar,
 * s LocalViewConfiguration, t LocalWindowInfo. ComposeView provides them at its root.
 */
public final class CompositionLocalsKt {
    public static final StaticProvidableCompositionLocal<Density> h = new StaticProvidableCompositionLocal<>(null);
    public static final StaticProvidableCompositionLocal<FocusManager> i = new StaticProvidableCompositionLocal<>(null);
    public static final StaticProvidableCompositionLocal<LayoutDirection> n = new StaticProvidableCompositionLocal<>(null);
    public static final StaticProvidableCompositionLocal<SoftwareKeyboardController> p = new StaticProvidableCompositionLocal<>(null);
    public static final StaticProvidableCompositionLocal<Object> q = new StaticProvidableCompositionLocal<>(null);
    public static final StaticProvidableCompositionLocal<ViewConfiguration> s = new StaticProvidableCompositionLocal<>(null);
    public static final StaticProvidableCompositionLocal<WindowInfo> t = new StaticProvidableCompositionLocal<>(null);

    private CompositionLocalsKt() {
    }
}
