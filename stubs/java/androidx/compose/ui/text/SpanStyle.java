package androidx.compose.ui.text;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;

/**
 * Stand-in for Compose's SpanStyle (ui): a colour, b font size (a TextUnit), c_3 weight, d style,
 * e synthesis, f family. The other styling arguments are not kept, as nothing is drawn; the last
 * int marks the arguments left to their defaults (bit 0 colour, 1 size, 2 weight, 3 style, 4
 * synthesis, 5 family).
 */
public final class SpanStyle {
    public final long a;
    public final long b;
    public final FontWeight c_3;
    public final FontStyle d;
    public final FontSynthesis e;
    public final FontFamily f;

    public SpanStyle(long color, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis,
            FontFamily fontFamily, Object fontFeatureSettings, long letterSpacing, Object baselineShift,
            Object textGeometricTransform, Object localeList, long background, Object textDecoration, Object shadow,
            int defaults) {
        this.a = (defaults & 1) != 0 ? androidx.compose.ui.graphics.Color.g : color;
        this.b = (defaults & 2) != 0 ? androidx.compose.ui.unit.TextUnit.c : fontSize;
        this.c_3 = (defaults & 4) != 0 ? null : fontWeight;
        this.d = (defaults & 8) != 0 ? null : fontStyle;
        this.e = (defaults & 16) != 0 ? null : fontSynthesis;
        this.f = (defaults & 32) != 0 ? null : fontFamily;
    }

    public SpanStyle() {
        this(androidx.compose.ui.graphics.Color.g, androidx.compose.ui.unit.TextUnit.c, null, null, null, null, null, 0L,
                null, null, null, 0L, null, null, 0);
    }
}
