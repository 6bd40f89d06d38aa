package androidx.compose.foundation.layout;

/** Stand-in for Compose's ColumnScopeInstance (foundation). */
public final class ColumnScopeInstance implements ColumnScope {
    public static final ColumnScopeInstance a = new ColumnScopeInstance();

    private ColumnScopeInstance() {
    }
}
