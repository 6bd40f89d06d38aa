package androidx.compose.ui.graphics.painter;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Painter (ui): the members its callers use, plain (nothing is drawn or measured). */
public class Painter {
}
