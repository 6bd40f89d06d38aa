package androidx.compose.ui.text;

import androidx.compose.ui.geometry.Rect;

/** Stand-in for Compose's TextInclusionStrategy (ui); {@code b} tells whether a segment counts as inside. */
public interface TextInclusionStrategy {
    boolean b(Rect segmentBounds, Rect area);
}
