/*
 * Captures every argument of one StyledAnnotatedText call so that call can be replayed later. The
 * constructor only stores values; invoke casts its first argument to Composer, ignores the second,
 * and calls StyledAnnotatedText with the stored fields in their original order plus adjusted
 * change bits. The fields are final, so each replay receives the values captured at construction.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restarts {@link StyledTextKt#StyledAnnotatedText} with the captured arguments on recomposition.
 */
public final class CarUiState implements Function2 {
    public final AnnotatedString text;
    public final Modifier modifier;
    public final long color;
    public final long backgroundColor;
    public final float fontSize;
    public final long letterSpacing;
    public final TextAlign textAlign;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final Map inlineContent;
    public final Function1 onTextLayout;
    public final TextStyle style;
    /**
     * These are the change bits from the captured call; invoke ORs in bit 0 before reuse, so the
     * low bit is set on every replay whatever value was stored.
     */
    public final int changedBits;
    /**
     * Unlike the change bits, this default mask is forwarded to StyledAnnotatedText unchanged.
     */
    public final int defaultBits;

    public CarUiState(AnnotatedString text, Modifier modifier, long color, long backgroundColor, float fontSize, long letterSpacing, TextAlign textAlign, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, Map inlineContent, Function1 onTextLayout, TextStyle style, int changedBits, int defaultBits) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.inlineContent = inlineContent;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        // Setting bit 0 first means a stored value of 0x10, for example, reaches
        // RecomposeScopeImplKt.a as 0x11.
        int $changed2 = RecomposeScopeImplKt.a(changedBits | 1);
        StyledTextKt.StyledAnnotatedText(text, modifier, color, backgroundColor, fontSize, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
                inlineContent, onTextLayout, style, $composer, $changed2, defaultBits);
        // Unit is returned only to satisfy Function2; the replay has no other result.
        return Unit.INSTANCE;
    }
}
