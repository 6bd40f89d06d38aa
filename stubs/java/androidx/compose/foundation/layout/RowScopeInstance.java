package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/** Stand-in for Compose's RowScopeInstance (foundation); nothing is laid out, chains pass through. */
public final class RowScopeInstance implements RowScope {
    public static final RowScopeInstance a = new RowScopeInstance();

    private RowScopeInstance() {
    }

    @Override
    public Modifier a(Modifier modifier, Alignment.Vertical alignment) {
        return modifier;
    }

    @Override
    public Modifier b(Modifier modifier) {
        return modifier;
    }

    @Override
    public Modifier c(Modifier modifier, float weight) {
        return modifier;
    }
}
