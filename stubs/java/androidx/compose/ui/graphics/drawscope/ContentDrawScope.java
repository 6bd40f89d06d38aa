package androidx.compose.ui.graphics.drawscope;

/** Stand-in for Compose's ContentDrawScope (ui): the members its callers use, plain (nothing is drawn or measured). */
public interface ContentDrawScope extends DrawScope {
    /** Draws the content the modifier decorates. */
    void drawContent();
}
