package androidx.compose.ui.graphics;

/** Stand-in for Compose's Canvas (ui): a canvas that wraps a platform one (plain: nothing is drawn). */
public class Canvas {
    /** save */
    public void g() {
    }

    public void restore() {
    }

    /** clipRect(left, top, right, bottom, clipOp) */
    public void n(float left, float top, float right, float bottom, int clipOp) {
    }
}
