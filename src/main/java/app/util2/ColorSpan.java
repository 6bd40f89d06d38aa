/*
 * Foreground-color span whose mutable color field, not the superclass value, sets the paint color
 * and the reported color.
 */
package app.util2;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

public final class ColorSpan extends ForegroundColorSpan {
  public int color;

  @Override
  public final void updateDrawState(TextPaint textPaint) {
    textPaint.setColor(this.color);
  }

  @Override
  public final int getForegroundColor() {
    return this.color;
  }

  public ColorSpan(int i) {
    super(i);
    this.color = i;
  }
}
