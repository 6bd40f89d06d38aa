package androidx.compose.ui.graphics.drawscope;

/** Stand-in for Compose's DrawScope (ui): the members its callers use, plain (nothing is drawn or measured). */
public interface DrawScope extends androidx.compose.ui.unit.Density {
    default void R(long p0, long p1, long p2, float p3) {
    }

    /** The drawing area (plain: nothing is measured, so it is empty). */
    default androidx.compose.ui.geometry.Size getSize() {
        return new androidx.compose.ui.geometry.Size(0L);
    }

    default DrawContext getDrawContext() {
        return new DrawContext();
    }

    public static <T> T W(Object p0, long p1, long p2, long p3, float p4, int p5) {
        return null;
    }

    public static <T> T X(Object p0, Object p1, long p2, long p3, float p4, Object p5, int p6) {
        return null;
    }

    public static void X0(Object p0, Object p1, long p2, long p3, float p4, float p5, int p6) {
    }

    public static void i0(Object p0, Object p1, long p2, long p3, long p4, Object p5, float p6, int p7) {
    }

    public static void i0(Object p0, long p1, long p2, long p3, long p4, Object p5, float p6, int p7) {
    }

    /** The size of the drawing area, packed (width in the high, height in the low 32 bits): empty here. */
    default long j() {
        return 0L;
    }

    public static void n(Object p0, Object p1, long p2, long p3, long p4, Object p5, int p6) {
    }

}
