package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose's CompositionLocalKt (runtime): {@code a} provides one value and {@code b}
 * several to the content (CompositionLocalProvider).
 */
public final class CompositionLocalKt {
    private CompositionLocalKt() {
    }

    public static void a(ProvidedValue value, Function2 content, Composer composer, int changed) {
        b(new ProvidedValue[] {value}, content, composer, changed);
    }

    public static void b(ProvidedValue[] values, Function2 content, Composer composer, int changed) {
        ComposerImpl c = (ComposerImpl) composer;
        c.X(-1390796515);
        c.startProviders(values);
        content.invoke(c, (changed >> 3) & 14);
        c.endProviders();
        c.p(false);
    }
}
