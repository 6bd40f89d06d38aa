/*
 * Radio button that, unless wrapDisabled is set, follows its normal measure with a second one at
 * the narrowest even width that still holds its widest text line, the compound padding and two
 * pixels of slack.
 */
package util;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class MultilineRadioButton extends RadioButton
{
  /**
   * Whether fitting the width to the text is disabled.
   */
  public boolean wrapDisabled;
  
  public MultilineRadioButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    final Layout layout;
    // The first measure always runs, so with wrapping disabled the width stays as normally
    // measured.
    if (!wrapDisabled && (layout = getLayout()) != null)
    {
      /* Check for smaller width covered by text: */
      float maxLineWidth, maxLineRight, maxLineLeft;
      final int measuredWidth;
      int i = layout.getLineCount() - 1;
      maxLineRight = 0f;
      maxLineWidth = 0f;
      maxLineLeft = 0f;
      for (measuredWidth = getMeasuredWidth(); i >= 0; --i)
      {
        final float lineWidth;
        if ((lineWidth = layout.getLineWidth(i)) > maxLineWidth)
        {
          maxLineWidth = lineWidth;
        }
        final float lineLeft;
        if ((lineLeft = layout.getLineLeft(i)) < maxLineLeft)
        {
          maxLineLeft = lineLeft;
        }
        final float lineRight;
        if ((lineRight = layout.getLineRight(i)) > maxLineRight)
        {
          maxLineRight = lineRight;
        }
      }
      // The span from the leftmost line left to the rightmost line right can exceed the widest
      // single line when lines are offset from each other, so the larger of the two is used.
      maxLineWidth = Math.max((maxLineRight - maxLineLeft), maxLineWidth);
      maxLineWidth += getCompoundPaddingLeft() + getCompoundPaddingRight();
      final int diff;
      // No remeasure happens when the need, or the minimum width if larger, already equals or
      // exceeds the measured width.
      if ((diff = (int) (measuredWidth
          - Math.max(getMinimumWidth(), (maxLineWidth + 2f)))) > 0)
      {
        int fitWidth;
        fitWidth = measuredWidth - diff;
        if (fitWidth % 2 != 0) // align fit width to even pixel value
        {
          ++fitWidth;
        }
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(fitWidth, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }
    }
  }
}
