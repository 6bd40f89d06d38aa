package util;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * Text view that narrows to the width of its text when it fits on a single line.
 */
public class MediumCondensedFitTextView extends MediumCondensedTextView
{
  public MediumCondensedFitTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  
    /* Shrink width to a single line of text: */
    final Layout layout;
    if ((layout = getLayout()) != null && layout.getLineCount() == 1)
    {
      final int width;
      // The line width is rounded up with slack and capped at the ellipsized width: a 120.3 line
      // gives 121, and the spec below gets 123 plus the compound padding.
      if ((width = Math.min(layout.getEllipsizedWidth(), (int) (layout.getLineWidth(0) + 1.5f)))
          + getCompoundPaddingLeft() + getCompoundPaddingRight() < getMeasuredWidth())
      {
        // Widening the layout makes the exact remeasure lay the text out again.
        layout.increaseWidthTo(layout.getWidth() + 1);
        widthMeasureSpec = MeasureSpec
            .makeMeasureSpec(width + 2 + getCompoundPaddingLeft() + getCompoundPaddingRight(),
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }
    }
  }
}
