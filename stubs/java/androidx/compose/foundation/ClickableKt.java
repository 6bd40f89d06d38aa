package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Compose's ClickableKt (foundation): a and b are clickable with an interaction source
 * and indication, c clickable without; the last int of b and c marks defaulted arguments (bit 0 of
 * c: enabled, defaulting to true). The chain gains a ClickableElement.
 */
public final class ClickableKt {
    private ClickableKt() {
    }

    public static Modifier a(Modifier modifier, Object interactionSource, Object indication, boolean enabled,
            Object role, Function0 onClick) {
        return modifier.A(new ClickableElement(enabled, onClick));
    }

    public static Modifier b(Modifier modifier, Object interactionSource, Object indication, boolean enabled,
            Function0 onClick, int defaults) {
        return modifier.A(new ClickableElement((defaults & 4) != 0 || enabled, onClick));
    }

    public static Modifier c(Modifier modifier, boolean enabled, Object role, Function0 onClick, int defaults) {
        return modifier.A(new ClickableElement((defaults & 1) != 0 || enabled, onClick));
    }
}
