/*
 * Stores the arguments of AnimatedSwitchKt.a so that it can be called again as a Function2. invoke
 * ignores its second argument and always passes the stored changedFlags with bit 0 set, converted
 * by RecomposeScopeImplKt.a.
 */
package app.ui2;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda2 implements Function2 {
    public final boolean enabled;
    public final boolean singleLine;
    public final MutableInteractionSource interactionSource;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final float startPadding;
    public final float endPadding;
    /**
     * Caller's recompose flags, stored unconverted; bit 0 is added only in invoke.
     */
    public final int changedFlags;

    public TextFieldLambda2(Modifier modifier, float startPadding, float endPadding,
                            boolean enabled, boolean singleLine,
                            MutableInteractionSource interactionSource,
                            Function1 onValueChange, int changedFlags) {
        this.modifier = modifier;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.interactionSource = interactionSource;
        this.onValueChange = onValueChange;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedAsInt) {
        Composer composer2 = (Composer) composer;
        ((Number) changedAsInt).intValue();
        int flags = RecomposeScopeImplKt.a(this.changedFlags | 1);
        AnimatedSwitchKt.a(
                this.modifier, this.startPadding, this.endPadding,
                this.enabled, this.singleLine, this.interactionSource,
                this.onValueChange, composer2, flags);
        return Unit.INSTANCE;
    }
}
