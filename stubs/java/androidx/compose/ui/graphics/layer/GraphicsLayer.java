package androidx.compose.ui.graphics.layer;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's GraphicsLayer (ui): the members its callers use, plain (nothing is drawn or measured). */
public class GraphicsLayer {
    public void e(float p0) {
    }

}
