package androidx.compose.ui.node;

/** Stand-in for Compose's ObserverModifierNode (ui); {@code y0} is onObservedReadsChanged. */
public interface ObserverModifierNode {
    void y0();
}
