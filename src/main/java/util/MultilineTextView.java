/*
 * Text view that narrows itself to its text: after the usual measure it finds the widest extent of
 * its laid-out lines and, when that plus padding and two pixels is less than the measured width,
 * remeasures at that width made exact and even.
 */
package util;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

public class MultilineTextView extends TextView
{
  public MultilineTextView(Context context, AttributeSet attrs)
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
      int i = layout.getLineCount() - 1;
      maxLineRight = 0f;
      maxLineWidth = 0f;
      maxLineLeft = 0f;
      // Lines are scanned from last to first; the order does not matter because only the maxima
      // and the lowest left edge are kept.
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
      // The cast truncates a fractional gap, e.g. 300 - 237.5 gives 62, so the fit width of 238
      // still covers the text.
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
