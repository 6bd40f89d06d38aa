/*
 * Text view that shrinks its width to fit its widest line like the other multiline views, but
 * skips this whenever the parent's width spec is EXACTLY, keeping such widths as given.
 */
package util;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Multiline text view that fits its width to the text only when the width is not exact.
 */
public class MultilineTextViewNoExact extends TextView
{
  public MultilineTextViewNoExact(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  
    // Only AT_MOST and UNSPECIFIED specs reach the fitting; an exact width from the parent is
    // final after the first measure.
    if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY)
    {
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
        // Lines with negative left edges widen the left-to-right extent, which is kept when larger
        // than the widest single line; compound padding for both sides is then added.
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
          // The second measure uses EXACTLY so the text is laid out again at the fitted width; a
          // gap leaving 301 gives a spec of 302.
          widthMeasureSpec = MeasureSpec.makeMeasureSpec(fitWidth, MeasureSpec.EXACTLY);
          super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
      }
    }
  }
}
