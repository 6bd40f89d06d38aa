package androidx.compose.ui.text.platform.style;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ShaderBrushSpan (ui): the members its callers use, plain (nothing is drawn or measured). */
public class ShaderBrushSpan {
    /** The brush that makes the span's shader. */
    public androidx.compose.ui.graphics.ShaderBrush a;
    /** The state holding the span's size (a Size). */
    public Object c;
}
