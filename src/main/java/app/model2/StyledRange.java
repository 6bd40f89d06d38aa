/*
 * Ties a start-to-end character range to a Tariff style and colors that range of a caller-built
 * SpannableString with the style's day or night color.
 */
package app.model2;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class StyledRange {
    public final int end;
    public final int start;
    public final Tariff style;

    public StyledRange(int start, int end, @NotNull Tariff style) {
        this.start = start;
        this.end = end;
        this.style = style;
    }

    /**
     * When z is true colorNight is used, otherwise color. A value of -1 means no color, and then
     * function0 is never invoked. Example: 0x3366CC has no alpha bits, so it becomes 0xFF3366CC
     * before the span is set.
     */
    public final void applyColor(boolean z, Function0 function0) {
        int i = z ? this.style.colorNight : this.style.color;
        if (i != -1) {
            SpannableString textFunction = (SpannableString) function0.invoke();
            // Colors without an alpha channel are made opaque
            if ((i & -16777216) == 0) {
                i |= -16777216;
            }
            textFunction.setSpan(new ForegroundColorSpan(i), this.start, this.end, 33);
        }
    }
}
