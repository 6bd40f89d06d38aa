package androidx.compose.ui.graphics.drawscope;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's CanvasDrawScope (ui): the members its callers use, plain (nothing is drawn or measured). */
public class CanvasDrawScope {
    public CanvasDrawScope$drawContext$1 b = new CanvasDrawScope$drawContext$1();
    public void c(Object p0, Object p1) {
    }

    public float getDensity() {
        return 0;
    }

    public long j() {
        return 0;
    }

}
