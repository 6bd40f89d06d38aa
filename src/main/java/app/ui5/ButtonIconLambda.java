/*
 * Compose slot lambda with three arguments that draws a vector icon. The icon comes from the
 * lazily created IconVectorRef.lazyIcon and is tinted with the b value of the held ButtonColors.
 * The int flags argument is tested before anything is emitted, and when the composer's O check
 * returns false, R() is called and nothing is drawn. Both values of mode run the same steps.
 */
package app.ui5;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function3;
import app.icons.IconVectorRef;
import kotlin.Lazy;

import kotlin.Unit;

public final class ButtonIconLambda implements Function3 {
    /**
     * Selects the switch branch; 0 and every other value lead to identical calls.
     */
    public final int mode;
    public final ButtonColors colors;

    public ButtonIconLambda(ButtonColors colors, int mode) {
        this.mode = mode;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object flags) {
        switch (mode) {
            case 0: {
                int res = ((Number) flags).intValue();
                // Only bits 0 and 4 of flags matter here. With flags 16, 16 & 0x11 = 16, so cmp is
                // false and res becomes 0. With flags 17, the result is 17, so cmp is true and res
                // becomes 1. Both values are then passed to O.
                boolean cmp = (res & 0x11) != 16;
                res &= 1;
                Composer compose = (Composer) composer;
                if (((ComposerImpl) compose).O(res, cmp)) {
                    // The Lazy builds the icon on its first getValue call, and later calls return
                    // that same value.
                    ImageVector vector = (ImageVector) ((Lazy) IconVectorRef.lazyIcon).getValue();
                    IconKt.b(vector, null, null, colors.b, compose, 48, 4);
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
                    ImageVector vector = (ImageVector) ((Lazy) IconVectorRef.lazyIcon).getValue();
                    IconKt.b(vector, null, null, colors.b, compose, 48, 4);
                } else {
                    ((ComposerImpl) compose).R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
