package androidx.compose.ui.graphics;

/** Stand-in for Compose's ShaderBrush (ui): a brush drawn by a shader. Nothing is drawn here. */
public abstract class ShaderBrush extends Brush {
    /** The shader for a packed size; nothing is drawn, so none. */
    public android.graphics.Shader b(long size) {
        return null;
    }
}
