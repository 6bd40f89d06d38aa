package androidx.compose.ui.node;

/** Stand-in for Compose's CompositionLocalConsumerModifierNode (ui): a node that reads composition locals. */
public interface CompositionLocalConsumerModifierNode {
}
