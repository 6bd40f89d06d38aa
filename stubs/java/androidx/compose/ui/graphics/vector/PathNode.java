package androidx.compose.ui.graphics.vector;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PathNode (ui): the members its callers use, plain (nothing is drawn or measured). */
public class PathNode {
    public static class VerticalTo extends PathNode {
        public final float y;

        public VerticalTo(float y) {
            this.y = y;
        }
    }

    public static class HorizontalTo extends PathNode {
        public final float x;

        public HorizontalTo(float x) {
            this.x = x;
        }
    }

}
