package androidx.compose.runtime;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose's Updater (runtime): sets a value on the node being emitted. {@code c} sets
 * it when the node is new or the value differs from the one remembered, {@code a} the same for the
 * key hash, {@code b} runs a block on the node.
 */
public final class Updater {
    private Updater() {
    }

    public static void c(Composer composer, Object value, Function2 block) {
        ComposerImpl c = (ComposerImpl) composer;
        if (c.S || !Objects.equals(c.L(), value)) {
            if (c.S) {
                c.L();
            }
            c.h0(value);
            c.b(value, block);
        }
    }

    public static void a(Composer composer, Object value, Function2 block) {
        c(composer, value, block);
    }

    public static void b(Composer composer, Function1 block) {
        ((ComposerImpl) composer).b(Unit.INSTANCE, (node, unused) -> block.invoke(node));
    }
}
