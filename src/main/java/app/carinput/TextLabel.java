package app.carinput;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A button's content: its label in the given style. kind is the number its callers give it; there is one body.
 */
public final class TextLabel implements Function3 {
    public final int kind;
    public final String label;
    public final TextStyle style;

    public TextLabel(int kind, String label, TextStyle style) {
        this.kind = kind;
        this.label = label;
        this.style = style;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        int changed = ((Number) changedArg).intValue();
        if (composer.O(changed & 1, (changed & 0x11) != 16)) {
            TextKt.b(this.label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 1, 0, this.style, composer, 0, 0, 129022);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
