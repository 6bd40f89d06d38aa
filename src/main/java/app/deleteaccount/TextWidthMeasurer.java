/*
 * Compose measure block that measures the child with the incoming constraints and then lays out
 * the text in a font-scaled style, within a limit taken from the child. It reports the widest
 * laid-out line as the layout width. The font scale is read from LocalizedApplication.fontScale, a
 * snapshot state, on each measure. The child placeable is wrapped in a PlaceableCaseAction and
 * passed to MeasureScope.o0 with the computed width and the child's b value.
 */
package app.deleteaccount;

import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.MultiParagraphKt;
import androidx.compose.ui.text.ParagraphInfo;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

import app.LocalizedApplication;
import app.textfield2.PlaceableCaseAction;

import kotlin.jvm.functions.Function3;

import java.util.ArrayList;

public final class TextWidthMeasurer implements Function3 {

    public final TextMeasurer textMeasurer;

    public final TextStyle textStyle;

    public final String text;

    public final long textSize;

    public TextWidthMeasurer(TextMeasurer textMeasurer, long textSize, TextStyle textStyle, String text) {
        this.textMeasurer = textMeasurer;
        this.textSize = textSize;
        this.textStyle = textStyle;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        MeasureScope measureScope = (MeasureScope) obj;
        Measurable measurable = (Measurable) obj2;
        long constraints = ((Constraints) obj3).a;
        Placeable placeable = measurable.s(constraints);
        int width = placeable.a;
        float fontScale = ((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i();
        long textSize = this.textSize;
        TextUnitKt.a(textSize);
        // Multiplies the numeric part of the packed text size by the font scale, so 14 with a
        // scale of 1.5 gives 21.
        float sp = TextUnit.c(textSize) * fontScale;
        // keep the unit bits of the packed text size
        long scaledSize = TextUnitKt.d(sp, textSize & 1095216660480L);
        TextStyle textStyle = this.textStyle;
        // Copies textStyle with scaledSize supplied; the text is measured in this copy, never in
        // the original style.
        TextStyle scaledStyle = TextStyle.a(textStyle, 0L, scaledSize, null, null, 0L, 0, 0L, null, null, 0, 16777213);
        // The child's a value is the only width input to these constraints, so the text wraps at
        // that limit.
        MultiParagraph multiParagraph = TextMeasurer.a(this.textMeasurer, this.text, scaledStyle, ConstraintsKt.b(width, 0, 13), 988).b;
        int lineCount = multiParagraph.f;
        // width of the widest laid-out line
        float maxLineWidth = 0.0f;
        // With zero lines the loop is skipped and the reported width is 0.
        for (int line = 0; line < lineCount; line++) {
            multiParagraph.m(line);
            ArrayList paragraphInfoList = multiParagraph.h;
            ParagraphInfo paragraphInfo = (ParagraphInfo) paragraphInfoList.get(MultiParagraphKt.b(line, paragraphInfoList));
            // Lines are numbered across the whole text, so the index is made local to its
            // paragraph by subtracting paragraphInfo.d before that paragraph's layout is asked for
            // getLineWidth.
            float lineWidth = paragraphInfo.a.d.f.getLineWidth(line - paragraphInfo.d);
            if (lineWidth > maxLineWidth) {
                maxLineWidth = lineWidth;
            }
        }
        // The cast truncates, so a widest line of 120.7 gives a width of 120.
        return MeasureScope.o0(measureScope, (int) maxLineWidth, placeable.b, new PlaceableCaseAction(placeable, 4));
    }
}
