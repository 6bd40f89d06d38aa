package androidx.compose.ui.platform;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

/**
 * Stand-in for Compose's AndroidCompositionLocals_androidKt (ui): a LocalConfiguration,
 * b LocalContext, c the local Resources, f LocalView. ComposeView provides them at its root.
 */
public final class AndroidCompositionLocals_androidKt {
    public static final StaticProvidableCompositionLocal<Configuration> a = new StaticProvidableCompositionLocal<>(null);
    public static final StaticProvidableCompositionLocal<Context> b = new StaticProvidableCompositionLocal<>(null);
    public static final StaticProvidableCompositionLocal<Resources> c = new StaticProvidableCompositionLocal<>(null);
    public static final StaticProvidableCompositionLocal<View> f = new StaticProvidableCompositionLocal<>(null);

    private AndroidCompositionLocals_androidKt() {
    }
}
