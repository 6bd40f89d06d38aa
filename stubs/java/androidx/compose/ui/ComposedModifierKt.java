package androidx.compose.ui;

import androidx.compose.runtime.Composer;

/**
 * Stand-in for Compose's ComposedModifierKt (ui): {@code d} is materializeModifier. The stand-in's
 * modifiers need no composition to become concrete, so the chain is returned as it is.
 */
public final class ComposedModifierKt {
    private ComposedModifierKt() {
    }

    public static Modifier d(Composer composer, Modifier modifier) {
        return modifier;
    }
}
