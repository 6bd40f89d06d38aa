package androidx.compose.ui.graphics.drawscope;

import androidx.compose.ui.graphics.Canvas;

/**
 * Stand-in for the DrawContext that Compose's CanvasDrawScope holds (its callers name the class as compiled): a() = the
 * canvas, b() = the size, a = the transform over it (plain: nothing is drawn).
 */
public class CanvasDrawScope$drawContext$1 extends DrawContext {
    public final CanvasDrawScopeKt$asDrawTransform$1 a = new CanvasDrawScopeKt$asDrawTransform$1(this);
    private final Canvas canvas = new Canvas();
    private long size;

    public Canvas a() {
        return canvas;
    }

    @Override
    public Canvas getCanvas() {
        return canvas;
    }

    public long b() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
