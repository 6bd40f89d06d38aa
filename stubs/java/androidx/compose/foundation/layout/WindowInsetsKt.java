package androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

/**
 * Stand-in for Compose's WindowInsetsKt (foundation): a (field) no insets, a(px) the same insets on
 * every side, b asPaddingValues (in the composition's density), c asPaddingValues(density), e only
 * (the given sides), f union.
 */
public final class WindowInsetsKt {
    public static final FixedIntInsets a = new FixedIntInsets(0, 0, 0, 0);

    private WindowInsetsKt() {
    }

    public static WindowInsets a(int px) {
        return new WindowInsets(px, px, px, px);
    }

    public static PaddingValues b(WindowInsets insets, Composer composer) {
        return c(insets, ((ComposerImpl) composer).j(CompositionLocalsKt.h));
    }

    public static PaddingValues c(WindowInsets insets, Density density) {
        float d = density.getDensity();
        return new PaddingValuesImpl(insets.left / d, insets.top / d, insets.right / d, insets.bottom / d);
    }

    public static WindowInsets e(WindowInsets insets, int sides) {
        return insets;
    }

    public static WindowInsets f(WindowInsets first, WindowInsets second) {
        return new WindowInsets(Math.max(first.left, second.left), Math.max(first.top, second.top),
                Math.max(first.right, second.right), Math.max(first.bottom, second.bottom));
    }
}
