package androidx.compose.ui.node;

import androidx.compose.ui.Modifier;

/**
 * Stand-in for Compose's ModifierNodeElement (ui): an element that makes a Modifier.Node for the
 * node it is set on, and updates that node when an equal-shaped element replaces it.
 */
public abstract class ModifierNodeElement<N extends Modifier.Node> implements Modifier.Element {
    public abstract N create();

    public abstract void update(N node);
}
