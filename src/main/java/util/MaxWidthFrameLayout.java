/*
 * Frame layout that caps its measured width at maxWidth, read from the layout attributes and
 * changeable through setMaxWidth; a cap of zero or less leaves measuring unchanged.
 */
package util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.res.ids.MaxHeightStyleable;

/**
 * Frame layout whose width does not exceed a maximum width.
 */
public class MaxWidthFrameLayout extends FrameLayout
{
  /**
   * Maximum width.
   */
  public int maxWidth;
  
  public MaxWidthFrameLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    final TypedArray a;
    a = context.obtainStyledAttributes(attrs, MaxHeightStyleable.MaxWidth);
    // Defaults to 0 when the attribute is absent, which means no cap.
    maxWidth = a.getDimensionPixelOffset(MaxHeightStyleable.MaxWidth_maxWidth, 0);
    a.recycle();
  }
  
  /**
   * Returns the maximum width.
   * 
   * @return maximum width
   */
  public int getMaxWidth()
  {
    return maxWidth;
  }
  
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    final int maxWidth;
    if ((maxWidth = this.maxWidth) > 0)
    {
      final int wSpecMode;
      // With an UNSPECIFIED width nothing bounds the children, so the layout measures freely first
      // and remeasures at exactly maxWidth only if it came out wider.
      if ((wSpecMode = MeasureSpec.getMode(widthMeasureSpec)) != MeasureSpec.EXACTLY
          && wSpecMode != MeasureSpec.AT_MOST)
      {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        if (getMeasuredWidth() > maxWidth)
        {
          widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
          super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        
        return;
      }
      
      final int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
      // A bounded spec above the cap keeps its mode and takes the cap as size: AT_MOST 1000 with a
      // cap of 600 becomes AT_MOST 600.
      if (wSpecSize > maxWidth)
      {
        final int wSpec = MeasureSpec.makeMeasureSpec(maxWidth, wSpecMode);
        super.onMeasure(wSpec, heightMeasureSpec);
        
        return;
      }
    }
    
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
  
  /**
   * Sets the maximum width.
   * 
   * @param maxWidth value to set
   */
  public void setMaxWidth(int maxWidth)
  {
    // Relayout is requested only when the value actually changes.
    if (maxWidth != this.maxWidth)
    {
      this.maxWidth = maxWidth;
      
      requestLayout();
    }
  }
}
