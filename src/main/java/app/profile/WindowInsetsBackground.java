/*
 * Composable content with two modes chosen by constructor. The two-argument form sets variant 0
 * and draws the lock icon with theme. The one-argument form sets variant 1 and draws a box filled
 * with the theme background color, padded by window insets.
 */
package app.profile;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

import app.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WindowInsetsBackground implements Function2 {
    public final int variant;
    public final ThemeColors theme;

    public WindowInsetsBackground(ThemeColors theme) {
        // Only the two constructors set variant, so it is always 0 or 1.
        variant = 1;
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        Composer composer = (Composer) o;
        Integer changedBoxed = (Integer) o1;
        switch (variant) {
            case 0:
                {
                    // Variant 0 never unboxes the second argument, so a null there is tolerated in
                    // this branch only.
                    int flags = RecomposeScopeImplKt.a(1);
                    ProfileFormComponents.LockIcon(theme, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Unboxing throws NullPointerException when the second argument is null.
                    int changed = changedBoxed;
                    // Composition is skipped only when the low two bits of changed are 2; for
                    // example, 6 gives false and 7 gives true.
                    boolean shouldCompose = (changed & 3) != 2;
                    int force = changed & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.O(force, shouldCompose)) {
                        long backgroundColor = theme.backgroundColor;
                        Shape shape = RectangleShapeKt.a;
                        // The background is applied before the fill element, and the insets
                        // padding wraps both. The insets come from combining two platform inset
                        // sources.
                        BoxKt.a(WindowInsetsPaddingKt.b(
                                ((Modifier) BackgroundKt.a(Modifier.Companion.a, backgroundColor, shape)).A(SizeKt.a),
                                WindowInsetsKt.e(WindowInsetsKt.f(WindowInsets_androidKt.b(impl),
                                WindowInsets_androidKt.a(impl)), 16)), impl, 0);
                    } else {
                        impl.R();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    public WindowInsetsBackground(ThemeColors theme, int changed) {
        variant = 0;
        this.theme = theme;
    }
}
