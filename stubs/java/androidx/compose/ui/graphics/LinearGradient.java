package androidx.compose.ui.graphics;

import java.util.List;

/** Stand-in for Compose's LinearGradient (ui): a gradient brush over colours. Nothing is drawn here. */
public final class LinearGradient extends ShaderBrush {
    public final List colors;

    LinearGradient(List colors) {
        this.colors = colors;
    }
}
