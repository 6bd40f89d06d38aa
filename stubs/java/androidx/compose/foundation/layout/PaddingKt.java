package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Stand-in for Compose's PaddingKt (foundation). Padding values are real (callers compute with
 * them); the padding modifiers lay nothing out, so they return the chain unchanged. Names: a
 * PaddingValues(horizontal, vertical), c PaddingValues(start, top, end, bottom), d end and e start
 * padding for a direction, f..k Modifier.padding overloads. The last int of the defaulted forms
 * marks the arguments left to their default (0).
 */
public final class PaddingKt {
    private PaddingKt() {
    }

    public static PaddingValuesImpl a(float horizontal, float vertical, int defaults) {
        if ((defaults & 1) != 0) {
            horizontal = 0;
        }
        if ((defaults & 2) != 0) {
            vertical = 0;
        }
        return new PaddingValuesImpl(horizontal, vertical, horizontal, vertical);
    }

    public static PaddingValuesImpl c(float start, float top, float end, float bottom, int defaults) {
        return new PaddingValuesImpl((defaults & 1) != 0 ? 0 : start, (defaults & 2) != 0 ? 0 : top,
                (defaults & 4) != 0 ? 0 : end, (defaults & 8) != 0 ? 0 : bottom);
    }

    public static float d(PaddingValues padding, LayoutDirection direction) {
        return padding.c(direction);
    }

    public static float e(PaddingValues padding, LayoutDirection direction) {
        return padding.b(direction);
    }

    public static Modifier f(Modifier modifier, PaddingValues padding) {
        return modifier;
    }

    public static Modifier g(Modifier modifier, float all) {
        return modifier;
    }

    public static Modifier h(Modifier modifier, float horizontal, float vertical) {
        return modifier;
    }

    public static Modifier i(Modifier modifier, float horizontal, float vertical, int defaults) {
        return modifier;
    }

    public static Modifier j(Modifier modifier, float start, float top, float end, float bottom) {
        return modifier;
    }

    public static Modifier k(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return modifier;
    }
}
