package androidx.compose.foundation.layout;

/** Stand-in for Compose's WindowInsetsSides (foundation): which sides of insets to keep; {@code e} the horizontal and top ones. */
public final class WindowInsetsSides {
    public static final int e = 1 | 2 | 4 | 8 | 16;

    private WindowInsetsSides() {
    }
}
