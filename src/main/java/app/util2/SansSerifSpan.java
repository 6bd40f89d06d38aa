/*
 * Sans-serif typeface span that picks one of TypefaceHelper's shared typefaces by styleIndex: 0
 * gives light, 1 gives medium, and anything else gives regular. Measuring and drawing both run the
 * same applyTypeface, which does nothing while the chosen typeface is still null.
 */
package app.util2;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class SansSerifSpan extends TypefaceSpan {
  public final int styleIndex;

  public SansSerifSpan(int index) {
    super("sans-serif");
    this.styleIndex = index;
  }

  public final void applyTypeface(TextPaint textPaint) {
    Typeface target;
    int i = this.styleIndex;
    // The static fields are read on every call, so typefaces loaded after the span was built still
    // take effect.
    if (i == 0) {
      target = TypefaceHelper.lightTypeface;
    } else if (i == 1) {
      target = TypefaceHelper.mediumTypeface;
    } else {
      target = TypefaceHelper.regularTypeface;
    }
    if (target != null) {
      Typeface current = textPaint.getTypeface();
      if (current != target) {
        // Example: a current style of bold (1) with a normal target (0) gives missing = 1, so fake
        // bold is turned on.
        int style2 = current != null ? current.getStyle() : 0;
        int style = target.getStyle();
        // Emulate style bits the target typeface lacks
        int missing = style2 & ~style;
        if ((missing & 1) != 0) {
          textPaint.setFakeBoldText(true);
        }
        if ((missing & 2) != 0) {
          textPaint.setTextSkewX(-0.25f);
        }
        textPaint.setTypeface(target);
      }
    }
  }

  @Override
  public final void updateMeasureState(TextPaint textPaint) {
    applyTypeface(textPaint);
  }

  @Override
  public final void updateDrawState(TextPaint textPaint) {
    applyTypeface(textPaint);
  }
}
