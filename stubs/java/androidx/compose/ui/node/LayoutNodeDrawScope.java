package androidx.compose.ui.node;

/** Stand-in for Compose's LayoutNodeDrawScope (ui): the members its callers use, plain (nothing is drawn or measured). */
public class LayoutNodeDrawScope implements androidx.compose.ui.graphics.drawscope.ContentDrawScope {
    public androidx.compose.ui.graphics.drawscope.CanvasDrawScope a;
    @Override
    public float getDensity() {
        return 1f;
    }

    @Override
    public float getFontScale() {
        return 1f;
    }

    public void R(long p0, long p1, long p2, float p3) {
    }

    public void a() {
    }

    public void drawContent() {
    }

}
