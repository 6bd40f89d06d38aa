package androidx.compose.ui.graphics.drawscope;

/** Stand-in for Compose's DrawContext (ui): the canvas a draw scope paints on (plain: an unbacked one). */
public class DrawContext {
    public androidx.compose.ui.graphics.Canvas getCanvas() {
        return new androidx.compose.ui.graphics.Canvas();
    }
}
