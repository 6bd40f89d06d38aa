/*
 * Function3 content lambda that takes an AnimatedVisibilityScope, a Composer and an int. Both kind
 * branches make the same ProgressIndicatorKt.a call with colors.progressColor, so kind does not
 * change what is composed.
 */
package app.ui2;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.theme.ThemeColors;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class ProgressContent implements Function3 {

    /**
     * Whatever value it holds, the same switch result follows.
     */
    public final int kind;

    public final ThemeColors colors;

    public ProgressContent(ThemeColors colors, int kind) {
        this.kind = kind;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        switch (kind) {
            case 0:
                // The modifier starts from Modifier.Companion.a and passes through PaddingKt.g
                // with 8 and then SizeKt.g with 16. The values 390 and 56 are passed as the last
                // two arguments, unchanged.
                ProgressIndicatorKt.a(SizeKt.g(PaddingKt.g(Modifier.Companion.a, 8), 16), this.colors.progressColor, 2, 0L, 0, 0.0f, composer, 390, 56);
                break;
            default:
                ProgressIndicatorKt.a(SizeKt.g(PaddingKt.g(Modifier.Companion.a, 8), 16), this.colors.progressColor, 2, 0L, 0, 0.0f, composer, 390, 56);
                break;
        }
        return Unit.INSTANCE;
    }
}
