// Stands in for androidx.core.graphics.Insets (core, an AAR): four edge sizes in pixels.
package androidx.core.graphics;

public final class Insets {
    public static final Insets NONE = new Insets(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    private Insets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static Insets of(int left, int top, int right, int bottom) {
        return left == 0 && top == 0 && right == 0 && bottom == 0 ? NONE : new Insets(left, top, right, bottom);
    }

    public static Insets toCompatInsets(android.graphics.Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    /** The larger of each edge. */
    public static Insets max(Insets x, Insets y) {
        return of(Math.max(x.left, y.left), Math.max(x.top, y.top), Math.max(x.right, y.right), Math.max(x.bottom, y.bottom));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Insets && ((Insets) o).left == left && ((Insets) o).top == top && ((Insets) o).right == right && ((Insets) o).bottom == bottom;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
