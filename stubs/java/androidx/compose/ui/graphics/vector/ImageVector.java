package androidx.compose.ui.graphics.vector;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ImageVector (ui): the members its callers use, plain (nothing is drawn or measured). */
public class ImageVector {
    public static class Builder {
    }

    public static Object Builder;
}
