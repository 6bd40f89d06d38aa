/*
 * Stores every argument of ButtonComposables.TextButton plus two flag words, and on invoke calls
 * TextButton again with those values and the Composer it is given. Before the call, bit 0 of the
 * saved changedFlags is set and the result is passed through RecomposeScopeImplKt.a, while
 * changedFlags2 is passed on as stored.
 */
package app.ui2;

import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import app.theme.ButtonDimensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback for ButtonComposables.TextButton.
 */
public final class ButtonComposable implements Function2 {
    public final ButtonColors colors;
    public final ButtonDimensions leadingSlot;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Shape shape;
    public final String label;
    public final TextStyle textStyle;
    public final boolean enabled;
    public final boolean selected;
    /**
     * Flag words as captured at construction; only changedFlags is altered before reuse, and
     * changedFlags2 reaches TextButton untouched.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final long containerColor;

    public ButtonComposable(Modifier modifier,
                            ButtonDimensions button, String label,
                            boolean enabled, boolean selected, long containerColor,
                            Shape shape, TextStyle textStyle, ButtonColors colors,
                            Function0 onClick, int changedFlags, int changedFlags2) {
        this.changedFlags2 = changedFlags2;
        this.modifier = modifier;
        // The constructor parameter named button is kept in leadingSlot and passed as TextButton's
        // second argument.
        leadingSlot = button;
        this.label = label;
        this.enabled = enabled;
        this.selected = selected;
        this.containerColor = containerColor;
        this.shape = shape;
        this.textStyle = textStyle;
        this.colors = colors;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The composer is the only argument used; the Integer after it is cast and null-checked by
        // getClass, so a non-Integer throws ClassCastException and null throws
        // NullPointerException, and its value is never read.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is forced on before conversion, e.g. changedFlags 6 becomes 7, and 7 stays 7.
        int updatedFlags = RecomposeScopeImplKt.a(this.changedFlags | 1);
        ButtonComposables.TextButton(this.modifier, leadingSlot, this.label, enabled, selected, containerColor, shape,
                textStyle, colors, onClick, composer, updatedFlags, changedFlags2);
        return Unit.INSTANCE;
    }
}
