package androidx.compose.ui.node;

/** Stand-in for Compose's DelegatableNode (ui): a Modifier.Node, or a node delegating to one. */
public interface DelegatableNode {
}
