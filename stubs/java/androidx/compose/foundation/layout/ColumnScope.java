package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

/** Stand-in for Compose's ColumnScope (foundation); {@code a} is weight (nothing is laid out). */
public interface ColumnScope {
    static Modifier a(Modifier modifier, float weight) {
        return modifier;
    }
}
