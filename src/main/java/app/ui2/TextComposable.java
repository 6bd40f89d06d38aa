/*
 * Captures one StyledText call's arguments, including a font weight and an extra flag word, so the
 * call can be repeated. invoke casts its first argument to Composer, ignores the second, and calls
 * StyledText with the stored fields in order, followed by three int words.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restarts {@link StyledTextKt#StyledText} with the captured arguments on recomposition.
 */
public final class TextComposable implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final long backgroundColor;
    public final float fontSize;
    public final FontWeight fontWeight;
    public final long letterSpacing;
    public final TextAlign textAlign;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final TextStyle style;
    public final int changedBits;
    /**
     * Unlike in CarUiState, this default mask also goes through RecomposeScopeImplKt.a before
     * reuse, with no bit added.
     */
    public final int defaultBits;
    /**
     * This value is passed as the last argument of StyledText without any change.
     */
    public final int extraFlags;

    public TextComposable(String text, Modifier modifier, long color, long backgroundColor, float fontSize, FontWeight fontWeight, long letterSpacing, TextAlign textAlign, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, TextStyle style, int changedBits, int defaultBits, int extraFlags) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.letterSpacing = letterSpacing;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.style = style;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        // ORing 1 into the stored bits turns, for example, 0x30 into 0x31 before
        // RecomposeScopeImplKt.a sees it.
        int $changed2 = RecomposeScopeImplKt.a(this.changedBits | 1);
        int $default2 = RecomposeScopeImplKt.a(defaultBits);
        StyledTextKt.StyledText(text, modifier, color, backgroundColor, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style,
                $composer, $changed2, $default2, extraFlags);
        return Unit.INSTANCE;
    }
}
