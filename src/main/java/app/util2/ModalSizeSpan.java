/*
 * Sets text size in pixels and, by mode, a color or a raised baseline: mode 0 colors when drawing,
 * mode 1 raises in drawing and measuring, other modes raise only when drawing.
 */
package app.util2;

import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;

/**
 * Changes the text size and, depending on the mode, either the color or the
 * baseline shift of the spanned text.
 */
public final class ModalSizeSpan extends android.text.style.AbsoluteSizeSpan {

    public final int mode;
    public final int value;

    public ModalSizeSpan(int textSize, int alternateYOffset1, int alternateYOffset2) {
        super(textSize, false);
        // The constructor's third argument becomes mode and its second becomes value.
        mode = alternateYOffset2;
        value = alternateYOffset1;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (mode) {
        default:
            super.updateDrawState(textPaint);
            if (value > 0) {
                // Lowering baselineShift moves text up, so value 6 raises it 6 pixels; zero or a
                // negative value leaves it where it is.
                textPaint.baselineShift -= value;
            }
            break;
        case 0:
            super.updateDrawState(textPaint);
            textPaint.setColor(value);
            break;
        }
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        switch (mode) {
        default:
            super.updateMeasureState(textPaint);
            break;
        case 1:
            super.updateMeasureState(textPaint);
            if (value > 0) {
                textPaint.baselineShift -= value;
            }
            break;
        }
    }
}
