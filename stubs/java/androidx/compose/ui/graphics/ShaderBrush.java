package androidx.compose.ui.graphics;

/** Stand-in for Compose's ShaderBrush (ui): a brush drawn by a shader. Nothing is drawn here. */
public abstract class ShaderBrush extends Brush {
}
