package androidx.compose.ui.graphics.painter;

/** Stand-in for Compose's Painter (ui): something an Image draws. Nothing is drawn here. */
public abstract class Painter {
}
