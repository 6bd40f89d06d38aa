package androidx.compose.foundation.layout;

import androidx.compose.ui.unit.LayoutDirection;

/**
 * Stand-in for Compose's PaddingValues (foundation): a bottom, d top, b/c the start and end for a
 * layout direction, all in dp.
 */
public interface PaddingValues {
    float a();

    float d();

    float b(LayoutDirection direction);

    float c(LayoutDirection direction);
}
