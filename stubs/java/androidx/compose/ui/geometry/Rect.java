package androidx.compose.ui.geometry;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Rect (ui): the members its callers use, plain (nothing is drawn or measured). */
public class Rect {
    public static Object e;
    public float left, top, right, bottom;

    public Rect(float p0, float p1, float p2, float p3) {
        left = p0;
        top = p1;
        right = p2;
        bottom = p3;
    }

    public Rect(Offset offset, Size size) {
        this(offset.getX(), offset.getY(), offset.getX() + size.getWidth(), offset.getY() + size.getHeight());
    }

    public Offset getCenter() {
        return new Offset((left + right) / 2, (top + bottom) / 2);
    }

    /** This rect moved by a packed offset (plain: nothing is laid out, so it stays where it is). */
    public Rect j(long offset) {
        return this;
    }
    public Rect() {
    }

    public <T> T a(Object p0) {
        return null;
    }

    public <T> T c() {
        return null;
    }

    public <T> T h(Object p0) {
        return null;
    }

}
