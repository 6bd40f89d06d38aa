/*
 * Check box that, after the normal measure, shrinks its width to what its wrapped text needs and
 * remeasures at that exact width, so multi-line labels leave no unused width.
 */
package util;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class MultilineCheckBox extends CheckBox
{
  public MultilineCheckBox(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    final Layout layout;
    if ((layout = getLayout()) != null)
    {
      /* Check for smaller width covered by text: */
      float maxLineWidth, maxLineRight, maxLineLeft;
      final int measuredWidth;
      // Scans every line for the widest line and for the leftmost and rightmost line edges;
      // because both edges start at 0, only lefts below 0 and rights above 0 move them.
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
      maxLineWidth = Math.max((maxLineRight - maxLineLeft), maxLineWidth);
      maxLineWidth += getCompoundPaddingLeft() + getCompoundPaddingRight();
      final int diff;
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
