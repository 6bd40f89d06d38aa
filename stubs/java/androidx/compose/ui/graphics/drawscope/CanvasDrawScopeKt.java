package androidx.compose.ui.graphics.drawscope;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's CanvasDrawScopeKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class CanvasDrawScopeKt {
}
