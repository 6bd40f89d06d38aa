package androidx.compose.foundation;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.ui.node.DelegatableNode;

/**
 * Stand-in for Compose's IndicationNodeFactory (foundation): makes the node that would draw press
 * feedback. Callers implement it as {@code a} or as create; nothing draws here, so it is not called.
 */
public interface IndicationNodeFactory extends Indication {
    default DelegatableNode a(InteractionSource source) {
        return create(source);
    }

    default DelegatableNode create(InteractionSource source) {
        return null;
    }
}
