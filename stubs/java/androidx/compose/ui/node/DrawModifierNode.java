package androidx.compose.ui.node;

/** Stand-in for Compose's DrawModifierNode (ui); {@code i} is draw. Nothing is drawn here, so it is never called. */
public interface DrawModifierNode {
    void i(LayoutNodeDrawScope scope);
}
