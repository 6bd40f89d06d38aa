package androidx.compose.ui.graphics.drawscope;

/**
 * Stand-in for the DrawTransform that Compose's asDrawTransform gives over a DrawContext (its callers name the class as
 * compiled): a = that context; d = translate, b = rotate (plain: nothing is drawn).
 */
public class CanvasDrawScopeKt$asDrawTransform$1 {
    public final CanvasDrawScope$drawContext$1 a;

    public CanvasDrawScopeKt$asDrawTransform$1(CanvasDrawScope$drawContext$1 context) {
        this.a = context;
    }

    /** translate(left, top) */
    public void d(float left, float top) {
    }

    /** rotate(degrees, pivot) */
    public void b(float degrees, long pivot) {
    }
}
