package androidx.compose.ui.node;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

/**
 * Part of the Compose stand-in (ui): how the stand-in's own composables (Text, Button, text fields,
 * lists...) emit their node, the way an inline Layout does: a node group, the node made or reused,
 * its modifier set, then its content.
 */
public final class Emit {
    private Emit() {
    }

    /** Starts a node and returns it; the caller runs the content, then calls {@link #end}. */
    public static LayoutNode start(ComposerImpl c, Modifier modifier) {
        c.a0();
        if (c.S) {
            c.k(ComposeUiNode.Companion.b);
        } else {
            c.k0();
        }
        Updater.c(c, modifier, ComposeUiNode.Companion.c);
        return (LayoutNode) c.currentNode();
    }

    public static void end(ComposerImpl c) {
        c.p(true);
    }

    /** A node without content; {@code text} is what it shows, if anything. */
    public static LayoutNode leaf(ComposerImpl c, Modifier modifier, CharSequence text) {
        LayoutNode node = start(c, modifier);
        node.text = text;
        end(c);
        return node;
    }
}
