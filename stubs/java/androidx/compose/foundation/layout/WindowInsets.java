package androidx.compose.foundation.layout;

/**
 * Stand-in for Compose's WindowInsets (foundation): insets of the window in px (left, top, right,
 * bottom). A Robolectric window has no system bars, so the ones the stand-in gives out are zero.
 */
public class WindowInsets {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public WindowInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
