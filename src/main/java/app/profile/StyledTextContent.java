/*
 * Composable lambda that draws text with a fixed color and TextStyle through
 * StyledTextKt.StyledText, passing defaults for the other parameters. Both switch branches make
 * the same call with the same arguments, so the mode field does not change the output.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui2.StyledTextKt;

public final class StyledTextContent implements Function2 {

    public final int mode;
    public final String text;
    /**
     * Packed as a long, passed unchanged as StyledText's fourth argument.
     */
    public final long color;
    public final TextStyle textStyle;
    public StyledTextContent(String text, long color, TextStyle textStyle, int mode) {
        this.mode= mode;
        this.text= text;
        this.color= color;
        this.textStyle= textStyle;
    }
    @Override
    public final Object invoke(Object value0, Object value1) {
        switch(mode) {
            case 0 -> {
                Composer $composer = (Composer) value0;
                int $changed = (Integer) value1;
                ComposerImpl impl = (ComposerImpl) $composer;
                // Second argument is false only when $changed & 3 equals 2, e.g. 2 or 6; if impl.O
                // returns false, StyledText is not called and impl.R runs instead.
                if (impl.O(0x1 & $changed, (0x3 & $changed) != 0x2)) {
                    StyledTextKt.StyledText(text, null, 0L, color, 0.0F, null, 0L, null, 0L, 0, false, 0, 0, textStyle, impl, 0, 0, 131062);
                } else {
                    impl.R();
                }
                return Unit.INSTANCE;
            }
            default -> {
                Composer $composer = (Composer) value0;
                int $changed = (Integer) value1;
                ComposerImpl impl = (ComposerImpl) $composer;
                if (impl.O(0x1 & $changed, (0x3 & $changed) != 0x2)) {
                    StyledTextKt.StyledText(text, null, 0L, color, 0.0F, null, 0L, null, 0L, 0, false, 0, 0, textStyle, impl, 0, 0, 131062);
                } else {
                    impl.R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
