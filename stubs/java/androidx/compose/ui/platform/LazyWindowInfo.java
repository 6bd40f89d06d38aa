package androidx.compose.ui.platform;

/**
 * Stand-in for Compose's LazyWindowInfo (ui); {@code a} is the window's container size in px,
 * width in the upper 32 bits and height in the lower.
 */
public final class LazyWindowInfo implements WindowInfo {
    private final long size;

    public LazyWindowInfo(int width, int height) {
        this.size = ((long) width << 32) | (height & 0xffffffffL);
    }

    /** Whether the window has focus: always, nothing else takes it here. */
    public boolean b() {
        return true;
    }
    public long a() {
        return size;
    }
}
