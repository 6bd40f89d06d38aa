package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/** Stand-in for Compose's RowScope (foundation): a align, b alignByBaseline, c weight. */
public interface RowScope {
    Modifier a(Modifier modifier, Alignment.Vertical alignment);

    Modifier b(Modifier modifier);

    Modifier c(Modifier modifier, float weight);
}
