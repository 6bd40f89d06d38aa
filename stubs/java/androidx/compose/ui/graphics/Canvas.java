package androidx.compose.ui.graphics;

/** Stand-in for Compose's Canvas (ui): a canvas that wraps a platform one (plain: nothing is drawn). */
public class Canvas {
}
