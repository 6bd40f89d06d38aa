/*
 * Compose slot lambda with three arguments that shows the NextButton string resource as
 * StyledText. The text size comes from the held ButtonDimensions' textSize and the style from
 * textStyle. The int flags are tested first, and R() is called instead of emitting text when the
 * composer's O check returns false. kind only selects between two StyledText calls that differ in
 * a few integer arguments.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function3;
import app.res.ids.StringRes;
import app.theme.ButtonDimensions;
import app.ui2.StyledTextKt;

import kotlin.Unit;

public final class NextButtonLambda implements Function3 {
    /**
     * 0 selects the call that passes 2 and 1 with the masks 24960 and 110582. Any other value
     * passes 0 and 0 with the masks 0 and 131062. The text, size and style are the same in both.
     */
    public final int kind;
    public final ButtonDimensions margin;
    public final TextStyle textStyle;

    public NextButtonLambda(ButtonDimensions margin, TextStyle textStyle, int kind) {
        this.kind = kind;
        this.margin = margin;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object flags) {
        switch (kind) {
            case 0: {
                int res = ((Number) flags).intValue();
                // With flags 17, 17 & 0x11 gives 17, so cmp is true and res is 1. With flags 16,
                // cmp is false and res is 0.
                boolean cmp = (res & 0x11) != 16;
                res &= 1;
                Composer compose = (Composer) composer;
                if (((ComposerImpl) compose).O(res, cmp)) {
                    // The string is read through the composer on each run where O returns true.
                    String text = StringResources_androidKt.a(StringRes.NextButton, compose);
                    StyledTextKt.StyledText(
                            text, null, 0l, margin.textSize, 0f, null, 0l, null, 0l,
                            2, false, 1, 0, textStyle, compose, 0, 24960, 110582);
                } else {
                    ((ComposerImpl) compose).R();
                }
                return Unit.INSTANCE;
            }
            default: {
                int res = ((Number) flags).intValue();
                boolean cmp = (res & 0x11) != 16;
                res &= 1;
                Composer compose = (Composer) composer;
                if (((ComposerImpl) compose).O(res, cmp)) {
                    String text = StringResources_androidKt.a(StringRes.NextButton, compose);
                    StyledTextKt.StyledText(
                            text, null, 0l, margin.textSize, 0f, null, 0l, null, 0l,
                            0, false, 0, 0, textStyle, compose, 0, 0, 131062);
                } else {
                    ((ComposerImpl) compose).R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
