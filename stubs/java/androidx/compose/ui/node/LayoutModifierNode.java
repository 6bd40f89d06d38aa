package androidx.compose.ui.node;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

/** Stand-in for Compose's LayoutModifierNode (ui); {@code l} is measure. Nothing is measured here. */
public interface LayoutModifierNode {
    MeasureResult l(MeasureScope scope, Measurable measurable, long constraints);
}
