/*
 * Typeface span that swaps the paint's typeface for a stored one, both when text is measured and
 * when it is drawn. Both update methods branch on styleIndex. Every index except 5 does the same
 * thing: it sets the stored typeface if it is non-null and differs from the paint's. Index 5,
 * which the Typeface constructor always picks, goes through applyTypeface instead. That path also
 * fakes bold or italic when the current typeface had them and the target lacks them. The String
 * constructor leaves typeface null, so such a span changes nothing until the public field is
 * assigned.
 */
package app.util2;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class CustomTypefaceSpan extends TypefaceSpan {
  public final int styleIndex;
  public Typeface typeface;

  /**
   * Precondition: typeface must be non-null whenever it differs from the paint's, since
   * target.getStyle() is called without a check. Example: current bold-italic (style 3) and target
   * normal (0) give missing = 3, so both fake bold and the skew are set.
   */
  public void applyTypeface(TextPaint textPaint) {
    Typeface target = this.typeface;
    Typeface current = textPaint.getTypeface();
    // The same object means there is nothing to emulate, so fake bold and skew are left as they
    // are.
    if (current == target) {
      return;
    }
    // A paint with no typeface counts as style 0, so nothing gets faked.
    int style2 = current != null ? current.getStyle() : 0;
    int style = target.getStyle();
    // Emulate style bits the target typeface lacks
    int missing = style2 & ~style;
    if ((missing & 1) != 0) {
      textPaint.setFakeBoldText(true);
    }
    if ((missing & 2) != 0) {
      // A negative skew slants glyphs to the right, standing in for italic.
      textPaint.setTextSkewX(-0.25f);
    }
    textPaint.setTypeface(target);
  }

  @Override
  public final void updateMeasureState(TextPaint textPaint) {
    // Only index 5 differs from the fall-through branch; other values, including any above 6, just
    // assign the non-null stored typeface.
    int i = this.styleIndex;
    if (i == 0) {
      Typeface target = this.typeface;
      if (target != null && target != textPaint.getTypeface()) {
        textPaint.setTypeface(target);
        return;
      }
      return;
    }
    if (i == 1) {
      Typeface target = this.typeface;
      if (target != null && target != textPaint.getTypeface()) {
        textPaint.setTypeface(target);
        return;
      }
      return;
    }
    if (i == 2) {
      Typeface target = this.typeface;
      if (target != null && target != textPaint.getTypeface()) {
        textPaint.setTypeface(target);
        return;
      }
      return;
    }
    if (i == 3) {
      Typeface target = this.typeface;
      if (target != null && target != textPaint.getTypeface()) {
        textPaint.setTypeface(target);
        return;
      }
      return;
    }
    if (i == 4) {
      Typeface target = this.typeface;
      if (target != null && target != textPaint.getTypeface()) {
        textPaint.setTypeface(target);
        return;
      }
      return;
    }
    if (i == 5) {
      applyTypeface(textPaint);
      return;
    }
    if (i == 6) {
      Typeface target = this.typeface;
      if (target != null && target != textPaint.getTypeface()) {
        textPaint.setTypeface(target);
        return;
      }
      return;
    }
    Typeface target = this.typeface;
    if (target != null && target != textPaint.getTypeface()) {
      textPaint.setTypeface(target);
      return;
    }
  }

  /**
   * Passes the family name to TypefaceSpan but leaves typeface null.
   */
  public CustomTypefaceSpan(String str, int styleIndex) {
    super(str);
    this.styleIndex = styleIndex;
  }

  /**
   * Index 5 routes both update methods through applyTypeface.
   */
  public CustomTypefaceSpan(Typeface typeface) {
    super((String) null);
    this.styleIndex = 5;
    this.typeface = typeface;
  }

  @Override
  public final void updateDrawState(TextPaint textPaint) {
    // Mirrors updateMeasureState branch for branch, so measured text and drawn text get the same
    // typeface.
    int i = this.styleIndex;
    if (i == 0) {
      Typeface target = this.typeface;
      if (target != null && target != textPaint.getTypeface()) {
        textPaint.setTypeface(target);
        return;
      }
      return;
    }
    if (i == 1) {
      Typeface target = this.typeface;
      if (target != null && target != textPaint.getTypeface()) {
        textPaint.setTypeface(target);
        return;
      }
      return;
    }
    if (i == 2) {
      Typeface target = this.typeface;
      if (target != null && target != textPaint.getTypeface()) {
        textPaint.setTypeface(target);
        return;
      }
      return;
    }
    if (i == 3) {
      Typeface target = this.typeface;
      if (target != null && target != textPaint.getTypeface()) {
        textPaint.setTypeface(target);
        return;
      }
      return;
    }
    if (i == 4) {
      Typeface target = this.typeface;
      if (target != null && target != textPaint.getTypeface()) {
        textPaint.setTypeface(target);
        return;
      }
      return;
    }
    if (i == 5) {
      applyTypeface(textPaint);
      return;
    }
    if (i == 6) {
      Typeface target = this.typeface;
      if (target != null && target != textPaint.getTypeface()) {
        textPaint.setTypeface(target);
        return;
      }
      return;
    }
    Typeface target = this.typeface;
    if (target != null && target != textPaint.getTypeface()) {
      textPaint.setTypeface(target);
      return;
    }
  }
}
