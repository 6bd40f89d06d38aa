package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/** Stand-in for Compose's BoxScope (foundation); {@code a} is align (nothing is laid out). */
public interface BoxScope {
    Modifier a(Modifier modifier, Alignment alignment);
}
