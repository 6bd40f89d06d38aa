package androidx.compose.ui.text;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnit;

/**
 * Stand-in for Compose's TextStyle (ui): its span style ({@code a}: colour, size, weight...). Only
 * those are kept, as nothing is drawn. Statics: d Default; a and f are copy with other values (the
 * last int marks the ones left as they were: bit 0 colour, bit 1 size, bit 2 weight).
 */
public final class TextStyle {
    public static final TextStyle d = new TextStyle(new SpanStyle());

    public final SpanStyle a;

    TextStyle(SpanStyle span) {
        this.a = span;
    }

    public TextStyle(long color, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontFamily fontFamily,
            long letterSpacing, int textAlign, int textDirection, long lineHeight, int defaults) {
        this(new SpanStyle(color, fontSize, fontWeight, fontStyle, null, fontFamily, null, letterSpacing, null, null,
                null, 0L, null, null, defaults & 3 | ((defaults & 4) != 0 ? 4 : 0) | ((defaults & 8) != 0 ? 8 : 0)
                        | ((defaults & 16) != 0 ? 32 : 0)));
    }

    static TextStyle copy(TextStyle style, long color, long fontSize, FontWeight fontWeight, int defaults) {
        SpanStyle s = style.a;
        return new TextStyle(new SpanStyle((defaults & 1) != 0 ? s.a : color, (defaults & 2) != 0 ? s.b : fontSize,
                (defaults & 4) != 0 ? s.c_3 : fontWeight, s.d, s.e, s.f, null, 0L, null, null, null, 0L, null, null, 0));
    }

    public static TextStyle a(TextStyle style, long color, long fontSize, FontWeight fontWeight, FontStyle fontStyle,
            long letterSpacing, int textAlign, long lineHeight, PlatformTextStyle platformStyle, Object lineHeightStyle,
            int lineBreak, int defaults) {
        return copy(style, color, fontSize, fontWeight, defaults);
    }

    public static TextStyle f(TextStyle style, long color, long fontSize, FontWeight fontWeight, long letterSpacing,
            int textAlign, long lineHeight, int textDirection, int defaults) {
        return copy(style, color, fontSize, fontWeight, defaults);
    }

    static TextStyle of(FontWeight fontWeight, FontStyle fontStyle, FontFamily fontFamily) {
        return new TextStyle(new SpanStyle(Color.g, TextUnit.c, fontWeight, fontStyle, null, fontFamily, null, 0L, null,
                null, null, 0L, null, null, 0));
    }
}
